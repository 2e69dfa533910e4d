/*
 * Builds the container's starting bean list as GenericBean entries in three groups: synthetic
 * beans whose instance is fetched by id from ArcRecorder.supplierMap, one bean per public field of
 * Config that returns that field's static value, and for each listed extension class a bean for
 * the class followed by one bean per @Produces method it declares. Both kinds of supplier are
 * lambdas, so nothing is read from the map or from Config while the list is built. The map needs
 * its entry, and Config is read, only when a bean is first created. The list goes into a
 * Components whose other three arguments are empty.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.enterprise.inject.Produces;
import javax.enterprise.util.AnnotationLiteral;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;

/**
 * The beans of the application: the synthetic beans that SyntheticBeansProcessor supplies, the
 * config roots, and the extension beans that the recorders, filters and handlers look up.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // Each id is the key that the matching supplier must be stored under in
        // ArcRecorder.supplierMap, and it is also the bean's identifier. The ids differ between
        // beans, including the two beans of type EventLoopGroup.
        synthetic(beans, "io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", io.quarkus.agroal.runtime.DataSourceSupport.class);
        synthetic(beans, "io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", io.quarkus.datasource.runtime.DataSourcesHealthSupport.class);
        synthetic(beans, "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", io.vertx.core.Vertx.class);
        synthetic(beans, "org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", org.hibernate.SessionFactory.class);
        synthetic(beans, "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", io.smallrye.context.SmallRyeManagedExecutor.class);
        synthetic(beans, "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", io.vertx.ext.web.Router.class);
        synthetic(beans, "org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", org.flywaydb.core.Flyway.class);
        // The anonymous AnnotationLiteral subclass yields an instance of the CommandLineArguments
        // annotation. GenericBean keeps it as a qualifier only if that annotation type is
        // meta-annotated with @Qualifier.
        synthetic(beans, "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", String[].class, new AnnotationLiteral<CommandLineArguments>() {
        });
        // The two beans of type EventLoopGroup are told apart only by the literal passed here.
        // When that literal is kept as a qualifier, the bean does not get @Default.
        synthetic(beans, "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", io.netty.channel.EventLoopGroup.class, new MainEventLoopGroup.Literal());
        synthetic(beans, "io_quarkus_scheduler_common_runtime_SchedulerContext_97d170e1550eee4afc0af065b78cda302a97674c", io.quarkus.scheduler.common.runtime.SchedulerContext.class);
        synthetic(beans, "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", io.netty.channel.EventLoopGroup.class, new BossEventLoopGroup.Literal());
        synthetic(beans, "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", io.vertx.mutiny.ext.web.Router.class);
        synthetic(beans, "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism.class);
        synthetic(beans, "org_hibernate_Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", org.hibernate.Session.class);
        synthetic(beans, "io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", io.agroal.api.AgroalDataSource.class);
        synthetic(beans, "io_quarkus_quartz_runtime_QuartzSupport_97d170e1550eee4afc0af065b78cda302a97674c", io.quarkus.quartz.runtime.QuartzSupport.class);
        // getFields returns the public fields, here the static config roots. The id is the field
        // name, such as HttpConfiguration_2, and the type is the field's declared type. get(null)
        // works because the fields are static, and reading a static field through reflection
        // initializes Config if that has not happened yet.
        for (Field root : Config.class.getFields()) {
            beans.add(new GenericBean<>(root.getName(), root.getType(), () -> {
                try {
                    return root.get(null);
                } catch (IllegalAccessException e) {
                    // A Supplier cannot throw a checked exception, so the reflective failure is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }));
        }
        for (Class<?> beanClass : List.of(
                io.quarkus.agroal.runtime.DataSources.class,
                io.quarkus.agroal.runtime.health.DataSourceHealthCheck.class,
                io.quarkus.flyway.runtime.FlywayContainerProducer.class,
                io.quarkus.hibernate.orm.runtime.JPAConfig.class,
                io.quarkus.hibernate.orm.runtime.TransactionSessions.class,
                io.quarkus.narayana.jta.runtime.NarayanaJtaProducers.class,
                io.quarkus.narayana.jta.runtime.CDIDelegatingTransactionManager.class,
                io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider.class,
                io.smallrye.health.SmallRyeHealthReporter.class,
                io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory.class,
                io.quarkus.security.runtime.IdentityProviderManagerCreator.class,
                io.quarkus.security.runtime.SecurityIdentityAssociation.class,
                io.quarkus.security.spi.runtime.AuthorizationController.class,
                io.quarkus.vertx.http.runtime.CurrentVertxRequest.class,
                io.quarkus.vertx.http.runtime.security.HttpAuthenticator.class,
                io.quarkus.vertx.http.runtime.security.HttpAuthorizer.class,
                io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy.class,
                io.quarkus.elytron.security.runtime.ElytronSecurityDomainManager.class,
                io.quarkus.elytron.security.runtime.ElytronPasswordIdentityProvider.class,
                io.quarkus.elytron.security.runtime.DefaultRoleDecoder.class)) {
            // The class bean is added before its producer beans. A non-static producer looks this
            // bean up through the container when it runs.
            beans.add(new GenericBean<>(beanClass, null));
            // getDeclaredMethods covers only methods declared on the class itself, so @Produces
            // methods inherited from a superclass are not registered.
            for (Method method : beanClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Produces.class)) {
                    beans.add(new GenericBean<>(beanClass, method));
                }
            }
        }
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    private static void synthetic(List<InjectableBean<?>> beans, String id, Class<?> type, Annotation... qualifiers) {
        // This GenericBean constructor makes the bean @Singleton, so the map lookup and the stored
        // supplier run when the singleton context first needs the instance, not on every
        // injection.
        beans.add(new GenericBean<>(id, type, () -> ArcRecorder.supplierMap.get(id).get(), qualifiers));
    }
}
