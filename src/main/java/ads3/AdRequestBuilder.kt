package ads3

import ads2.AdDebugLog
import android.os.Bundle
import P.X_2

internal object AdRequestBuilder {
    private val defaultKeywords = listOf(
        "AI art",
        "photo editing",
        "image generator",
        "productivity",
        "document scan",
    )

    fun applyRequestParams(
        builder: r8.f,
        params: AdRequestParam?,
        from: String
    ): r8.f {
        // Null params return the builder unchanged, with no debug log.
        params?.let {
            val keywordBuilder = StringBuilder()
            // Empty keywords are skipped; the rest go straight into the builder's keyword set,
            // where duplicates collapse.
            it.keyword.filter { keyword -> keyword.isNotEmpty() }.map { keyword ->
                ((builder.b as X_2).d as HashSet<String>).add(keyword)
            }

            // The debug line lists every keyword, including the empty ones that were skipped.
            keywordBuilder.append("[$from] ==> keyword:${it.keyword.joinToString(",")}")
            // Entries with empty values are dropped; this same filtered set goes to the builder
            // and into the extras bundle.
            val keyValues = it.keyValue.filter { keyValue -> keyValue.value.isNotEmpty() }
            keyValues.map { keyValue ->
                builder.B(keyValue.key, keyValue.value)
            }
            builder.C(
                Bundle().apply {
                    keyValues.forEach { keyValue ->
                        putString(keyValue.key, keyValue.value)
                    }
                }
            )
            // The log uses the unfiltered map, so it can show pairs that were not sent.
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
