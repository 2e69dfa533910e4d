/*
 * Builds the runtime executor from the thread pool config, the shutdown context, NORMAL launch
 * mode, a thread factory (proxykey49) and a context handler (proxykey44), and stores it as
 * proxykey58. VertxCoreProcessor.build reads it as an ExecutorService and finalizeRouter reads it
 * as an Executor, so this step must run before both.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        context.putValue("proxykey58", new ExecutorRecorder(Config.ThreadPoolConfig).setupRunTime(
            (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), 
            LaunchMode.valueOf("NORMAL"),
            (ThreadFactory)context.getValue("proxykey49"),
            (ContextHandler)context.getValue("proxykey44")
        ));
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
