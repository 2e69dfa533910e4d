/*
 * Creates a JDBC security realm from the JDBC realm runtime config via JdbcRecorder.createRealm
 * and stores it under "proxykey132", where the domain-building task reads it and adds it as
 * "pim_jdbc".
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.jdbc.JdbcRecorder;

public class ElytronSecurityJdbcProcessor$configureJdbcRealmAuthConfig173765586 implements io.quarkus.runtime.StartupTask {
    public ElytronSecurityJdbcProcessor$configureJdbcRealmAuthConfig173765586() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ElytronSecurityJdbcProcessor.configureJdbcRealmAuthConfig");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        JdbcRecorder recorder = new JdbcRecorder();
        // No context value is read, so this task depends only on the runtime config and not on
        // earlier tasks.
        Object proxyKey132 = recorder.createRealm(io.quarkus.runtime.generated.Config.JdbcSecurityRealmRuntimeConfig);
        context.putValue("proxykey132", proxyKey132);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
