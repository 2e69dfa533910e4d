/*
 * Points the default data source at a port where nothing answers and turns off migration at
 * start-up. It then expects readiness to return 503 with a DOWN status and the data source check's
 * error text.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class HealthDownTest {

    @Test
    void readinessIsDownWhenTheDatabaseDoesNotAnswer() throws Exception {
        // These properties only take effect if this test is the first in the JVM to start the
        // shared application, because port() starts it only once.
        System.setProperty("quarkus.datasource.jdbc.url", "jdbc:h2:tcp://localhost:1/none");
        System.setProperty("quarkus.flyway.migrate-at-start", "false");
        HttpResponse<String> response = RunningApplication.send(HttpRequest.newBuilder(), "/q/health/ready");
        assertEquals(503, response.statusCode());
        assertTrue(response.body().contains("\"status\": \"DOWN\""));
        assertTrue(response.body().contains("\"<default>\": \"Unable to execute the validation check"));
    }
}
