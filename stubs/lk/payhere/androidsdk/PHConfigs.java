// Stand-in for PayHere's PHConfigs: the payment server's base URL (the stand-in calls no server).
package lk.payhere.androidsdk;

public class PHConfigs {
    static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
