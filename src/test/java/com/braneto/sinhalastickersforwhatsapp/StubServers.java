package com.braneto.sinhalastickersforwhatsapp;

import java.io.File;
import java.net.Socket;

/** Starts the backend stand-in (stubs/backend) once per test JVM, unless one already listens. */
public final class StubServers {
    private static Process backend;

    private StubServers() {
    }

    public static synchronized void start() throws Exception {
        // An open port counts as running, so a server left by another JVM is reused rather than
        // started a second time.
        if (backend != null || listening()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        backend = new ProcessBuilder(java, "-cp", "target/classes",
                "-Dbackend.keystore=target/stub-keystore.p12", "-Dbackend.keystorePassword=changeit",
                "backend.BackendServer").inheritIO().start();
        // The hook destroys the child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        // Polls up to 100 times at 100 ms, about 10 s in all; if the port never opens, start
        // returns anyway and later requests fail.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        // A successful connect is the only readiness check; any exception means nothing is
        // listening yet.
        try (Socket ignored = new Socket("127.0.0.1", 8089)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
