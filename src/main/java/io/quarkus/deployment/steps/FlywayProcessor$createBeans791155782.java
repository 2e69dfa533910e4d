/*
 * Calls resetFlywayContainers on a new FlywayRecorder, then creates a Flyway supplier for
 * "<default>" with the flags true and false and stores it under "proxykey89".
 */
package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;

public class FlywayProcessor$createBeans791155782 implements io.quarkus.runtime.StartupTask {
    public FlywayProcessor$createBeans791155782() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.createBeans");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        FlywayRecorder recorder = new FlywayRecorder();
        // The reset is called before the supplier is created; keep that order if more
        // flywaySupplier calls are added after it.
        recorder.resetFlywayContainers();
        Object proxyKey89 = recorder.flywaySupplier("<default>", true, false);
        context.putValue("proxykey89", proxyKey89);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
