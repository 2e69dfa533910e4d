/*
 * Completes HTTP routing. It builds a graceful shutdown handler, asks the recorder to mount the
 * framework router on the main router with the "/q/" prefix, collects three filters, then passes
 * all routers, filters and shared services to finalizeRouter. It reads the main and Mutiny routers
 * (proxykey77, proxykey78) from preinitializeRouter, the framework router (proxykey145) from
 * initializeRouter, the Vert.x supplier (proxykey68) and the executor (proxykey58), so it must run
 * after those steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filter;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        VertxHttpRecorder vertxhttprecorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
            new RuntimeValue<>(Config.HttpConfiguration_2));
        // The handler is stored before finalizeRouter is called, because that call reads it back
        // as proxykey147 and casts it to GracefulShutdownFilter.
        context.putValue("proxykey147", vertxhttprecorder.createGracefulShutdownHandler());
        vertxhttprecorder.mountFrameworkRouter(
            (RuntimeValue)context.getValue("proxykey77"), 
            (RuntimeValue<io.vertx.ext.web.Router>)context.getValue("proxykey145"),
            "/q/"
        );

        // filters ordered by descending priority
        List<Filter> filters = new ArrayList<Filter>(3);
        Filters.SimpleFilter filter;
        // A new SimpleFilter is created for each entry. Reusing one object would leave the list
        // holding the same filter three times, carrying the last handler and priority 100.
        filter = new Filters.SimpleFilter();
        filter.setHandler((Handler)context.getValue("proxykey35"));
        filter.setPriority(300);
        filters.add(filter);
        filter = new Filters.SimpleFilter();
        filter.setHandler((Handler)context.getValue("proxykey37"));
        filter.setPriority(200);
        filters.add(filter);
        filter = new Filters.SimpleFilter();
        filter.setHandler((Handler)context.getValue("proxykey38"));
        filter.setPriority(100);
        filters.add(filter);

        // Passes the same main router (proxykey77) and framework router (proxykey145) that went to
        // mountFrameworkRouter above, plus the executor stored by ThreadPoolSetup.
        vertxhttprecorder.finalizeRouter(
            (BeanContainer)context.getValue("proxykey122"), 
            (Consumer<io.vertx.ext.web.Route>)context.getValue("proxykey128"),
            filters,
            (Supplier<io.vertx.core.Vertx>)context.getValue("proxykey68"),
            Config.LiveReloadConfig_2,
            Optional.empty(),
            (RuntimeValue<io.vertx.ext.web.Router>)context.getValue("proxykey77"), 
            (RuntimeValue)context.getValue("proxykey78"),
            (RuntimeValue<io.vertx.ext.web.Router>)context.getValue("proxykey145"), 
            true,
            true,
            "/",
            LaunchMode.valueOf("NORMAL"),
            false,
            null,
            (GracefulShutdownFilter)context.getValue("proxykey147"),
            Config.ShutdownConfig,
            (Executor)context.getValue("proxykey58")
        );
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
