/*
 * Base for fragments that inflate a fixed layout resource into binding and apply the app language
 * stored under KEY_LANGUAGE_CODE when attached. Subclasses must implement initViews, which runs
 * from onViewCreated after the view exists.
 */
package app.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.w_2
import binding.Binding
import binding.DataBinderHolder
import com.google.android.gms.internal.measurement.Y1_2
import prefs.FittingPreferences
import viewbinding.ViewBindingHolder

abstract class BaseFragment<V : ViewBindingHolder>  : w_2() {

    lateinit var binding: V

    private val preferences by lazy { FittingPreferences.instance }
    private val modelManager by lazy { ModelDownloadManager.getInstance() }

    abstract fun initViews()

    final override fun onAttach(context: Context) {
        val languageCode =
            preferences.sharedPreferences().getString("KEY_LANGUAGE_CODE", "en") ?: "en"
        val updatedContext = Y1_2.k(context, languageCode)
        super.onAttach(updatedContext ?: context)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout id is fixed here, unlike BaseActivity's getLayoutId, so every subclass
        // inflates the same layout. attachToParent is false because the fragment manager adds the
        // returned view itself.
        binding = DataBinderHolder.inflate(inflater, 2131558917, container, false) as V
        return (binding as Binding).root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

}
