package com.braneto.sinhalastickersforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** What the job tests share: the stand-in servers, the app's start, the stand-in account, waiting. */
public final class TestSupport {
    public static final String UID = "uid-standin-0001";
    public static final String BASE = "http://127.0.0.1:8089/";

    private TestSupport() {
    }

    /** Starts the stand-ins and runs SplashActivity until it has saved the remote settings (REMOTE_DATA). */
    public static void startApp() throws Exception {
        StubServers.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the stand-in account in through the sign-in stand-in, as the dashboard does. */
    public static void signIn() throws ApiException {
        Intent answer = shadowOf(Robolectric.buildActivity(SignInStandInActivity.class).setup().get()).getResultIntent();
        String token = GoogleSignIn.getSignedInAccountFromIntent(answer).getResult(ApiException.class).getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock with real time) until the condition holds, for at most 10 s. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The layout's 8x8 placeholder never fills the view; the loaded image is fitted to it. */
    public static boolean fitted(ImageView image) {
        return image.getWidth() > 0 && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == image.getWidth();
    }

    /** Reads a backend stand-in answer, e.g. get("api/sinhalastickers/user/show/" + UID) or get("stub/mail"). */
    public static String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Points the stand-ins at a copy of stubs/ whose remote-config.json has this server value; clear "stubs.dir" after. */
    public static void serverValue(String key, Object value) throws Exception {
        File dir = Files.createTempDirectory("stubs").toFile();
        for (File file : new File("stubs").listFiles(File::isFile)) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        File config = new File(dir, "remote-config.json");
        Files.writeString(config.toPath(), new JSONObject(Files.readString(config.toPath())).put(key, value).toString());
        System.setProperty("stubs.dir", dir.getPath());
    }

    /**
     * Points the app's BASE_URL at a server that answers 500 with no body to each path containing
     * one of the given parts ("" for all) and hands the others on to the backend stand-in; stop it after.
     */
    public static HttpServer failingBackend(String... failing) throws Exception {
        return backend(null, failing);
    }

    /** As failingBackend, but the answer to each path containing one of the parts waits until release is counted down. */
    public static HttpServer slowBackend(CountDownLatch release, String... held) throws Exception {
        return backend(release, held);
    }

    private static HttpServer backend(CountDownLatch release, String[] parts) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            for (String part : parts) {
                if (path.contains(part) && release == null) {
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                    return;
                } else if (path.contains(part)) {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            HttpURLConnection backend = (HttpURLConnection) new URL(BASE + path.substring(1)).openConnection();
            backend.setRequestMethod(exchange.getRequestMethod());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null) {
                backend.setRequestProperty("Content-Type", type);
            }
            byte[] sent = exchange.getRequestBody().readAllBytes();
            if (sent.length > 0) {
                backend.setDoOutput(true);
                backend.getOutputStream().write(sent);
            }
            InputStream answer = backend.getResponseCode() < 400 ? backend.getInputStream() : backend.getErrorStream();
            byte[] body = answer == null ? new byte[0] : answer.readAllBytes();
            exchange.sendResponseHeaders(backend.getResponseCode(), body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE).edit()
                .putString("BASE_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        return server;
    }

    /** Takes the device's Wi-Fi and mobile networks down for the rest of the test. */
    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The coins that the owner's decideCoin gives a reload of each amount, e.g. "10 20". */
    public static String coins(Object owner, int... amounts) {
        StringBuilder coins = new StringBuilder();
        for (int amount : amounts) {
            coins.append(coins.length() == 0 ? "" : " ").append((String) ReflectionHelpers.callInstanceMethod(owner, "decideCoin",
                    ReflectionHelpers.ClassParameter.from(String.class, "" + amount)));
        }
        return coins.toString();
    }

    /** Makes this a Wi-Fi-only device: it has no mobile network info at all. */
    public static void noMobileRadio() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /** The next screen started, past the dashboard that SplashActivity's own 3-second timer (startApp) may start meanwhile. */
    public static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(DashboardActivity.class.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The message of the latest popup dialog (pou_up_layout and its kin), "" when it has none. */
    public static String popupText() {
        TextView view = ShadowDialog.getLatestDialog().findViewById(R.id.messageTextTv);
        return view == null ? "" : view.getText().toString();
    }

    /** The "balance" of a backend answer, e.g. balance("api/sinhalastickers/reload/balance"). */
    public static int balance(String path) throws Exception {
        return new JSONObject(get(path)).getInt("balance");
    }
}
