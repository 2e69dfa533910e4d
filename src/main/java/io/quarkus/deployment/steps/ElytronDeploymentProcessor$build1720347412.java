/*
 * Assembles a security domain in a fixed order. configureDomainBuilder starts the builder around
 * the "pim_file" realm read from "proxykey53", and the builder is stored as "proxykey137". The
 * "pim_ldap" realm (proxykey130) and the "pim_jdbc" realm (proxykey132) are then added, and
 * buildDomain produces the value stored as "proxykey138". The tasks that store proxykey53,
 * proxykey130 and proxykey132 must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.runtime.ElytronRecorder;

public class ElytronDeploymentProcessor$build1720347412 implements io.quarkus.runtime.StartupTask {
    public ElytronDeploymentProcessor$build1720347412() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ElytronDeploymentProcessor.build");
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (Exception e) {
            // Checked exceptions from deploy_0 are rethrown wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) throws Exception {
        ElytronRecorder recorder = new ElytronRecorder();
        Object proxyKey53 = context.getValue("proxykey53");
        Object proxyKey137 = recorder.configureDomainBuilder("pim_file", (io.quarkus.runtime.RuntimeValue) proxyKey53);
        context.putValue("proxykey137", proxyKey137);

        // Each step fetches the builder again under proxykey137 instead of keeping the local, so
        // every addRealm call and buildDomain act on the builder stored in the context.
        io.quarkus.runtime.RuntimeValue domainRuntime = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey137");
        Object proxyKey130 = context.getValue("proxykey130");
        // The realm name given here is paired with the realm value read just above; swapping the
        // keys would register each realm under the other's name.
        recorder.addRealm(domainRuntime, "pim_ldap", (io.quarkus.runtime.RuntimeValue) proxyKey130);
        domainRuntime = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey137");
        Object proxyKey132 = context.getValue("proxykey132");
        recorder.addRealm(domainRuntime, "pim_jdbc", (io.quarkus.runtime.RuntimeValue) proxyKey132);
        domainRuntime = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey137");
        // buildDomain is called only after both addRealm calls; moving it earlier would build
        // before those realms are passed in.
        Object proxyKey138 = recorder.buildDomain(domainRuntime);
        context.putValue("proxykey138", proxyKey138);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
