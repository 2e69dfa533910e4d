/*
 * Configures Vert.x and publishes three values: the configureVertx result as proxykey68, and the
 * main and boss event-loop suppliers as proxykey69 and proxykey70. It reads the executor that
 * ThreadPoolSetup stores as proxykey58, so it must run after that step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        VertxCoreRecorder vertxcorerecorder = new VertxCoreRecorder();
        context.putValue("proxykey68", 
            vertxcorerecorder.configureVertx(
            Config.VertxConfiguration, 
            LaunchMode.valueOf("NORMAL"),
            (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), 
            new ArrayList<>(),
            (ExecutorService)context.getValue("proxykey58")
        ));
        // Both suppliers come from the recorder instance that just ran configureVertx; the runtime
        // bean map passes them to the two EventLoopGroup beans.
        context.putValue("proxykey69", vertxcorerecorder.mainSupplier());
        context.putValue("proxykey70", vertxcorerecorder.bossSupplier());
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
