/*
 * Starts the Arc container and then the bean container, passing values through the startup
 * context. It reads "proxykey47" and passes it, with the shutdown context, to initContainer, then
 * stores the result as "proxykey120". It reads that result back, together with two listener
 * values, to call initBeanContainer, and stores the outcome as "proxykey122". The tasks that store
 * proxykey47, proxykey40 and proxykey92 must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;

public class ArcProcessor$generateResources1337887788 implements io.quarkus.runtime.StartupTask {
    public ArcProcessor$generateResources1337887788() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (Exception e) {
            // Checked exceptions from deploy_0 are wrapped so that deploy keeps the StartupTask
            // signature, which throws none.
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) throws Exception {
        ArcRecorder recorder = new ArcRecorder();
        Object proxyKey47 = context.getValue("proxykey47");
        Object proxyKey120 = recorder.initContainer((io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (io.quarkus.runtime.RuntimeValue) proxyKey47);
        context.putValue("proxykey120", proxyKey120);
		
        // The listeners are added in insertion order, the proxykey40 value first and then
        // proxykey92; the capacity of 2 matches those two adds.
        java.util.List listeners = new java.util.ArrayList(2);
        listeners.add(context.getValue("proxykey40"));
        listeners.add(context.getValue("proxykey92"));
		
        // The container is read back from the context under proxykey120 and cast to ArcContainer,
        // so a value of another type stored there fails here with a ClassCastException.
        Object proxyKey122 = recorder.initBeanContainer((io.quarkus.arc.ArcContainer)context.getValue("proxykey120"), listeners);
        context.putValue("proxykey122", proxyKey122);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
