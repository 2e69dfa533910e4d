/*
 * Runtime-init step that wraps the two routers in suppliers and hands ArC a map from bean keys to
 * values that other startup steps stored in the shared StartupContext. Every value is fetched by
 * key, so this step must run after the steps that store them, such as preinitializeRouter
 * (proxykey77, proxykey78) and VertxCoreProcessor.build (proxykey68, proxykey69, proxykey70).
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        // The step name is set on the context before deploy_0 runs, so it names this step for all
        // of the work below.
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        // suppliers for the router beans
        ArcRecorder arcrecorder = new ArcRecorder();
        // "proxykey77" and "proxykey78" are the main and Mutiny routers stored by
        // VertxHttpProcessor.preinitializeRouter. The suppliers built here are stored first
        // because the Router entries of the map below read them back.
        context.putValue("proxykey114", arcrecorder.createSupplier((RuntimeValue)context.getValue("proxykey77")));
        context.putValue("proxykey115", arcrecorder.createSupplier((RuntimeValue)context.getValue("proxykey78")));
        // beans supplied at runtime init
        Map runtimeMap = new HashMap<String, Object>();
        // The Vertx entry gets the configureVertx result from VertxCoreProcessor.build, the same
        // value the HTTP steps cast to Supplier<Vertx>.
        runtimeMap.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey68"));
        runtimeMap.put("org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", context.getValue("proxykey94"));
        runtimeMap.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey66"));
        runtimeMap.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey114"));
        runtimeMap.put("org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", context.getValue("proxykey89"));
        // Unlike the other entries, this one reads a context key named after StartupContext rather
        // than a proxykey: the raw command-line arguments, under a plain Object bean key.
        runtimeMap.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        // The two EventLoopGroup entries differ only in their key suffixes; this one gets the
        // mainSupplier stored by VertxCoreProcessor.build (proxykey69), and the one two lines down
        // gets the bossSupplier (proxykey70).
        runtimeMap.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey69"));
        runtimeMap.put("io_quarkus_scheduler_common_runtime_SchedulerContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey112"));
        runtimeMap.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey70"));
        runtimeMap.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey115"));
        runtimeMap.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey45"));
        runtimeMap.put("org_hibernate_Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", context.getValue("proxykey95"));
        runtimeMap.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", context.getValue("proxykey80"));
        runtimeMap.put("io_quarkus_quartz_runtime_QuartzSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey83"));
        // HashMap keeps no insertion order, so the order of the puts above has no meaning here;
        // only the key-to-value pairs matter.
        arcrecorder.initRuntimeSupplierBeans(runtimeMap);
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
