/*
 * Keeps one application per JVM for all tests. The first call to port() picks a free port, runs
 * main on a daemon thread and waits until a socket can connect. Later calls return the stored
 * port, and send() builds every request URI from it.
 */
package io.quarkus.runner;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Starts the program once, as its main does, on a free port, and calls it over HTTP. */
final class RunningApplication {

    /**
     * Zero means not yet started. The field is written once, under the class lock held by port().
     */
    static int port;

    static synchronized int port() throws Exception {
        if (port == 0) {
            // Binding port 0 lets the operating system pick a free port, which is released again
            // before the application binds it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            System.setProperty("quarkus.http.port", String.valueOf(port));
            Thread main = new Thread(() -> ApplicationImpl.main(new String[0]));
            // As a daemon, the thread running main does not keep the JVM alive after the tests
            // finish.
            main.setDaemon(true);
            main.start();
            // Polls every 100 ms for up to 60 s. Once the deadline has passed, the last connect
            // failure is rethrown.
            for (long end = System.currentTimeMillis() + 60_000; ; Thread.sleep(100)) {
                try (Socket socket = new Socket("localhost", port)) {
                    break;
                } catch (Exception e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                }
            }
        }
        return port;
    }

    static HttpResponse<String> send(HttpRequest.Builder request, String path) throws Exception {
        return HttpClient.newHttpClient().send(request.uri(URI.create("http://localhost:" + port() + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }
}
