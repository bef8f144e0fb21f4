/*
 * Sends the support form and reports the outcome on the BusProvider bus rather than returning it.
 * loginPost returns as soon as the call is queued, and later posts either the parsed
 * ServerResponse or an ErrorEvent, so a screen must be registered on the bus to see either.
 */
package com.braneto.sinhalastickersforwhatsapp.Support;

import com.braneto.sinhalastickersforwhatsapp.ReloadEvents.ErrorEvent;
import com.braneto.sinhalastickersforwhatsapp.api.apiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator {

    /**
     * Posts the support form to support.php at the remote setting BASE_URL; the answer is posted
     * on the Support bus, a failure as an ErrorEvent.
     */
    public void loginPost(String name, String email, String dept, String message) {
        // A new Retrofit service is built on every call, so the BASE_URL setting is read afresh
        // each time.
        Interface service = new Retrofit.Builder()
                .baseUrl(apiClient.remoteData().getString("BASE_URL", ""))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Interface.class);
        service.post("login", name, email, dept, message).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(response.body());
                } else {
                    // Non-2xx replies post the HTTP reason phrase; network and conversion failures
                    // reach onFailure below and post the exception message.
                    BusProvider.getInstance().post(new ErrorEvent(response.message()));
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                BusProvider.getInstance().post(new ErrorEvent(t.getMessage()));
            }
        });
    }
}
