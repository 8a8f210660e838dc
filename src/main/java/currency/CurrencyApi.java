/*
 * Retrofit GET to /v1/convertcurrency that passes from, to and amount as the have, want and amount
 * query parameters and returns a Call that has not yet run.
 */
package currency;

import com.velririo.ads.model.ConvertCurrencyResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CurrencyApi {
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("/v1/convertcurrency")
    Call<ConvertCurrencyResponseModel> convertCurrency(@Query("have") String from, @Query("want") String to, @Query("amount") double amount);
}
