/*
 * Reads the bean container stored as "proxykey122" and the security domain stored as
 * "proxykey138", then passes both to setDomainForIdentityProvider. It stores nothing, so it must
 * run after the tasks that put those two keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.runtime.ElytronRecorder;

public class ElytronDeploymentProcessor$identityManager1083663394 implements io.quarkus.runtime.StartupTask {
    public ElytronDeploymentProcessor$identityManager1083663394() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ElytronDeploymentProcessor.identityManager");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        ElytronRecorder recorder = new ElytronRecorder();
        Object proxyKey122 = context.getValue("proxykey122");
        Object proxyKey138 = context.getValue("proxykey138");
        // Both values are cast, so a wrong type stored under either key fails here with a
        // ClassCastException.
        recorder.setDomainForIdentityProvider((io.quarkus.arc.runtime.BeanContainer) proxyKey122, (io.quarkus.runtime.RuntimeValue) proxyKey138);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
