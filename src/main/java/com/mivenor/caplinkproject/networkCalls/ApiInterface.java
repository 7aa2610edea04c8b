/*
 * Declares the Retrofit endpoints the app calls, each path relative to the base URL of the
 * Retrofit instance that creates it. loginAction posts form fields to token and returns the raw
 * JSON. Every other call sends the caller's Authorization value verbatim as a header, so any
 * scheme prefix must already be in that string.
 */
package com.mivenor.caplinkproject.networkCalls;

import com.google.gson.JsonObject;
import com.mivenor.caplinkproject.models.Programslist;
import com.mivenor.caplinkproject.models.ShipmentDetails;
import com.mivenor.caplinkproject.models.ShipmentList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("token")
    Call<JsonObject> loginAction(@Field("grant_type") String grant_type, @Field("username") String user_name,
                                 @Field("password") String password);

    @GET("ScanGun/GetProgramByUserId")
    Call<List<Programslist>> getPrograms(@Header("Authorization") String authKey);

    @POST("ScanGun/ScangunShipments")
    Call<List<ShipmentList>> getShipmentList(@Header("Authorization") String authKey, @Body JsonObject body);

    @POST("ScanGun/FilterDashboardShipments")
        Call<List<ShipmentList>> getFilterDashboardShipments(@Header("Authorization") String authKey, @Body JsonObject body);

    /**
     * The body here is a String rather than a JsonObject, so how it is encoded depends on the
     * first registered converter that accepts a String.
     */
    @POST("ScanGun/GetShipmentDetails")
        Call<ShipmentDetails> getShipmentDetails(@Header("Authorization") String authKey, @Body String body);

    @POST("ScanGun/PostShipment")
    Call<JsonObject> PostShipment(@Header("Authorization") String authKey, @Body String object);
}
