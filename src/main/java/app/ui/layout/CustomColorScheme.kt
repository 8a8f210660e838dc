/*
 * Holds one immutable set of theme colors: a material scheme object, one gradient brush of type
 * E_2, and the remaining fields as Long color values, all fixed at construction. equals, hashCode
 * and toString are written out by hand and each walks the fields in the same declaration order.
 * Long fields are compared through t.c and printed through t.i, while the two object fields use
 * their own equals, hashCode and toString. ComposableLambdaWrapper reads the material field and
 * hands it on to x_2.a. Adding or removing a field means touching the constructor, the property
 * list and all three methods together.
 */
package app.ui.layout

import Q0.l_2
import m1.E_2
import m1.t

/**
 * The app's theme colors, on top of the material color scheme.
 */
class CustomColorScheme(
    material: l_2,
    textPrimary: Long,
    textHighMediumEmp: Long,
    textSecondary: Long,
    textDisable: Long,
    border: Long,
    grey50: Long,
    grey100: Long,
    grey300: Long,
    grey400: Long,
    grey600: Long,
    grey700: Long,
    grey900: Long,
    main: Long,
    main2: Long,
    divider: Long,
    indicator: Long,
    profileLine: Long,
    logoutTextColor: Long,
    statusBarColor: Long,
    new: Long,
    foryouNavBackgroundStart: Long,
    foryouNavBackgroundEnd: Long,
    episodeBarBgColor: Long,
    episodeItemBorderColor: Long,
    episodeTextColor: Long,
    white: Long,
    black: Long,
    bgProgressBar: Long,
    bgProgressBarUnload: Long,
    customButtonGradientStart: Long,
    customButtonGradientEnd: Long,
    bgButtonPlayEpisode : Long,
    transparent: Long,
    backGroundNavigationBar: Long,
    itemNavigationBarSelected: Long,
    itemNavigationBarUnSelected: Long,
    itemSelectButtonBackground: Long,
    pinkButtonBackground: Long,
    mainGradientBrush: E_2,
    radioButtonSelected: Long,
    episodeBackground: Long,
    pink: Long,
    languageBackground: Long,
    bgButtonAds: Long,
    bgAds: Long,
    bgIconAd: Long,
    bgVideoQualityStart: Long,
    bgVideoQualityEnd: Long,
    bgAgeVerificationFailed: Long,
    loadingIndicatorColor: Long,
    loadingIndicatorBackground: Long,
    bgPurple: Long,
    buttonBackground: Long,
) {

    /**
     * Every property below is a read-only copy of the constructor parameter with the same name.
     * Each is set once, with no range or consistency checks, so a scheme cannot change after it is
     * built.
     */
    val material = material

    val textPrimary = textPrimary

    val textHighMediumEmp = textHighMediumEmp

    val textSecondary = textSecondary

    val textDisable = textDisable

    val border = border

    val grey50 = grey50

    val grey100 = grey100

    val grey300 = grey300

    val grey400 = grey400

    val grey600 = grey600

    val grey700 = grey700

    val grey900 = grey900

    val main = main

    val main2 = main2

    val divider = divider

    val indicator = indicator

    val profileLine = profileLine

    val logoutTextColor = logoutTextColor

    val statusBarColor = statusBarColor

    /**
     * The name new is accepted by Kotlin as an ordinary identifier, so this field needs no
     * escaping here or where equals, hashCode and toString read it.
     */
    val new = new

    /**
     * A start and end pair is stored as two independent Long fields. equals and hashCode treat
     * them one by one, so swapping the two values gives an unequal scheme unless both colors are
     * the same.
     */
    val foryouNavBackgroundStart = foryouNavBackgroundStart

    val foryouNavBackgroundEnd = foryouNavBackgroundEnd

    val episodeBarBgColor = episodeBarBgColor

    val episodeItemBorderColor = episodeItemBorderColor

    val episodeTextColor = episodeTextColor

    val white = white

    val black = black

    val bgProgressBar = bgProgressBar

    val bgProgressBarUnload = bgProgressBarUnload

    /**
     * Like the for-you pair, this start and end pair is two plain Long colors rather than a brush;
     * mainGradientBrush is the only brush held as an object.
     */
    val customButtonGradientStart = customButtonGradientStart

    val customButtonGradientEnd = customButtonGradientEnd

    val bgButtonPlayEpisode = bgButtonPlayEpisode

    val transparent = transparent

    val backGroundNavigationBar = backGroundNavigationBar

    val itemNavigationBarSelected = itemNavigationBarSelected

    val itemNavigationBarUnSelected = itemNavigationBarUnSelected

    val itemSelectButtonBackground = itemSelectButtonBackground

    val pinkButtonBackground = pinkButtonBackground

    /**
     * Apart from material, this is the only field that is not a Long. equals uses != on it,
     * hashCode uses its own hashCode, and toString prints it as-is rather than through t.i.
     */
    val mainGradientBrush = mainGradientBrush

    val radioButtonSelected = radioButtonSelected

    val episodeBackground = episodeBackground

    val pink = pink

    val languageBackground = languageBackground

    val bgButtonAds = bgButtonAds

    val bgAds = bgAds

    val bgIconAd = bgIconAd

    val bgVideoQualityStart = bgVideoQualityStart

    val bgVideoQualityEnd = bgVideoQualityEnd

    val bgAgeVerificationFailed = bgAgeVerificationFailed

    val loadingIndicatorColor = loadingIndicatorColor

    val loadingIndicatorBackground = loadingIndicatorBackground

    val bgPurple = bgPurple

    val buttonBackground = buttonBackground

    /**
     * Checks fields in declaration order and returns false at the first one that differs, so later
     * fields are never read after a mismatch.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference returns true at once without reading any field.
        if (this === other) return true
        // The class is final, so this is check accepts only CustomColorScheme itself. A null other
        // fails here too.
        if (other !is CustomColorScheme) return false

        // != calls the material object's equals, and Kotlin makes it null-safe.
        if (material != other.material) return false
        // Long color fields are compared through t.c instead of plain ==, and every Long check
        // that follows uses that same call.
        if (!t.c(textPrimary, other.textPrimary)) return false
        if (!t.c(textHighMediumEmp, other.textHighMediumEmp)) return false
        if (!t.c(textSecondary, other.textSecondary)) return false
        if (!t.c(textDisable, other.textDisable)) return false
        if (!t.c(border, other.border)) return false
        if (!t.c(grey50, other.grey50)) return false
        if (!t.c(grey100, other.grey100)) return false
        if (!t.c(grey300, other.grey300)) return false
        if (!t.c(grey400, other.grey400)) return false
        if (!t.c(grey600, other.grey600)) return false
        if (!t.c(grey700, other.grey700)) return false
        if (!t.c(grey900, other.grey900)) return false
        if (!t.c(main, other.main)) return false
        if (!t.c(main2, other.main2)) return false
        if (!t.c(divider, other.divider)) return false
        if (!t.c(indicator, other.indicator)) return false
        if (!t.c(profileLine, other.profileLine)) return false
        if (!t.c(logoutTextColor, other.logoutTextColor)) return false
        if (!t.c(statusBarColor, other.statusBarColor)) return false
        if (!t.c(new, other.new)) return false
        if (!t.c(foryouNavBackgroundStart, other.foryouNavBackgroundStart)) return false
        if (!t.c(foryouNavBackgroundEnd, other.foryouNavBackgroundEnd)) return false
        if (!t.c(episodeBarBgColor, other.episodeBarBgColor)) return false
        if (!t.c(episodeItemBorderColor, other.episodeItemBorderColor)) return false
        if (!t.c(episodeTextColor, other.episodeTextColor)) return false
        if (!t.c(white, other.white)) return false
        if (!t.c(black, other.black)) return false
        if (!t.c(bgProgressBar, other.bgProgressBar)) return false
        if (!t.c(bgProgressBarUnload, other.bgProgressBarUnload)) return false
        if (!t.c(customButtonGradientStart, other.customButtonGradientStart)) return false
        if (!t.c(customButtonGradientEnd, other.customButtonGradientEnd)) return false
        if (!t.c(bgButtonPlayEpisode, other.bgButtonPlayEpisode)) return false
        if (!t.c(transparent, other.transparent)) return false
        if (!t.c(backGroundNavigationBar, other.backGroundNavigationBar)) return false
        if (!t.c(itemNavigationBarSelected, other.itemNavigationBarSelected)) return false
        if (!t.c(itemNavigationBarUnSelected, other.itemNavigationBarUnSelected)) return false
        if (!t.c(itemSelectButtonBackground, other.itemSelectButtonBackground)) return false
        if (!t.c(pinkButtonBackground, other.pinkButtonBackground)) return false
        // The brush check sits among the Long checks and, like material, relies on the object's
        // own equals.
        if (mainGradientBrush != other.mainGradientBrush) return false
        if (!t.c(radioButtonSelected, other.radioButtonSelected)) return false
        if (!t.c(episodeBackground, other.episodeBackground)) return false
        if (!t.c(pink, other.pink)) return false
        if (!t.c(languageBackground, other.languageBackground)) return false
        if (!t.c(bgButtonAds, other.bgButtonAds)) return false
        if (!t.c(bgAds, other.bgAds)) return false
        if (!t.c(bgIconAd, other.bgIconAd)) return false
        if (!t.c(bgVideoQualityStart, other.bgVideoQualityStart)) return false
        if (!t.c(bgVideoQualityEnd, other.bgVideoQualityEnd)) return false
        if (!t.c(bgAgeVerificationFailed, other.bgAgeVerificationFailed)) return false
        if (!t.c(loadingIndicatorColor, other.loadingIndicatorColor)) return false
        if (!t.c(loadingIndicatorBackground, other.loadingIndicatorBackground)) return false
        if (!t.c(bgPurple, other.bgPurple)) return false
        // buttonBackground is checked last. A field added after it needs its own check before the
        // final return.
        if (!t.c(buttonBackground, other.buttonBackground)) return false

        // Reached only when all fields have matched.
        return true
    }

    /**
     * Folds the fields into one Int in declaration order: each step multiplies the running value
     * by 31 and adds the next field's hash. The same values placed in different fields therefore
     * usually hash differently.
     */
    override fun hashCode(): Int {
        // Starts from material's hash instead of a constant. Each later step multiplies it by 31
        // again, 53 times in all.
        var result = material.hashCode()
        // Worked example: if material hashes to 1 and textPrimary is 2L, Long.hashCode gives 2, so
        // the result becomes 31 * 1 + 2 = 33. Int arithmetic wraps silently on overflow.
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + textHighMediumEmp.hashCode()
        result = 31 * result + textSecondary.hashCode()
        result = 31 * result + textDisable.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + grey50.hashCode()
        result = 31 * result + grey100.hashCode()
        result = 31 * result + grey300.hashCode()
        result = 31 * result + grey400.hashCode()
        result = 31 * result + grey600.hashCode()
        result = 31 * result + grey700.hashCode()
        result = 31 * result + grey900.hashCode()
        result = 31 * result + main.hashCode()
        result = 31 * result + main2.hashCode()
        result = 31 * result + divider.hashCode()
        result = 31 * result + indicator.hashCode()
        result = 31 * result + profileLine.hashCode()
        result = 31 * result + logoutTextColor.hashCode()
        result = 31 * result + statusBarColor.hashCode()
        result = 31 * result + new.hashCode()
        result = 31 * result + foryouNavBackgroundStart.hashCode()
        result = 31 * result + foryouNavBackgroundEnd.hashCode()
        result = 31 * result + episodeBarBgColor.hashCode()
        result = 31 * result + episodeItemBorderColor.hashCode()
        result = 31 * result + episodeTextColor.hashCode()
        result = 31 * result + white.hashCode()
        result = 31 * result + black.hashCode()
        result = 31 * result + bgProgressBar.hashCode()
        result = 31 * result + bgProgressBarUnload.hashCode()
        result = 31 * result + customButtonGradientStart.hashCode()
        result = 31 * result + customButtonGradientEnd.hashCode()
        result = 31 * result + bgButtonPlayEpisode.hashCode()
        result = 31 * result + transparent.hashCode()
        result = 31 * result + backGroundNavigationBar.hashCode()
        result = 31 * result + itemNavigationBarSelected.hashCode()
        result = 31 * result + itemNavigationBarUnSelected.hashCode()
        result = 31 * result + itemSelectButtonBackground.hashCode()
        result = 31 * result + pinkButtonBackground.hashCode()
        result = 31 * result + mainGradientBrush.hashCode()
        result = 31 * result + radioButtonSelected.hashCode()
        result = 31 * result + episodeBackground.hashCode()
        result = 31 * result + pink.hashCode()
        result = 31 * result + languageBackground.hashCode()
        result = 31 * result + bgButtonAds.hashCode()
        result = 31 * result + bgAds.hashCode()
        result = 31 * result + bgIconAd.hashCode()
        result = 31 * result + bgVideoQualityStart.hashCode()
        result = 31 * result + bgVideoQualityEnd.hashCode()
        result = 31 * result + bgAgeVerificationFailed.hashCode()
        result = 31 * result + loadingIndicatorColor.hashCode()
        result = 31 * result + loadingIndicatorBackground.hashCode()
        result = 31 * result + bgPurple.hashCode()
        result = 31 * result + buttonBackground.hashCode()

        // A new field must be added here and in equals together. Leaving it out of hashCode only
        // weakens hashing, but leaving it out of equals makes schemes that differ only in that
        // field compare equal.
        return result
    }

    /**
     * Builds one line naming every field in declaration order. Long colors are formatted through
     * t.i, so the printed text is whatever that call returns, while material and the brush print
     * through their own toString.
     */
    override fun toString(): String =
        "CustomColorScheme(" +
                "material=$material, " +
                "textPrimary=${t.i(textPrimary)}, " +
                "textHighMediumEmp=${t.i(textHighMediumEmp)}, " +
                "textSecondary=${t.i(textSecondary)}, " +
                "textDisable=${t.i(textDisable)}, " +
                "border=${t.i(border)}, " +
                "grey50=${t.i(grey50)}, " +
                "grey100=${t.i(grey100)}, " +
                "grey300=${t.i(grey300)}, " +
                "grey400=${t.i(grey400)}, " +
                "grey600=${t.i(grey600)}, " +
                "grey700=${t.i(grey700)}, " +
                "grey900=${t.i(grey900)}, " +
                "main=${t.i(main)}, " +
                "main2=${t.i(main2)}, " +
                "divider=${t.i(divider)}, " +
                "indicator=${t.i(indicator)}, " +
                "profileLine=${t.i(profileLine)}, " +
                "logoutTextColor=${t.i(logoutTextColor)}, " +
                "statusBarColor=${t.i(statusBarColor)}, " +
                "new=${t.i(new)}, " +
                "foryouNavBackgroundStart=${t.i(foryouNavBackgroundStart)}, " +
                "foryouNavBackgroundEnd=${t.i(foryouNavBackgroundEnd)}, " +
                "episodeBarBgColor=${t.i(episodeBarBgColor)}, " +
                "episodeItemBorderColor=${t.i(episodeItemBorderColor)}, " +
                "episodeTextColor=${t.i(episodeTextColor)}, " +
                "white=${t.i(white)}, " +
                "black=${t.i(black)}, " +
                "bgProgressBar=${t.i(bgProgressBar)}, " +
                "bgProgressBarUnload=${t.i(bgProgressBarUnload)}, " +
                "customButtonGradientStart=${t.i(customButtonGradientStart)}, " +
                "customButtonGradientEnd=${t.i(customButtonGradientEnd)}, " +
                "bgButtonPlayEpisode=${t.i(bgButtonPlayEpisode)}, " +
                "transparent=${t.i(transparent)}, " +
                "backGroundNavigationBar=${t.i(backGroundNavigationBar)}, " +
                "itemNavigationBarSelected=${t.i(itemNavigationBarSelected)}, " +
                "itemNavigationBarUnSelected=${t.i(itemNavigationBarUnSelected)}, " +
                "itemSelectButtonBackground=${t.i(itemSelectButtonBackground)}, " +
                "pinkButtonBackground=${t.i(pinkButtonBackground)}, " +
                "mainGradientBrush=${mainGradientBrush}, " +
                "radioButtonSelected=${t.i(radioButtonSelected)}, " +
                "episodeBackground=${t.i(episodeBackground)}, " +
                "pink=${t.i(pink)}, " +
                "languageBackground=${t.i(languageBackground)}, " +
                "bgButtonAds=${t.i(bgButtonAds)}, " +
                "bgAds=${t.i(bgAds)}, " +
                "bgIconAd=${t.i(bgIconAd)}, " +
                "bgVideoQualityStart=${t.i(bgVideoQualityStart)}, " +
                "bgVideoQualityEnd=${t.i(bgVideoQualityEnd)}, " +
                "bgAgeVerificationFailed=${t.i(bgAgeVerificationFailed)}, " +
                "loadingIndicatorColor=${t.i(loadingIndicatorColor)}, " +
                "loadingIndicatorBackground=${t.i(loadingIndicatorBackground)}, " +
                "bgPurple=${t.i(bgPurple)}, " +
                "buttonBackground=${t.i(buttonBackground)}" +
                ")"
}
