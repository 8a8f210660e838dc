/*
 * Base for activities bound to a data-binding layout. The language stored under KEY_LANGUAGE_CODE
 * is applied when the base context is attached. onCreate then sets up the window, binds the layout
 * from getLayoutId, pads the root by the system-bar insets and calls the four init hooks in a
 * fixed order. Subclasses supply the layout and override only the hooks they need.
 */
package app.base.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding as Binding
import databind.DataBinderHolder
import utils.LocaleContext
import androidx.core.view.ViewCompat as ViewInsets
import compat.CutoutCompat
import app.android.Injector
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity as HostActivity
import ui.ViewBinder

abstract class BaseActivity<VB : Binding> : HostActivity() {

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun getLayoutId(): Int

    // Wraps the context with the saved app language, English by default.
    final override fun attachBaseContext(newBase: Context) {
        // A stored null also falls back to "en" through the elvis operator below.
        val languageCode = Injector.container.preferences().sharedPreferences()
            .getString("KEY_LANGUAGE_CODE", "en")
        super.attachBaseContext(LocaleContext.wrap(newBase, languageCode ?: "en"))
    }

    // Color resource used for the status bar.
    open fun getStatusBarColorId(): Int = 2131100766

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge, the status-bar color and portrait orientation are all set before
        // super.onCreate runs.
        enableEdgeToEdge()
        window.statusBarColor = getColor(getStatusBarColorId())
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        binding = DataBinderHolder.bind(this, getLayoutId()) as VB
        // ViewBinder.bind runs here and again on every window focus change.
        ViewBinder.bind(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutCompat.allowDisplayCutout(window.attributes)
        }
        ViewInsets.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // With the content drawn edge to edge, the root takes the system-bar insets as
            // padding. Returning CONSUMED stops these insets from reaching child views.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // The hooks run in this order, so observers can use state set in initData and listeners
        // can use views set up in initViews.
        initData()
        initObservers()
        initViews()
        initListeners()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ViewBinder.bind(this)
    }

    open fun initData() {}

    open fun initViews() {}

    open fun initListeners() {}

    open fun initObservers() {}

}
