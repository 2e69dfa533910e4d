/*
 * Creates an LDAP security realm from the LDAP realm runtime config via LdapRecorder.createRealm
 * and stores it under "proxykey130", where the domain-building task reads it and adds it as
 * "pim_ldap".
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.ldap.LdapRecorder;

public class ElytronSecurityLdapProcessor$configureLdapRealmAuthConfig1882363507 implements io.quarkus.runtime.StartupTask {
    public ElytronSecurityLdapProcessor$configureLdapRealmAuthConfig1882363507() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ElytronSecurityLdapProcessor.configureLdapRealmAuthConfig");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        LdapRecorder recorder = new LdapRecorder();
        // No context value is read, so this task depends only on the runtime config and not on
        // earlier tasks.
        Object proxyKey130 = recorder.createRealm(io.quarkus.runtime.generated.Config.LdapSecurityRealmRuntimeConfig);
        context.putValue("proxykey130", proxyKey130);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
