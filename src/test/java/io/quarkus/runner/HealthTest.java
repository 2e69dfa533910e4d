package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class HealthTest {

    @Test
    void everyHealthPathAnswersUp() throws Exception {
        for (String path : new String[] { "", "/live", "/ready", "/group", "/group/any", "/well", "/started" }) {
            HttpResponse<String> response = RunningApplication.send(HttpRequest.newBuilder(), "/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertEquals("application/json; charset=UTF-8", response.headers().firstValue("content-type").get());
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
            assertEquals(path.isEmpty() || path.equals("/ready"), response.body().contains("\"<default>\": \"UP\""), path);
        }
        // A request that carries Basic credentials for a realm user must still get 200 from the
        // health endpoint.
        assertEquals(200, RunningApplication.send(SecurityTest.basic("alice", "alice-secret"), "/q/health").statusCode());
    }
}
