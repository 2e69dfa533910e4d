/*
 * Holds the application's config roots as public static fields, each filled once when the class
 * initializes. They are read from a SmallRyeConfig built here and registered as the MicroProfile
 * config for this class loader. A root is filled either by ConfigInstantiator.handleObject or by
 * read, which walks the object's own fields. In read, nested groups recurse under a longer prefix,
 * maps collect keys from the property names under the prefix, and plain values are converted by
 * converter, falling back to the ConfigItem default or Optional.empty(). Static initializers run
 * in textual order, so the config is registered before any root below is filled.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.elytron.security.jdbc.JdbcSecurityRealmRuntimeConfig;
import io.quarkus.elytron.security.ldap.config.LdapSecurityRealmRuntimeConfig;
import io.quarkus.flyway.runtime.FlywayBuildTimeConfig;
import io.quarkus.flyway.runtime.FlywayRuntimeConfig;
import io.quarkus.hibernate.orm.runtime.HibernateOrmRuntimeConfig;
import io.quarkus.narayana.jta.runtime.TransactionManagerConfiguration;
import io.quarkus.quartz.runtime.QuartzBuildTimeConfig;
import io.quarkus.quartz.runtime.QuartzRuntimeConfig;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.scheduler.runtime.SchedulerConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * The config roots of the application, read from application.properties, system properties and
 * environment, with the {@link ConfigItem} defaults.
 */
public class Config {

    /**
     * In MicroProfile Config a higher ordinal wins, so the HttpHostConfigSource at
     * Integer.MIN_VALUE yields to any source with a higher ordinal.
     */
    static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE)).build();

    static {
        ConfigProviderResolver.instance().registerConfig(CONFIG, Config.class.getClassLoader());
    }

    /**
     * Several roots share the prefix quarkus.datasource, and each one reads only the fields its
     * own class declares.
     */
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig = read("quarkus.datasource", new DataSourcesRuntimeConfig());
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig = read("quarkus.datasource", new DataSourcesBuildTimeConfig());
    public static BannerRuntimeConfig BannerRuntimeConfig = read("quarkus.banner", new BannerRuntimeConfig());
    public static JdbcSecurityRealmRuntimeConfig JdbcSecurityRealmRuntimeConfig = read("quarkus.security.jdbc", new JdbcSecurityRealmRuntimeConfig());
    public static LdapSecurityRealmRuntimeConfig LdapSecurityRealmRuntimeConfig = ConfigInstantiator.handleObject(LdapSecurityRealmRuntimeConfig::new);
    public static VertxConfiguration VertxConfiguration = ConfigInstantiator.handleObject(VertxConfiguration::new);
    public static HttpBuildTimeConfig HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
    public static HttpConfiguration HttpConfiguration_2 = ConfigInstantiator.handleObject(HttpConfiguration::new);
    public static LiveReloadConfig LiveReloadConfig_2 = ConfigInstantiator.handleObject(LiveReloadConfig::new);
    public static ShutdownConfig ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);
    public static ThreadPoolConfig ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig = read("quarkus.datasource", new DataSourcesJdbcBuildTimeConfig());
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig = read("quarkus.datasource", new DataSourcesJdbcRuntimeConfig());
    public static TransactionManagerConfiguration TransactionManagerConfiguration = ConfigInstantiator.handleObject(TransactionManagerConfiguration::new);
    public static FlywayRuntimeConfig FlywayRuntimeConfig = read("quarkus.flyway", new FlywayRuntimeConfig());
    public static FlywayBuildTimeConfig FlywayBuildTimeConfig = read("quarkus.flyway", new FlywayBuildTimeConfig());
    public static HibernateOrmRuntimeConfig HibernateOrmRuntimeConfig = read("quarkus.hibernate-orm", new HibernateOrmRuntimeConfig());
    public static QuartzRuntimeConfig QuartzRuntimeConfig = read("quarkus.quartz", new QuartzRuntimeConfig());
    public static QuartzBuildTimeConfig QuartzBuildTimeConfig = read("quarkus.quartz", new QuartzBuildTimeConfig());
    public static SchedulerConfig SchedulerConfig = ConfigInstantiator.handleObject(SchedulerConfig::new);
    public static LogConfig LogConfig = ConfigInstantiator.handleObject(LogConfig::new);
    public static LogBuildTimeConfig LogBuildTimeConfig = ConfigInstantiator.handleObject(LogBuildTimeConfig::new);
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig = read("quarkus.console", new ConsoleRuntimeConfig());
    public static ResteasyVertxConfig ResteasyVertxConfig = ConfigInstantiator.handleObject(ResteasyVertxConfig::new);

    /**
     * Reads a root or group that ConfigInstantiator reads wrong: group and item names from
     * {@link ConfigItem#name()}, {@code <<parent>>} groups under their parent's prefix.
     */
    static <T> T read(String prefix, T o) {
        try {
            for (Field field : o.getClass().getDeclaredFields()) {
                // Synthetic, final and static fields are skipped.
                if (field.isSynthetic() || Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                // Without an explicit name, the field name is hyphenated: field maxSize under
                // prefix quarkus.flyway becomes quarkus.flyway.max-size. The PARENT name maps the
                // field to the prefix itself.
                String name = item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)
                        ? StringUtil.hyphenate(field.getName()) : item.name();
                String fullName = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                Class<?> type = field.getType();
                if (type.isAnnotationPresent(ConfigGroup.class)) {
                    // A group is built with its public no-argument constructor and read
                    // recursively under the full name.
                    field.set(o, read(fullName, type.getConstructor().newInstance()));
                } else if (type == Map.class) {
                    // A map named PARENT gets an empty map instead of being read.
                    field.set(o, name.equals(ConfigItem.PARENT) ? new HashMap<>() : readMap(fullName, field.getGenericType()));
                } else {
                    ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
                    // A @ConvertWith converter is instantiated through its public no-argument
                    // constructor and passed down to the element converter.
                    Converter<?> converter = converter(field.getGenericType(),
                            convertWith == null ? null : convertWith.value().getConstructor().newInstance());
                    String defaultValue = item == null ? ConfigItem.NO_DEFAULT : item.defaultValue();
                    // A configured value wins, then a declared default converted with the same
                    // converter, then Optional.empty() for Optional fields. Any other field keeps
                    // the value its class initializer gave it.
                    Optional<?> value = CONFIG.getOptionalValue(fullName, converter);
                    if (value.isPresent()) {
                        field.set(o, value.get());
                    } else if (!defaultValue.equals(ConfigItem.NO_DEFAULT)) {
                        field.set(o, converter.convert(defaultValue));
                    } else if (type == Optional.class) {
                        field.set(o, Optional.empty());
                    }
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            // Reflective failures are rethrown unchecked, including a missing public no-argument
            // constructor. During static initialization this makes Config's class initialization
            // fail.
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> readMap(String prefix, Type type) throws ReflectiveOperationException {
        // The value type is the second type argument, for example X in Map<String, X>, and it must
        // be a plain class.
        Class<?> valueType = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        Map<String, Object> map = new HashMap<>();
        for (String name : CONFIG.getPropertyNames()) {
            // The key is the first segment after the prefix and a dot: under prefix a.b, property
            // a.b.k1.url gives k1, while a.bc.x does not match. containsKey stops a key that has
            // several properties from being read more than once.
            String key = name.startsWith(prefix + ".") ? name.substring(prefix.length() + 1).split("\\.")[0] : null;
            if (key != null && !map.containsKey(key)) {
                // Group values are read as whole groups under prefix.key, and other values are
                // read from prefix.key itself.
                map.put(key, valueType.isAnnotationPresent(ConfigGroup.class)
                        ? read(prefix + "." + key, valueType.getConstructor().newInstance())
                        : CONFIG.getValue(prefix + "." + key, valueType));
            }
        }
        return map;
    }

    static Converter<?> converter(Type type, Converter<?> converter) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        // Optional and List wrap the converter of their element type, recursing for nesting. For
        // example, Optional<List<String>> becomes an Optional converter around a collection
        // converter around the String converter.
        if (raw == Optional.class || raw == List.class) {
            Converter<?> element = converter(((ParameterizedType) type).getActualTypeArguments()[0], converter);
            return raw == Optional.class ? Converters.newOptionalConverter(element)
                    : Converters.newCollectionConverter(element, ArrayList::new);
        }
        // A @ConvertWith converter takes precedence over the type's own converter. Enums use
        // HyphenateEnumConverter, and every other type needs a converter registered in CONFIG.
        return converter != null ? converter : raw.isEnum() ? new HyphenateEnumConverter(raw) : CONFIG.requireConverter(raw);
    }
}
