package restore.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * path may be null but url may not; both default to empty strings.
 */
data class RestoreResponseData2(
    @field:b_2("path")
    val path: String? = "",
    @field:b_2("url")
    val url: String = ""
) {
    override fun toString(): String = "RestoreResponseData(path=$path, url=$url)"
}
