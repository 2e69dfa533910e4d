/*
 * Registers the data source named "<default>" by passing that name and the data-sources runtime
 * config to AgroalRecorder.agroalDataSourceSupplier, then stores the result in the startup context
 * under "proxykey80".
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;

public class AgroalProcessor$generateDataSourceBeans109901991 implements io.quarkus.runtime.StartupTask {
    public AgroalProcessor$generateDataSourceBeans109901991() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        AgroalRecorder recorder = new AgroalRecorder();
        // The key string is matched exactly when another task calls getValue, so renaming it
        // requires changing every reader as well.
        Object proxyKey80 = recorder.agroalDataSourceSupplier("<default>", io.quarkus.runtime.generated.Config.DataSourcesRuntimeConfig);
        context.putValue("proxykey80", proxyKey80);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
