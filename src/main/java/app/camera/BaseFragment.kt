package app.camera

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment as Fragment
import com.elrino.aisupercam.R
import androidx.databinding.ViewDataBinding as Binding
import databind.DataBinderHolder
import app.di2.LazyFactory
import settings.CameraPreferences

/**
 * Basic Fragment that inflates its layout through data binding
 * and wraps the context with the stored language.
 */
abstract class BaseFragment<V : Binding> : Fragment() {

    lateinit var binding: V

    val settings: Lazy<Any?> = lazy(LazyFactory(20))

    final override fun onAttach(context: Context) {
        // The !! throws NullPointerException if the wrapped context is null.
        super.onAttach(a_2.s(context, (settings.value as CameraPreferences).getLanguageCode())!!)
    }

    /**
     * Setup UI components
     */
    abstract fun setupViews()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every subclass inflates R.layout.dialog_fragment_permission_camera. attachToRoot is false because the
        // fragment manager adds the returned view.
        binding = DataBinderHolder.inflate(
            inflater, R.layout.dialog_fragment_permission_camera, container, false,
        ) as V
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is already set when setupViews runs.
        setupViews()
    }

}
