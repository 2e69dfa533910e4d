/*
 * Starts the shared running application and then checks its Arc bean container from inside the
 * same JVM. One test takes each synthetic bean from the container and compares it with the object
 * that the recorder's supplier map yields under a fixed key. It also checks that several other
 * bean types resolve to instances of themselves. The other test activates and ends the request
 * context by hand, to show that a request-scoped bean keeps no state from one activation to the
 * next. Both tests call RunningApplication.port() first, so the container exists before it is
 * queried.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;
import java.util.function.Supplier;

import javax.enterprise.util.AnnotationLiteral;

import org.junit.jupiter.api.Test;

import io.agroal.api.AgroalDataSource;
import io.netty.channel.EventLoopGroup;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ManagedContext;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.datasource.runtime.DataSourcesHealthSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.quartz.runtime.QuartzSupport;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.scheduler.common.runtime.SchedulerContext;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

class ApplicationImplTest {

    @Test
    void startsListeningWithEverySyntheticBean() throws Exception {
        RunningApplication.port();
        // The supplier map is read only after start-up. Each assertSame requires the container to
        // return the very object that the supplier gives.
        Map<String, Supplier<?>> suppliers = ArcRecorder.supplierMap;
        assertSame(suppliers.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c").get(),
                Arc.container().instance(Vertx.class).get());
        // The two event loop group beans share one type and differ only by qualifier, so each
        // lookup passes its literal to select one.
        assertSame(suppliers.get("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0").get(),
                Arc.container().instance(EventLoopGroup.class, new MainEventLoopGroup.Literal()).get());
        assertSame(suppliers.get("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d").get(),
                Arc.container().instance(EventLoopGroup.class, new BossEventLoopGroup.Literal()).get());
        assertSame(suppliers.get("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb").get(),
                Arc.container().instance(AgroalDataSource.class).get());
        // main is started with an empty String[0], so the command-line-arguments bean must be an
        // empty array.
        assertEquals(0, Arc.container().instance(String[].class, new AnnotationLiteral<CommandLineArguments>() {
        }).get().length);
        // For these types only the class of the resolved instance is checked, and the type name
        // serves as the failure message.
        for (Class<?> type : new Class<?>[] { Router.class, io.vertx.mutiny.ext.web.Router.class,
                SmallRyeManagedExecutor.class, SchedulerContext.class, QuartzSupport.class,
                BasicAuthenticationMechanism.class, DataSourceSupport.class, DataSourcesHealthSupport.class }) {
            assertEquals(true, type.isInstance(Arc.container().instance(type).get()), type.getName());
        }
    }

    @Test
    void aRequestScopedBeanIsOnePerRequest() throws Exception {
        RunningApplication.port();
        CurrentVertxRequest current = Arc.container().instance(CurrentVertxRequest.class).get();
        ManagedContext request = Arc.container().requestContext();
        // The value is set inside one activation and read back within it. After terminate and a
        // fresh activate, the same proxy must return null.
        request.activate();
        current.setOtherHttpContextObject("first request");
        assertEquals("first request", current.getOtherHttpContextObject());
        request.terminate();
        request.activate();
        assertNull(current.getOtherHttpContextObject());
        request.terminate();
    }
}
