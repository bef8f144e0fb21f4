/*
 * Retrofit service with one form-encoded POST to support.php sending a method plus name, email,
 * category and message fields.
 */
package com.braneto.sinhalastickersforwhatsapp.Support;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Interface {

    @FormUrlEncoded
    @POST("support.php")
    Call<ServerResponse> post(
            @Field("method") String method,
            @Field("name") String name,
            @Field("email") String email,
            @Field("category") String category,
            @Field("message") String message);
}
