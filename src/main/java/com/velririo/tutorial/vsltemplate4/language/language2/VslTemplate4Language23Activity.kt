/*
 * Subclasses LanguageActivity with mode 1, reporting its own class name from getScreenName.
 */
package com.velririo.tutorial.vsltemplate4.language.language2

import app.language.LanguageActivity

class VslTemplate4Language23Activity : LanguageActivity(mode = 1) {
    override fun getScreenName(): String {
        return "VslTemplate4Language23Activity"
    }
}
