/*
 * Passes the data-sources build-time config to
 * DataSourcesHealthSupportRecorder.configureDataSourcesHealthSupport and stores the returned value
 * under "proxykey23" for later startup tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder;

public class DataSourcesExcludedFromHealthChecksProcessor$produceBean674002890 implements io.quarkus.runtime.StartupTask {
    public DataSourcesExcludedFromHealthChecksProcessor$produceBean674002890() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DataSourcesExcludedFromHealthChecksProcessor.produceBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        DataSourcesHealthSupportRecorder recorder = new DataSourcesHealthSupportRecorder();
        // The input is the build-time config object and no context value is read, so this task
        // does not rely on keys stored by earlier tasks.
        Object proxyKey23 = recorder.configureDataSourcesHealthSupport(io.quarkus.runtime.generated.Config.DataSourcesBuildTimeConfig);
        context.putValue("proxykey23", proxyKey23);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
