/*
 * Checks that paths under /rest require Basic credentials from a file realm and that CORS answers
 * a preflight request. basic() builds a request builder carrying a Basic Authorization header, and
 * HealthTest reuses it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpRequest;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class SecurityTest {

    static HttpRequest.Builder basic(String user, String password) {
        return HttpRequest.newBuilder().header("Authorization",
                "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes()));
    }

    @Test
    void restNeedsAFileRealmUserAndCorsAnswersPreflight() throws Exception {
        // Like the properties in HealthDownTest, this only applies if this test is the first to
        // start the shared application.
        System.setProperty("quarkus.http.cors", "true");
        var anonymous = RunningApplication.send(HttpRequest.newBuilder(), "/rest/anything");
        assertEquals(401, anonymous.statusCode());
        assertEquals("basic", anonymous.headers().firstValue("www-authenticate").get().toLowerCase());
        // Known users get 404, which shows that authentication passed and only the route is
        // missing. A wrong password or an unknown user stays at 401.
        assertEquals(404, RunningApplication.send(basic("alice", "alice-secret"), "/rest/anything").statusCode());
        assertEquals(404, RunningApplication.send(basic("bob", "bob-secret"), "/rest/").statusCode());
        assertEquals(401, RunningApplication.send(basic("alice", "bob-secret"), "/rest/anything").statusCode());
        assertEquals(401, RunningApplication.send(basic("carol", "carol-secret"), "/rest/anything").statusCode());
        // A preflight is an OPTIONS request with Origin and Access-Control-Request-Method headers.
        // The response must echo both the origin and the method.
        var preflight = RunningApplication.send(HttpRequest.newBuilder().method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://example.org").header("Access-Control-Request-Method", "GET"), "/rest/anything");
        assertEquals("http://example.org", preflight.headers().firstValue("access-control-allow-origin").get());
        assertEquals("GET", preflight.headers().firstValue("access-control-allow-methods").get());
    }
}
