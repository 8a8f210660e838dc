package restore.data

import com.google.gson.annotations.SerializedName as b_2

class RestoreResponse2{
    /**
     * Reading data before it has been assigned throws UninitializedPropertyAccessException.
     */
    @field:b_2("data")
    lateinit var data: RestoreResponseData2
}
