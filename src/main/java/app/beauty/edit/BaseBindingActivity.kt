/*
 * Provides a base screen that inflates a view binding from a factory given by the subclass, lays
 * it out edge to edge, and styles the system bars from overridable flags. onCreate sets the order
 * of work. First the bars and content are set up. Then the root margins start following the system
 * bar insets. Last, the subclass hooks run as observeState, setupListeners, setupViews and
 * loadTools. The base context is replaced at attach time using the configured language, and a
 * helper shows a prompt dialog wired to two callbacks.
 */
package app.beauty.edit

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import compat.CutoutCompat
import com.elrino.aisupercam.R
import app.config7.ConfigSource
import app.config7.SystemConfig
import dialog.ContentDialogType
import dialog.ContentDialogFragment as PromptDialogFragment
import dialog.DialogActionListener
import app.style.toSeldaRoConfig
import app.systembar.setNavigationBarColor
import app.ui.bars.LightSystemBars.apply as setSystemBarsAppearance
import com.google.android.gms.internal.measurement.Y1_2
import org.koin.java.KoinJavaComponent

abstract class BaseBindingActivity<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {

    /**
     * Assigned in onCreate after super returns; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    open val isStatusBarLight = true
    open val isNavBarLight = true
    /**
     * With StatusBar the root gets a top margin equal to the system bar top inset; any other value
     * keeps the top margin at 0.
     */
    open val barType = InsetType.StatusBar
    open val backgroundColor = R.color.backgroundAltHighlightColor

    /**
     * Resolved through Koin on first use, which happens in attachBaseContext, before onCreate
     * runs.
     */
    private val localeConfig: SystemConfig by lazy {
        KoinJavaComponent.get<SystemConfig>(SystemConfig::class.java)
    }
    private val styleConfigHolder = lazy { toSeldaRoConfig() }
    val styleConfig get() = styleConfigHolder.value
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Y1_2.k(newBase, localeConfig.language))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutCompat.allowDisplayCutout(window.attributes)
        }
        setSystemBarsAppearance(this, isNavBarLight, isStatusBarLight)
        setNavigationBarColor(this, backgroundColor)
        setContentView(binding.root)

        binding.root.setBackgroundColor(getColor(backgroundColor))

        val type = barType
        // Only margins change: the top margin follows barType, the bottom always takes the bottom
        // inset, and the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, ins ->
            val bars = ins.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = if (type == InsetType.StatusBar) bars.top else 0
                bottomMargin = bars.bottom
            }
            ins
        }
        observeState()
        setupListeners()
        setupViews()
        loadTools()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bar appearance is set again on every focus change, whether focus is gained or lost.
        setSystemBarsAppearance(this, isNavBarLight, isStatusBarLight)
    }

    abstract val adsConfig: ConfigSource
    abstract fun setupListeners()
    abstract fun setupViews()
    abstract fun observeState()
    abstract fun loadTools()

    fun showContentDialog(
        type: ContentDialogType,
        onPositiveClick: () -> Any?,
        onNegativeClick: () -> Any? = {},
        isShowContent: Boolean = false,
    ) {
        val listener = DialogActionListener(onPositiveClick, onNegativeClick)
        val bundle = Bundle()
        bundle.putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
        bundle.putSerializable("KEY_CONTENT_DIALOG", type)
        val dialog = PromptDialogFragment()
        // The callbacks are set on the fragment instance, while the dialog type and the
        // show-content flag travel in its arguments.
        dialog.listener = listener
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, null)
    }
}
