/*
 * Copies an optional AdRequestParam onto an AdMob request builder and returns that same builder.
 * Non-empty keywords become request keywords, and pairs with non-empty values become custom
 * targeting and are also put into an AdMobAdapter network-extras bundle. A debug line then records
 * the caller tag with every keyword and pair. A null params returns the builder untouched.
 */
package ads3

import ads2.AdDebugLog
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest

internal object AdRequestBuilder {
    private val defaultKeywords = listOf(
        "AI art",
        "photo editing",
        "image generator",
        "productivity",
        "document scan",
    )

    fun applyRequestParams(
        builder: AdRequest.Builder,
        params: AdRequestParam?,
        from: String
    ): AdRequest.Builder {
        params?.let {
            val keywordBuilder = StringBuilder()
            it.keyword.filter { keyword -> keyword.isNotEmpty() }.map { keyword ->
                builder.addKeyword(keyword)
            }

            keywordBuilder.append("[$from] ==> keyword:${it.keyword.joinToString(",")}")
            val keyValues = it.keyValue.filter { keyValue -> keyValue.value.isNotEmpty() }
            keyValues.map { keyValue ->
                builder.addCustomTargeting(keyValue.key, keyValue.value)
            }
            // The extras bundle is attached even when no pair survives the filter, so it can be
            // empty.
            builder.addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply {
                    keyValues.forEach { keyValue ->
                        putString(keyValue.key, keyValue.value)
                    }
                }
            )
            // The log uses the unfiltered map, so {a=1, b=""} sends only a=1 but logs "a=1,b=".
            if (it.keyValue.isNotEmpty()) {
                keywordBuilder.append("\nkeyValue:${it.keyValue.entries.joinToString(",") {
                    "${it.key}=${it.value}"
                }}")
            }
            AdDebugLog.logInfo("FOR_TESTER_KEY_WORD", keywordBuilder.toString())
        }
        return builder
    }
}
