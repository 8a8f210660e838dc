package restore.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The generated toString prints the class name without the trailing 2.
 */
data class RestoreRequest2(
    @field:b_2("file")
    val file: String
) {
    override fun toString(): String = "RestoreRequest(file=$file)"
}
