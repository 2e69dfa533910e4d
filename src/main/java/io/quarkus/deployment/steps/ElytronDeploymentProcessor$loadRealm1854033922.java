/*
 * Fetches the value stored under "proxykey55" and hands it to ElytronRecorder.runLoadTask. This
 * runs the load prepared by the properties-file realm task as a separate step, and nothing is
 * stored back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.runtime.ElytronRecorder;

public class ElytronDeploymentProcessor$loadRealm1854033922 implements io.quarkus.runtime.StartupTask {
    public ElytronDeploymentProcessor$loadRealm1854033922() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ElytronDeploymentProcessor.loadRealm");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        ElytronRecorder recorder = new ElytronRecorder();
        Object proxyKey55 = context.getValue("proxykey55");
        // The cast requires the stored value to implement Runnable; otherwise this line throws a
        // ClassCastException.
        recorder.runLoadTask((java.lang.Runnable) proxyKey55);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
