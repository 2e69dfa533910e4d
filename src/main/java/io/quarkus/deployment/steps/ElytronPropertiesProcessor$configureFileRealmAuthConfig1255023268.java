/*
 * Describes a properties-file realm named "pim_file" that is enabled and plain-text and reads
 * users.properties and roles.properties. ElytronPropertiesFileRecorder then creates the realm,
 * which is stored as "proxykey53", and prepares its load, which is stored as "proxykey55".
 * createRealm must store its result before loadRealm runs, because loadRealm reads the realm back
 * from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.runtime.ElytronPropertiesFileRecorder;

public class ElytronPropertiesProcessor$configureFileRealmAuthConfig1255023268 implements io.quarkus.runtime.StartupTask {
    public ElytronPropertiesProcessor$configureFileRealmAuthConfig1255023268() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ElytronPropertiesProcessor.configureFileRealmAuthConfig");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (Exception e) {
            // Checked exceptions from either recorder call are rethrown wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) throws Exception {
        ElytronPropertiesFileRecorder recorder = new ElytronPropertiesFileRecorder();
        io.quarkus.elytron.security.runtime.PropertiesRealmConfig config = new io.quarkus.elytron.security.runtime.PropertiesRealmConfig();
        config.realmName = "pim_file";
        config.enabled = true;
        config.plainText = true;
        config.users = "users.properties";
        config.roles = "roles.properties";
        Object proxyKey53 = recorder.createRealm(config);
        context.putValue("proxykey53", proxyKey53);
		
        // loadRealm gets the realm read back under proxykey53 rather than the local, along with
        // the same config object used to create it, so both calls see identical settings.
        Object proxyKey55 = recorder.loadRealm((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey53"), config);
        context.putValue("proxykey55", proxyKey55);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
