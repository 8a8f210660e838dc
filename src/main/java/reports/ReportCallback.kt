/*
 * Handles Graph API responses in one of three ways chosen by kind, with data cast to the type that
 * kind expects. Kinds 0 and 1 act only when the response has no error and its JSON has success set
 * to true, then pass the record name or each report id to h_2.k. A missing or non-boolean success
 * field throws JSONException, which is caught and dropped. Any other kind copies token fields from
 * the JSON into a TokenRefreshResult.
 */
package reports

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.h_2
import org.json.JSONException
import reportdata.ValidReport
import token.TokenRefreshResult

class ReportCallback(val kind:Int, val data:Any?): GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse){
        when(kind){
            0->{
                val instrumentData=data as InstrumentRecord
                try {
                if(response.error == null) {
                    val graphResponse = response.jsonObject
                    if(graphResponse != null && graphResponse.getBoolean("success")) {
                        h_2.k(instrumentData.name)
                    }
                }
            } catch (e: JSONException) {
            }
            }
            1->{
                val validReports=data as ArrayList<ValidReport>
                try {
                    if (response.error == null) {
                        val graphResponse = response.jsonObject
                        if(graphResponse != null && graphResponse.getBoolean("success")) {
                            for (t in validReports) {
                                h_2.k(t.id)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            else->{
                // This branch ignores response.error and needs only a JSON body. The opt getters
                // fill absent fields with defaults instead of throwing, and graph_domain falls
                // back to null.
                val refreshResult=data as TokenRefreshResult

                val graphResponse = response.jsonObject
                if (graphResponse != null) {
                    refreshResult.accessToken = graphResponse.optString("access_token")
                    refreshResult.expiresAt = graphResponse.optInt("expires_at")
                    refreshResult.expiresIn = graphResponse.optInt("expires_in")
                    refreshResult.dataAccessExpirationTime =
                        graphResponse.optLong("data_access_expiration_time")
                    refreshResult.graphDomain = graphResponse.optString("graph_domain",null)
                }
            }
        }
    }
}
