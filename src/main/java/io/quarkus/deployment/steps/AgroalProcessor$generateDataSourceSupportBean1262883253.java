/*
 * Builds a DataSourceSupport that describes one data source, "<default>", of kind h2 with driver
 * org.h2.Driver and marked as the default. It leaves SSL support not disabled and marks metrics as
 * absent. It passes the support object to AgroalRecorder.dataSourceSupportSupplier and stores the
 * returned value under "proxykey64".
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;

public class AgroalProcessor$generateDataSourceSupportBean1262883253 implements io.quarkus.runtime.StartupTask {
    public AgroalProcessor$generateDataSourceSupportBean1262883253() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        AgroalRecorder recorder = new AgroalRecorder();
        io.quarkus.agroal.runtime.DataSourceSupport support = new io.quarkus.agroal.runtime.DataSourceSupport();
        support.disableSslSupport = false;
        support.mpMetricsPresent = false;
        java.util.Map entries = new java.util.HashMap();
        io.quarkus.agroal.runtime.DataSourceSupport.Entry entries_entry = new io.quarkus.agroal.runtime.DataSourceSupport.Entry();
        entries_entry.dataSourceName = "<default>";
        entries_entry.resolvedDbKind = "h2";
        entries_entry.resolvedDriverClass = "org.h2.Driver";
        entries_entry.isDefault = true;
        // The map key repeats the entry's dataSourceName so a lookup by name finds the entry;
        // putting a second entry under the same key would replace this one.
        entries.put("<default>", entries_entry);
        support.entries = entries;
        // Only the returned value goes into the context; the support object itself is not stored.
        Object proxyKey64 = recorder.dataSourceSupportSupplier(support);
        context.putValue("proxykey64", proxyKey64);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
