/*
 * One function object serves two screen actions chosen by kind; the picked-language path reports
 * success, saves the code, updates view state and refreshes the title.
 */
package app.settinglanguage

import com.elrino.aisupercam.ui.settinglanguage.SettingLanguageActivity
import com.facebook.appevents.l_2
import model.Language
import utils.HashUtils
import vsl.VslHolder

// kind 0 closes the screen, any other kind applies the picked language
class LanguageSettingLambda(
    private val activity: SettingLanguageActivity,
    private val kind: Int,
) : // kotlin.jvm.functions.Function1
Function1<Any?, Unit> {
    override // kotlin.jvm.functions.Function1
    fun invoke(args: Any?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                // Throws if args is null or not a Language.
                val language = args as Language
                // -1 is RESULT_OK.
                activity.setResult(-1)
                val viewModel = activity.viewModel
                // The code is written to three stores: the repository's prefs, the ViewModel's
                // prefs and the shared "language_code" entry.
                viewModel.languageRepo.sharePref.saveLanguageCode(language.code)
                // copy keeps listLanguage and only swaps the current language.
                viewModel.state.value = viewModel.state.value.copy(currentLanguage = language)
                val code = language.code
                viewModel.sharePref.saveLanguageCode(code)
                HashUtils.putString(VslHolder.vslSharePref.prefs, "sharePref", "language_code", code)
                // Reload the title text in the newly selected language
                val context = l_2.j(activity, code)
                if (context != null) {
                    activity.binding.tvTitle.setText(context.getString(2131952338))
                }
            }
        }
    }
}
