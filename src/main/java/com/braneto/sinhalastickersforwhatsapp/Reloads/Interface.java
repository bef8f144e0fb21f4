/*
 * Retrofit service with one form-encoded POST to sendReload.php carrying a method, target phone
 * and amount.
 */
package com.braneto.sinhalastickersforwhatsapp.Reloads;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Interface {

    @FormUrlEncoded
    @POST("sendReload.php")
    Call<ServerResponse> post(
            @Field("method") String method,
            @Field("sendtoPhone") String sendtoPhone,
            @Field("SendtoAmt") String sendtoAmt);
}
