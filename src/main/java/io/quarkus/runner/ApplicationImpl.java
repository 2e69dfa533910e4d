/*
 * Starts the application in two phases that share one StartupContext. The static initializer runs
 * once when the class loads: it stores values under string keys and then runs the static-init
 * build steps. doStart, given the command-line arguments, stores runtime values and runs runtime
 * steps in a fixed order. Later steps and recorders read values that earlier ones left in the
 * context, such as the executor under proxykey58 and the bean container under proxykey122. doStop
 * closes the context.
 */
package io.quarkus.runner;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import javax.persistence.spi.PersistenceUnitTransactionType;

import org.hibernate.jpa.boot.internal.ParsedPersistenceXmlDescriptor;
import org.jboss.resteasy.core.ResteasyDeploymentImpl;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.boot.QuarkusPersistenceUnitDefinition;
import io.quarkus.hibernate.orm.runtime.boot.scan.QuarkusScanner;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies;
import io.quarkus.hibernate.orm.runtime.migration.MultiTenancyStrategy;
import io.quarkus.quartz.runtime.QuartzRecorder;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.scheduler.runtime.SchedulerRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;
import io.quarkus.vertx.runtime.VertxRecorder;

/**
 * The start of the application: runs the static-init steps once and the runtime steps in
 * {@link #doStart(String[])}, storing before them the values that the extensions' own steps store.
 */
public class ApplicationImpl extends Application {

    static {
        // java.util.logging reads this property when its LogManager is first initialized. It is
        // therefore set in the first static block, which runs before the fields and block below
        // because static initializers run in textual order.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
    }

    /**
     * The one context shared by the static initializer, doStart and doStop.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();
    /**
     * Kept in a static field because the same recorder builds the metadata during static init and
     * starts the persistence units in doStart.
     */
    static final HibernateOrmRecorder HIBERNATE_ORM = new HibernateOrmRecorder(new PreGeneratedProxies());

    static {
        Timing.staticInitStarted(false);
        StartupContext context = STARTUP_CONTEXT;
        HttpSecurityRecorder security = new HttpSecurityRecorder(new RuntimeValue<>(Config.HttpConfiguration_2),
                Config.HttpBuildTimeConfig);
        // Values are stored before run is called below, so the steps it deploys can read them by
        // these keys.
        context.putValue("proxykey47", new VertxRecorder().currentContextFactory());
        // Maps the policy names permit, deny and authenticated to suppliers of their policies.
        context.putValue("proxykey40", security.initPermissions(Config.HttpBuildTimeConfig, Map.of(
                "permit", new SupplierImpl<>(new PermitSecurityPolicy()),
                "deny", new SupplierImpl<>(new DenySecurityPolicy()),
                "authenticated", new SupplierImpl<>(new AuthenticatedHttpSecurityPolicy()))));
        // Describes the single persistence unit "<default>": JTA transactions, only listed
        // classes, and the H2 dialect given as a property.
        ParsedPersistenceXmlDescriptor unit = new ParsedPersistenceXmlDescriptor(null);
        unit.setName("<default>");
        unit.setTransactionType(PersistenceUnitTransactionType.JTA);
        unit.setExcludeUnlistedClasses(true);
        unit.getProperties().setProperty("hibernate.dialect", "io.quarkus.hibernate.orm.runtime.dialect.QuarkusH2Dialect");
        QuarkusScanner scanner = new QuarkusScanner();
        // The scanner is given empty package and class sets.
        scanner.setPackageDescriptors(Set.of());
        scanner.setClassDescriptors(Set.of());
        context.putValue("proxykey92", HIBERNATE_ORM.initMetadata(
                List.of(new QuarkusPersistenceUnitDefinition(unit, "<default>", Optional.of("<default>"),
                        MultiTenancyStrategy.NONE, List.of(), Map.of(), false, false, List.of())),
                scanner, List.of()));
        // Registers the application's single migration file.
        new FlywayRecorder().setApplicationMigrationFiles(List.of("db/migration/V1__create_app_user.sql"));
        // Static initialization of RESTEasy under the root path /rest.
        new ResteasyStandaloneRecorder(new RuntimeValue<>(Config.HttpConfiguration_2))
                .staticInit(new ResteasyDeploymentImpl(), "/rest");
        // The static-init steps run last, after every value above is in the context.
        run(context, new DataSourcesExcludedFromHealthChecksProcessor$produceBean674002890(),
                new AgroalProcessor$generateDataSourceSupportBean1262883253(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$generateResources1337887788(),
                new ElytronPropertiesProcessor$configureFileRealmAuthConfig1255023268());
    }

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String[] args) {
        Quarkus.run(args);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void doStart(String[] args) {
        StartupContext context = STARTUP_CONTEXT;
        // This is the same context as in the static initializer. The arguments are stored first,
        // so that steps and beans created later can read them.
        context.setCommandLineArguments(args);
        // Read by its class name; it is passed to rest.start further down.
        ShutdownContext shutdown = (ShutdownContext) context.getValue(ShutdownContext.class.getName());
        VertxCoreRecorder vertxCore = new VertxCoreRecorder();
        // The blocking-operation control gets the Vert.x detector before any runtime step runs.
        new BlockingOperationRecorder().control(List.of(vertxCore.detector()));
        context.putValue("proxykey49", vertxCore.createThreadFactory(LaunchMode.NORMAL));
        context.putValue("proxykey44", vertxCore.executionContextHandler());
        // The thread pool step runs before the read on the next line. Its executor is then shared
        // by the managed executor, the scheduler context and the RESTEasy request handler.
        run(context, new ThreadPoolSetup$createExecutor2117483448(), new VertxCoreProcessor$build1776260624());
        ExecutorService executor = (ExecutorService) context.getValue("proxykey58");
        // These values are stored before the runtime step group further below, which ends with the
        // synthetic-bean initialization.
        context.putValue("proxykey42", vertxCore.calculateEventLoopThreads(Config.VertxConfiguration));
        context.putValue("proxykey66", new SmallRyeContextPropagationRecorder().initializeManagedExecutor(executor));
        context.putValue("proxykey83", new QuartzRecorder().quartzSupportSupplier(Config.QuartzRuntimeConfig,
                Config.QuartzBuildTimeConfig, Optional.empty()));
        context.putValue("proxykey112", new SchedulerRecorder().createContext(Config.SchedulerConfig, executor, List.of()));
        HttpSecurityRecorder security = new HttpSecurityRecorder(new RuntimeValue<>(Config.HttpConfiguration_2),
                Config.HttpBuildTimeConfig);
        context.putValue("proxykey45", security.setupBasicAuth(Config.HttpBuildTimeConfig));
        run(context, new BannerProcessor$recordBanner921118789());
        // Logging is set up after the banner step. The returned listener is kept so that it can be
        // registered for shutdown at the end.
        ShutdownListener logging = new LoggingSetupRecorder(new RuntimeValue<>(Config.ConsoleRuntimeConfig))
                .initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, DiscoveredLogComponents.ofEmpty(), Map.of(),
                        false, null, List.of(), List.of(), List.of(), List.of(),
                        (RuntimeValue<Optional<Supplier<String>>>) context.getValue("proxykey75"), LaunchMode.NORMAL, false);
        // Router preparation and the data source, Flyway and Hibernate ORM bean steps run first,
        // and the runtime initialization of synthetic beans comes last in this group.
        run(context, new VertxHttpProcessor$preinitializeRouter1141331088(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new AgroalProcessor$generateDataSourceBeans109901991(),
                new FlywayProcessor$createBeans791155782(),
                new HibernateOrmCdiProcessor$generateDataSourceBeans560149093(),
                new SyntheticBeansProcessor$initRuntime975230615());
        // Flyway's start actions run before Hibernate ORM sets up its provider and starts its
        // persistence units with the bean container stored under proxykey122.
        new FlywayRecorder().doStartActions();
        HIBERNATE_ORM.setupPersistenceProvider(Config.HibernateOrmRuntimeConfig, Map.of());
        HIBERNATE_ORM.startAllPersistenceUnits((BeanContainer) context.getValue("proxykey122"));
        run(context,
                new ElytronSecurityJdbcProcessor$configureJdbcRealmAuthConfig173765586(),
                new ElytronSecurityLdapProcessor$configureLdapRealmAuthConfig1882363507(),
                new ElytronDeploymentProcessor$build1720347412(),
                new ElytronDeploymentProcessor$loadRealm1854033922(),
                new ElytronDeploymentProcessor$identityManager1083663394());
        // The CORS, authentication and permission handlers are stored before the router steps
        // further down run.
        context.putValue("proxykey35", new CORSRecorder(Config.HttpConfiguration_2).corsHandler());
        context.putValue("proxykey37", security.authenticationMechanismHandler(Config.HttpBuildTimeConfig.auth.proactive));
        context.putValue("proxykey38", security.permissionCheckHandler());
        ResteasyStandaloneRecorder rest = new ResteasyStandaloneRecorder(new RuntimeValue<>(Config.HttpConfiguration_2));
        rest.start(shutdown, Config.HttpBuildTimeConfig.virtual);
        // The request handler gets the supplier stored under proxykey68 and the shared executor.
        context.putValue("proxykey143", rest.vertxRequestHandler((Supplier) context.getValue("proxykey68"), executor,
                Config.ResteasyVertxConfig));
        // Opening the socket comes after the router is initialized and finalized.
        run(context, new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new VertxHttpProcessor$openSocket1866188241());
        // Registers the shutdown listeners in order: the one stored under proxykey147, then the
        // logging listener.
        new ShutdownRecorder(Config.ShutdownConfig).setListeners(
                List.of((ShutdownListener) context.getValue("proxykey147"), logging));
        // Prints the startup time under the application name, with prod as the profile.
        Timing.printStartupTime(getName(), null, Quarkus.class.getPackage().getImplementationVersion(), "", "prod", false,
                false);
    }

    @Override
    protected void doStop() {
        // Closes the context shared with the static initializer and doStart.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "quarkus-app";
    }

    private static void run(StartupContext context, StartupTask... steps) {
        // Steps are deployed one by one in argument order. An exception from one step stops the
        // rest and propagates to the caller.
        for (StartupTask step : steps) {
            step.deploy(context);
        }
    }
}
