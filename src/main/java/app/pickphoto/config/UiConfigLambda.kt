/*
 * Fills a configuration tree from the activity's component settings and uses a fixed resource id
 * whenever a setting is null. Type 0 sets the top-level value, then calls itself with types 1, 2
 * and 3 for the child objects a, c and b. Those types fill colours, icons and fonts respectively.
 */
package app.pickphoto.config

import com.zallalio.beauty_full.common.clothes.ui.pickphoto.GlowifyVslPickPhotoActivity

class UiConfigLambda(val activity: GlowifyVslPickPhotoActivity, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val activity = activity
        when (type) {
            0 -> {
                val config = p1 as k6.a_2
                GlowifyVslPickPhotoActivity.defaultFlag
                config.d = n6.d_2(activity.component.ui.imageRes ?: 2131231758)
                // Each child must go to the type whose cast matches it, or that cast throws a
                // ClassCastException.
                UiConfigLambda(activity, 1).invoke(config.a)
                UiConfigLambda(activity, 2).invoke(config.c)
                UiConfigLambda(activity, 3).invoke(config.b)
            }

            1 -> {
                val colors = p1 as k6.b_2
                GlowifyVslPickPhotoActivity.defaultFlag
                colors.a = activity.component.ui.firstColorRes ?: 2131100692
                colors.b = activity.component.ui.secondColorRes ?: 2131100694
                colors.c = activity.component.ui.thirdColorRes ?: 2131100693
            }

            2 -> {
                val icons = p1 as k6.c_2
                GlowifyVslPickPhotoActivity.defaultFlag
                icons.b = activity.component.ui.firstIconRes ?: 2131231890
                icons.c = activity.component.ui.secondIconRes ?: 2131231892
                icons.d = activity.component.ui.thirdIconRes ?: 2131231891
            }

            else -> {
                // Every type other than 0, 1 or 2 lands here, including the 3 passed from type 0.
                // The fields take the fonts out of name order: d gets the first, b the third, a
                // the fourth and c the second.
                val typography = p1 as k6.e
                GlowifyVslPickPhotoActivity.defaultFlag
                typography.d = activity.component.fonts.firstFontRes ?: 2131296297
                typography.b = activity.component.fonts.thirdFontRes ?: 2131296299
                typography.a = activity.component.fonts.fourthFontRes ?: 2131296300
                typography.c = activity.component.fonts.secondFontRes ?: 2131296301
            }
        }
    }
}
