/*
 * Reacts to the shared ad in b_2.a: completion passes it to the config's adSetter, while a failed
 * load clears b_2.a and passes null instead.
 */
package app.ads5

import app.ads6.AdCallback
import com.facebook.appevents.l_2
import app.ads6.AdErrorWrapper

class AdEventListener : AdCallback() {
    override fun onAdCompleted() {
        val vslConfig = l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        val adSetter = vslConfig.adsConfig.adSetter
        // Throws NullPointerException if b_2.a is null here.
        adSetter.invoke(com.facebook.applinks.b_2.a!!)
    }

    override fun onAdLoadFailed(error: AdErrorWrapper?) {
        com.facebook.applinks.b_2.a = null
        val vslConfig = l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        vslConfig.adsConfig.adSetter.invoke(null)
    }
}
