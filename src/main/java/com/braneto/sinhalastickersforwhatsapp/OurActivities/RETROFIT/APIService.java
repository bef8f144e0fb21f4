/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which ApiUtils turns into a
 * working client. Each method only builds a Call<JsonElement>. Callers run that call with enqueue
 * and parse the raw JSON themselves. Paths are relative to whatever base URL the client was built
 * with. The {firebase_id} or {ID} placeholders are filled from the matching @Path argument.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface APIService {
    /**
     * Form-encoded, so phone and amount go in the request body as sendtoPhone and SendtoAmt.
     * AdapterPackage passes the amount as a whole-number string such as 500.
     */
    @FormUrlEncoded
    @POST("api/sinhalastickers/reload/send")
    Call<JsonElement> Reload(@Field("sendtoPhone") String phone, @Field("SendtoAmt") String amount);
    /**
     * Returns a JSON object whose balance field AdapterPackage reads as the funds available for
     * sending reloads.
     */
    @GET("api/sinhalastickers/reload/balance")
    Call<JsonElement>ReloadBalance();
    /**
     * Looks up one user by Firebase uid; AdapterPackage reads the integer balance field of the
     * reply as the user's own credit.
     */
    @GET("api/sinhalastickers/user/show/{firebase_id}")
    Call<JsonElement>GetData(@Path("firebase_id") String firebase_id);
    /**
     * Takes no arguments. This call and the next three differ only in the fixed last path segment
     * that picks which package list to fetch.
     */
    @GET("api/sinhalastickers/package/view/Dialog")
    Call<JsonElement>Dialog();
    @GET("api/sinhalastickers/package/view/Hutch")
    Call<JsonElement>Hutch();
    @GET("api/sinhalastickers/package/view/Mobitel")
    Call<JsonElement>Mobitel();
    @GET("api/sinhalastickers/package/view/Airtel")
    Call<JsonElement>Airtel();
    @GET("api/sinhalastickers/topup/view/{firebase_id}")
    Call<JsonElement>GetTopUps(@Path("firebase_id") String firebase_id);
    @POST("api/sinhalastickers/user/store")
    Call<JsonElement>Register(@QueryMap Map<String, String> queryParams);
    @POST("api/sinhalastickers/topup/store/{firebase_id}")
    Call<JsonElement>CreateTopUp(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    @POST("api/sinhalastickers/user/update/{firebase_id}")
    Call<JsonElement>UpdateName(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    @GET("api/sinhalastickers/reload/view/{firebase_id}")
    Call<JsonElement>GetReloads(@Path("firebase_id") String firebase_id);
    @GET("api/sinhalastickers/reload/location")
    Call<JsonElement>GetLoc();
    @GET("api/winners")
    Call<JsonElement>ReloadWinners();
    /**
     * Records a reload attempt. AdapterPackage sends amount, phone, a timestamp in epoch
     * milliseconds, and a status of SUCCESS or FAILED.
     */
    @POST("api/sinhalastickers/reload/store/{firebase_id}")
    Call<JsonElement>ReloadData(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    @GET("api/sinhalastickers/rewards")
    Call<JsonElement>Rewards();
    @GET("api/sinhalastickers/favorite/view/{firebase_id}")
    Call<JsonElement>GetFavorite(@Path("firebase_id") String firebase_id);
    @GET("api/sinhalastickers/sticker/view/{firebase_id}")
    Call<JsonElement>GetStickers(@Path("firebase_id") String firebase_id);
    @POST("api/sinhalastickers/favorite/store/{firebase_id}")
    Call<JsonElement>AddFavorite(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    @POST("api/sinhalastickers/sticker/store/{firebase_id}")
    Call<JsonElement>PremiumSticker(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    /**
     * Deletion is issued as a GET, and the path takes a record ID rather than a Firebase uid.
     */
    @GET("api/sinhalastickers/favorite/delete/{ID}")
    Call<JsonElement>delete(@Path("ID") String ID);
    @POST("api/sinhalastickers/sms/send")
    Call<JsonElement>SendMSG(@QueryMap Map<String, String> queryParams);
    @POST("api/message")
    Call<JsonElement>SupportTicket(@QueryMap Map<String, String> queryParams);
    @POST("api/sinhalastickers/reward/store/{firebase_id}")
    Call<JsonElement>RewardsStore(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    @FormUrlEncoded
    @POST("api/sinhalastickers/subscriber/store")
    Call<JsonElement>postSubscribers(@Field("first_name") String first_name,
                                     @Field("last_name") String last_name,
                                     @Field("email") String email,
                                     @Field("city") String city,
                                     @Field("telephone") String telephone);
    @GET("api/sinhalastickers/reward/rank/{firebase_id}")
    Call<JsonElement>GetRank(@Path("firebase_id") String firebase_id);
    @POST("api/sinhalastickers/reload/gift/store/{firebase_id}")
    Call<JsonElement>ReloadGiftData(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    @GET("api/sinhalastickers/reward/user/{firebase_id}")
    Call<JsonElement>CheckRewardUser(@Path("firebase_id") String firebase_id);
    /**
     * AdapterPackage sends a single points entry, the coin count from its decideCoin. It treats a
     * response field equal to success as the award having been stored.
     */
    @POST("api/sinhalastickers/reward/update/{firebase_id}")
    Call<JsonElement>RewardsUpdate(@Path("firebase_id") String firebase_id,@QueryMap Map<String, String> queryParams);
    @GET("api/sinhalastickers/reward/claims/{firebase_id}")
    Call<JsonElement>GetClaims(@Path("firebase_id") String firebase_id);
    /**
     * Sends no data besides the uid in the path.
     */
    @POST("api/sinhalastickers/reward/claim/store/{firebase_id}")
    Call<JsonElement>RewardsClaim(@Path("firebase_id") String firebase_id);
    @GET("api/sinhalastickers/reward/view/{firebase_id}")
    Call<JsonElement>RewardGet(@Path("firebase_id") String firebase_id);

}
