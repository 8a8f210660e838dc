/*
 * A dialog fragment base that inflates a view binding through createBinding and then calls
 * setupViews. The lifecycle overrides are final, so subclasses supply only those two steps.
 */
package ui.base

import androidx.viewbinding.ViewBinding as ViewBindingHolder
import beauty.config.BeautifyUiConfig
import app.style.toSeldaRoConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseBindingFragment<V : ViewBindingHolder> : DialogFragment() {

    lateinit var binding: V

    val restoreEnabled: Boolean = true

    /**
     * requireActivity throws if the fragment is not attached at the first getConfig call. After
     * that, the cached value is returned.
     */
    private val uiConfig by lazy { requireActivity().toSeldaRoConfig() }

    fun getConfig(): BeautifyUiConfig = uiConfig

    abstract fun createBinding(inflater: LayoutInflater): V

    abstract fun setupViews()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // restoreEnabled is always true, so any recreation with saved state dismisses the dialog
        // instead of rebuilding it.
        if (savedInstanceState != null && restoreEnabled) {
            // Restored from saved state
            dismiss()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater)
        return binding.getRoot()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, so setupViews can read it.
        setupViews()
    }
}
