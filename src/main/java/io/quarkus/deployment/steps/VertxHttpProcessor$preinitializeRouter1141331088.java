/*
 * Builds the main router from the Vert.x supplier (proxykey68) and stores it as proxykey77, then
 * derives a Mutiny router from it as proxykey78. initRuntime and finalizeRouter read both keys,
 * and initializeRouter reads the first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        VertxHttpRecorder vertxhttprecorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
            new RuntimeValue<>(Config.HttpConfiguration_2));
        context.putValue("proxykey77", vertxhttprecorder.initializeRouter((Supplier<io.vertx.core.Vertx>)context.getValue("proxykey68")));
        // The Mutiny router is built from the value just stored under proxykey77, so the two puts
        // cannot swap places.
        context.putValue("proxykey78", vertxhttprecorder.createMutinyRouter((RuntimeValue<io.vertx.ext.web.Router>)context.getValue("proxykey77")));
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
