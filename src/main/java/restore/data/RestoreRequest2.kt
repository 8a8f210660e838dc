/*
 * Gson request body that sends the file value under the JSON key file.
 */
package restore.data

import com.google.gson.annotations.SerializedName

data class RestoreRequest2(
    @field:SerializedName("file")
    val file: String
) {
    override fun toString(): String = "RestoreRequest(file=$file)"
}
