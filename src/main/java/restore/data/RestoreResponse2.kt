/*
 * Gson response wrapper; reading data before deserialization sets it throws.
 */
package restore.data

import com.google.gson.annotations.SerializedName

class RestoreResponse2{
    @field:SerializedName("data")
    lateinit var data: RestoreResponseData2
}
