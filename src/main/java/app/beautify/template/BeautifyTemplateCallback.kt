/*
 * Callback taking one argument whose action depends on type. Type 0 ignores the argument and
 * launches TemplateCoroutine in the view model scope. Any other type casts the argument to
 * TemplateStyle and dispatches it as OnStyleClick.
 */
package app.beautify.template

import androidx.lifecycle.viewModelScope
import app.beautify.OnStyleClick
import app.beautify.TemplateCoroutine
import app.model.TemplateStyle
import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import kotlinx.coroutines.launch

class BeautifyTemplateCallback(
    val activity: BeautifyTemplateActivity,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = TemplateCoroutine(viewModel, activity, null, 1))
            }
            else -> {
                // A null argument, or one that is not a TemplateStyle, throws here.
                val style = p1 as TemplateStyle
                activity.viewModel.handleIntent(OnStyleClick(style))
            }
        }
    }
}
