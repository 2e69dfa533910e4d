/*
 * Starts the HTTP server with the Vert.x supplier from VertxCoreProcessor.build (proxykey68), the
 * shutdown context, NORMAL launch mode, a supplier read from proxykey42 and an empty list. Any
 * exception from deploy_0 reaches the caller as the cause of a new RuntimeException.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        // The catch is needed because deploy declares no checked exceptions while deploy_0
        // declares throws Exception. Unchecked exceptions are wrapped too, so a caller sees one
        // extra layer around them.
        try {
            deploy_0(context, $quarkus$createArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
     }

    public void deploy_0(StartupContext context, Object[] params) throws Exception { 

        VertxHttpRecorder vertxhttprecorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
            new RuntimeValue<>(Config.HttpConfiguration_2));

        vertxhttprecorder.startServer(
            (Supplier<io.vertx.core.Vertx>)context.getValue("proxykey68"), 
            (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"),
            LaunchMode.valueOf("NORMAL"),
            false,
            true,
            (Supplier)context.getValue("proxykey42"),
            new ArrayList<>(),
            false
        );
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
