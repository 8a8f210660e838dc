/*
 * Dialog fragment base that inflates a fixed data-binding layout, stores the binding, and then
 * calls the subclass hook setUpViews.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.databinding.ViewDataBinding as Binding
import androidx.databinding.DataBindingUtil as DataBinderHolder

abstract class BaseBindingFragment<V : Binding> : DialogFragment() {

    lateinit var binding: V

    /**
     * Every subclass gets the same layout id; the cast to V is unchecked and fails later if V does
     * not match that layout's binding class. Reading binding before this runs throws.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBinderHolder.inflate(inflater, 2131558903, container, false) as V
        return binding.root
    }

    /**
     * Both lifecycle methods are final, so subclasses configure their views only through
     * setUpViews, which runs after binding is set.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }

    abstract fun setUpViews()
}
