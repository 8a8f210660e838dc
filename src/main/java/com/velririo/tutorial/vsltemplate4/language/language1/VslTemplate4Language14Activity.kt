/*
 * Subclasses LanguageActivity with mode 0, reporting its own class name from getScreenName.
 */
package com.velririo.tutorial.vsltemplate4.language.language1

import app.language.LanguageActivity

class VslTemplate4Language14Activity : LanguageActivity(mode = 0) {
    override fun getScreenName(): String {
        return "VslTemplate4Language14Activity"
    }
}
