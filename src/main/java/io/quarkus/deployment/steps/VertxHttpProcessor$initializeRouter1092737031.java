package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        VertxHttpRecorder vertxhttprecorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
            new RuntimeValue<>(Config.HttpConfiguration_2));
        // This router is separate from proxykey77 but is built with the same Vert.x supplier. It
        // must be stored before the addRoute calls below, because each of them reads it back by
        // key.
        context.putValue("proxykey145", vertxhttprecorder.initializeRouter((Supplier<io.vertx.core.Vertx>)context.getValue("proxykey68")));

        BasicRoute route;
        Handler handler;

        // Every route gets a new BasicRoute, so no two addRoute calls share one mutable route
        // object, even though the route and handler variables are reused.
        route = new BasicRoute();
        route.setPath("/health");

        handler = new SmallRyeHealthHandler();

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey145"), 
            route,
            handler,
            HandlerType.valueOf("BLOCKING")
        );

        route = new BasicRoute();
        route.setPath("/health/live");

        handler = new SmallRyeLivenessHandler();

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey145"), 
            route,
            handler,
            HandlerType.valueOf("BLOCKING")
        );

        route = new BasicRoute();
        route.setPath("/health/ready");

        handler = new SmallRyeReadinessHandler();

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey145"), 
            route,
            handler,
            HandlerType.valueOf("BLOCKING")
        );

        route = new BasicRoute();
        route.setPath("/health/group");

        handler = new SmallRyeHealthGroupHandler();

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey145"), 
            route,
            handler,
            HandlerType.valueOf("BLOCKING")
        );

        route = new BasicRoute();
        // The bare "/health/group" path and this wildcard path go to two different handler
        // classes.
        route.setPath("/health/group/*");

        handler = new SmallRyeIndividualHealthGroupHandler();

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey145"), 
            route,
            handler,
            HandlerType.valueOf("BLOCKING")
        );

        route = new BasicRoute();
        route.setPath("/health/well");

        handler = new SmallRyeWellnessHandler();

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey145"), 
            route,
            handler,
            HandlerType.valueOf("BLOCKING")
        );

        route = new BasicRoute();
        route.setPath("/health/started");

        handler = new SmallRyeStartupHandler();

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey145"), 
            route,
            handler,
            HandlerType.valueOf("BLOCKING")
        );

        route = new BasicRoute();
        route.setPath("/rest/");
        // Only the two "/rest" routes set an order; the health routes above leave it unset.
        route.setOrder(20500);

        // Both "/rest" routes take their handler from the same key, proxykey143, rather than
        // creating a new one as the health routes do.
        handler = (Handler)context.getValue("proxykey143");

        // These routes go on the main router rather than the framework router, and use NORMAL
        // rather than BLOCKING.
        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey77"), 
            route,
            handler,
            HandlerType.valueOf("NORMAL")
        );

        route = new BasicRoute();
        route.setPath("/rest/*");
        route.setOrder(20500);

        handler = (Handler)context.getValue("proxykey143");

        vertxhttprecorder.addRoute(
        (RuntimeValue)context.getValue("proxykey77"), 
            route,
            handler,
            HandlerType.valueOf("NORMAL")
        );
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
