/*
 * Reads the static fields of Config in this package and checks the values taken from the
 * application's settings and defaults. These cover the data source, the JDBC and LDAP security
 * realms, HTTP, Vert.x workers and the thread pool.
 */
package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class ConfigTest {

    static {
        // The static block runs when this test class initialises. This sets the banner flag before
        // the test reads Config, so enabled is expected to be false.
        System.setProperty("quarkus.banner.enabled", "false");
    }

    @Test
    void rootsHoldSetAndDefaultValues() {
        assertEquals(Optional.of("sa"), Config.DataSourcesRuntimeConfig.defaultDataSource.username);
        assertEquals(Optional.of("h2"), Config.DataSourcesBuildTimeConfig.defaultDataSource.dbKind);
        assertTrue(Config.DataSourcesBuildTimeConfig.healthEnabled);
        assertFalse(Config.BannerRuntimeConfig.enabled);
        assertEquals(Optional.of("SELECT password, role FROM app_user WHERE username = ?"),
                Config.JdbcSecurityRealmRuntimeConfig.principalQueries.defaultPrincipalQuery.sql);
        // The attribute mapping stored under key "0" of the default principal query must target
        // "groups".
        assertEquals("groups", Config.JdbcSecurityRealmRuntimeConfig.principalQueries.defaultPrincipalQuery.attributeMappings.get("0").to);
        assertEquals("ldap://localhost:10389", Config.LdapSecurityRealmRuntimeConfig.dirContext.url);
        assertEquals("uid", Config.LdapSecurityRealmRuntimeConfig.identityMapping.rdnIdentifier);
        // Port 8080 holds only if nothing has set quarkus.http.port before Config initialises, as
        // RunningApplication.port() does.
        assertEquals(8080, Config.HttpConfiguration_2.port);
        assertEquals("0.0.0.0", Config.HttpConfiguration_2.host);
        assertEquals("/", Config.HttpBuildTimeConfig.rootPath);
        assertEquals(20, Config.VertxConfiguration.workerPoolSize);
        assertEquals(1, Config.ThreadPoolConfig.coreThreads);
    }
}
