/*
 * Checks that VslOnboardingNextButton takes the text, colour and paddings of its first look, and
 * the text and colour of its second look, from XML attributes. setFirstState(false) must switch it
 * to the second look. When built with null attributes, the button falls back to string resources:
 * Next for the first look and Get started for the second.
 */
package com.velririo.tutorial.vsltemplate4

import android.app.Activity
import com.elrino.aisupercam.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VslOnboardingNextButtonTest {

    @Test
    fun eachLookTakesItsOwnTextColourAndPaddingFromXml() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.firstText, "Continue")
            .addAttribute(R.attr.firstTextColor, "#FF00FF00")
            .addAttribute(R.attr.firstPaddingHorizontal, "3px")
            .addAttribute(R.attr.firstVerticalPadding, "5px")
            .addAttribute(R.attr.secondText, "Done")
            .addAttribute(R.attr.secondTextColor, "#FFFF0000")
            .build()
        val button = VslOnboardingNextButton(activity, attrs)

        assertEquals("Continue", button.text.toString())
        // The attribute string #FF00FF00 parses to the ARGB int 0xFF00FF00, so the colour is
        // compared as that int.
        assertEquals(0xFF00FF00.toInt(), button.currentTextColor)
        // Values in px are not scaled by density, so 3px and 5px give paddings of 3 and 5.
        assertEquals(3, button.paddingLeft)
        assertEquals(5, button.paddingTop)

        button.setFirstState(false)
        assertEquals("Done", button.text.toString())
        assertEquals(0xFFFF0000.toInt(), button.currentTextColor)

        // without attributes each look falls back to the app's strings
        val plain = VslOnboardingNextButton(activity, null)
        assertEquals("Next", plain.text.toString())
        plain.setFirstState(false)
        assertEquals("Get started", plain.text.toString())
    }
}
