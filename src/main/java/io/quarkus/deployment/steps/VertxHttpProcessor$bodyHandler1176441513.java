/*
 * Builds the HTTP request body handler from the HTTP build-time config and the runtime HTTP
 * configuration wrapped in a RuntimeValue, and stores it in the startup context as proxykey73.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        // The recorder is created fresh here, as in each HTTP step, so no recorder instance is
        // shared between steps.
        context.putValue("proxykey73", new VertxHttpRecorder(Config.HttpBuildTimeConfig,
            new RuntimeValue<>(Config.HttpConfiguration_2)).createBodyHandler());
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
