/*
 * Retrofit interface of the sticker API. Each method returns a Call that runs only when executed
 * or enqueued, against the base URL of the Retrofit that created it.
 */
package com.braneto.sinhalastickersforwhatsapp.api;

import com.braneto.sinhalastickersforwhatsapp.entity.ApiResponse;
import com.braneto.sinhalastickersforwhatsapp.entity.CategoryApi;
import com.braneto.sinhalastickersforwhatsapp.entity.PackApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface apiRest {
    /**
     * packById(7) requests GET packs/7 under the base URL.
     */
    @GET("packs/{id}")
    Call<PackApi> packById(@Path("id") int id);

    @GET("categories")
    Call<List<CategoryApi>> AllCategories();

    /**
     * Sent as a form-encoded body with the fields email, name and message.
     */
    @FormUrlEncoded
    @POST("support/add")
    Call<ApiResponse> addSupport(@Field("email") String email, @Field("name") String name, @Field("message") String message);
}
