/*
 * Response payload mapping the JSON path and url; path may be null despite its default.
 */
package restore.data

import com.google.gson.annotations.SerializedName

data class RestoreResponseData2(
    @field:SerializedName("path")
    val path: String? = "",
    @field:SerializedName("url")
    val url: String = ""
) {
    override fun toString(): String = "RestoreResponseData(path=$path, url=$url)"
}
