/*
 * Declares the single POST call that queries Kochava attribution for a device.
 */
package kochava;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KochavaApi {

    @POST("/track/kvquery.php")
    Call<Object> getAttribution(@Body KochavaRequest kochavaRequest);

}
