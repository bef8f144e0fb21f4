/*
 * Holds one static factory that builds an APIService for a given base URL.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT;

public class ApiUtils {
    private ApiUtils() {
    }

    public static APIService getAPIService(String url) {

        return RetrofitClient.getClient(url).create(APIService.class);
    }
}
