/*
 * Implements a container bean with plain reflection, and create chooses its path from which fields
 * are set. A supplier's value is returned as is. A producer method is invoked on the declaring
 * bean, which is looked up in the container unless the method is static, with resolved arguments.
 * Otherwise the class is constructed, its @Inject and @ConfigProperty fields are injected and its
 * @PostConstruct methods are called, from the top superclass down. get picks by scope: dependent
 * beans are created anew, request-scoped beans share one lazily built client proxy, and other
 * scopes go to the container's active context.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

/**
 * A bean of the container, created the way ArC creates it: a bean class through its constructor,
 * {@link Inject} fields and {@link PostConstruct} methods, a producer method on its declaring bean,
 * or a supplied instance. Its types are its class with the superclasses and interfaces.
 */
public class GenericBean<T> implements InjectableBean<T> {

    private final String id;
    /**
     * For a producer bean this is the declaring class, not the produced type. create uses it to
     * find the declaring instance.
     */
    private final Class<?> beanClass;
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private final Class<? extends Annotation> scope;
    private final Method producer;
    private final Supplier<?> supplier;
    /**
     * The type the bean provides: the class itself, the producer's return type, or the supplied
     * type. types and the client proxy are built from it.
     */
    private final Class<?> type;
    /**
     * Volatile, so that a proxy published by one thread is fully visible to threads that read it
     * later.
     */
    private volatile T clientProxy;

    /** A bean whose instance the supplier gives. */
    public GenericBean(String id, Class<?> type, Supplier<?> supplier, Annotation... qualifiers) {
        this(id, type, type, Singleton.class, null, supplier, qualifiers);
    }

    /** A bean class, or with a producer method, the bean of that method's return type. */
    public GenericBean(Class<?> beanClass, Method producer) {
        // The id is the class name, with '#' and the method name appended for a producer. All
        // annotations of the class or method are passed on, and the private constructor keeps only
        // the qualifiers among them.
        this(beanClass.getName() + (producer == null ? "" : "#" + producer.getName()), beanClass,
                producer == null ? beanClass : producer.getReturnType(), scope(producer == null ? beanClass : producer),
                producer, null, (producer == null ? beanClass : producer).getAnnotations());
    }

    private GenericBean(String id, Class<?> beanClass, Class<?> type, Class<? extends Annotation> scope, Method producer,
            Supplier<?> supplier, Annotation... qualifiers) {
        this.id = id;
        this.beanClass = beanClass;
        this.scope = scope;
        this.producer = producer;
        this.supplier = supplier;
        this.type = type;
        addTypes(type);
        // Object is added on its own because the recursion through an interface stops at its null
        // superclass. Without this line, an interface type would lack Object.
        types.add(Object.class);
        for (Annotation qualifier : qualifiers) {
            if (qualifier.annotationType().isAnnotationPresent(Qualifier.class)) {
                this.qualifiers.add(qualifier);
            }
        }
        if (this.qualifiers.isEmpty()) {
            // @Default is given only when no qualifier was kept, and @Any is added to every bean.
            // For example, a bean with one kept qualifier Q ends with {Q, @Any}, and one with none
            // ends with {@Default, @Any}.
            this.qualifiers.add(Default.Literal.INSTANCE);
        }
        this.qualifiers.add(Any.Literal.INSTANCE);
    }

    private void addTypes(Class<?> type) {
        // Recursion stops at null, which is the superclass of Object and of interfaces, and also
        // when add returns false. As a result, an interface reached twice through a diamond is
        // walked only once.
        if (type != null && types.add(type)) {
            addTypes(type.getSuperclass());
            for (Class<?> i : type.getInterfaces()) {
                addTypes(i);
            }
        }
    }

    private static Class<? extends Annotation> scope(AnnotatedElement element) {
        // The first scope present wins, in this order. Any other scope annotation, or none, gives
        // Dependent.
        for (Class<? extends Annotation> scope : List.of(ApplicationScoped.class, Singleton.class, RequestScoped.class)) {
            if (element.isAnnotationPresent(scope)) {
                return scope;
            }
        }
        return Dependent.class;
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        if (scope == RequestScoped.class) {
            // The proxy stands in for the request-scoped instance wherever it is injected. One
            // proxy serves all requests, because each call on it looks up the current request's
            // instance.
            if (clientProxy == null) {
                clientProxy = clientProxy();
            }
            return clientProxy;
        }
        // Dependent beans are not cached: each get creates a new instance. For other scopes, the
        // active context returns its stored instance or calls create to make one.
        return scope == Dependent.class ? create(creationalContext)
                : Arc.container().getActiveContext(scope).get(this, creationalContext);
    }

    /** The client proxy of a request-scoped bean: each call goes to the instance of the current request. */
    @SuppressWarnings("unchecked")
    private T clientProxy() {
        try {
            // For an interface type the proxy extends Object and implements the interface; for a
            // class type it subclasses that class. getConstructor then needs a public no-argument
            // constructor on the generated class. Methods declared by Object are not intercepted,
            // so equals, hashCode and toString act on the proxy itself.
            return (T) new ByteBuddy().subclass(type.isInterface() ? Object.class : type)
                    .implement(type.isInterface() ? List.of(type) : List.of())
                    .method(ElementMatchers.not(ElementMatchers.isDeclaredBy(Object.class)))
                    .intercept(InvocationHandlerAdapter.of((proxy, method, args) -> method.invoke(
                            Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this)), args)))
                    .make().load(type.getClassLoader()).getLoaded().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the client proxy of bean " + id, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T create(CreationalContext<T> creationalContext) {
        try {
            if (supplier != null) {
                // The supplier takes precedence over the producer and constructor paths. Its value
                // is returned without field injection or @PostConstruct.
                return (T) supplier.get();
            }
            if (producer != null) {
                producer.setAccessible(true);
                // A non-static producer runs on the declaring bean's instance from the container,
                // so the declaring bean's scope decides whether that instance is shared.
                Object declaring = Modifier.isStatic(producer.getModifiers()) ? null
                        : Arc.container().instance(beanClass).get();
                return (T) producer.invoke(declaring, arguments(producer.getGenericParameterTypes(),
                        producer.getParameterAnnotations()));
            }
            // The loop keeps the last constructor, in getDeclaredConstructors order, that has
            // @Inject or takes no arguments. If none qualifies, the first declared constructor is
            // used and its parameters are resolved like injection points.
            Constructor<?> constructor = beanClass.getDeclaredConstructors()[0];
            for (Constructor<?> c : beanClass.getDeclaredConstructors()) {
                if (c.isAnnotationPresent(Inject.class) || c.getParameterCount() == 0) {
                    constructor = c;
                }
            }
            constructor.setAccessible(true);
            T instance = (T) constructor.newInstance(arguments(constructor.getGenericParameterTypes(),
                    constructor.getParameterAnnotations()));
            List<Class<?>> hierarchy = new ArrayList<>();
            // Inserting at index 0 orders the hierarchy from the top superclass down; for example,
            // Sub extends Base gives [Base, Sub]. Object is left out.
            for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class) || field.isAnnotationPresent(ConfigProperty.class)) {
                        field.setAccessible(true);
                        field.set(instance, resolve(field.getGenericType(), field.getAnnotations()));
                    }
                }
            }
            // This second pass starts only after every field in the hierarchy is injected, so
            // @PostConstruct methods see all injected fields.
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        method.setAccessible(true);
                        method.invoke(instance);
                    }
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException is a ReflectiveOperationException, so exceptions thrown by
            // a constructor, producer or @PostConstruct method are wrapped here as well.
            throw new IllegalStateException("Cannot create bean " + id, e);
        }
    }

    private static Object[] arguments(Type[] types, Annotation[][] annotations) {
        // types and annotations are parallel arrays with one entry per parameter, as the Method
        // and Constructor getters return them.
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            arguments[i] = resolve(types[i], annotations[i]);
        }
        return arguments;
    }

    /** Resolves an injection point: Instance, Event, a config property or a bean. */
    private static Object resolve(Type type, Annotation[] annotations) {
        Annotation[] qualifiers = Arrays.stream(annotations)
                .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
        Class<?> raw = raw(type);
        ConfigProperty property = (ConfigProperty) Arrays.stream(annotations)
                .filter(a -> a instanceof ConfigProperty).findFirst().orElse(null);
        // A configured value wins. Otherwise the annotation's defaultValue text is converted with
        // the converter for the raw type, and Optional.get throws if no such converter exists.
        if (property != null) {
            Optional<?> value = ConfigProvider.getConfig().getOptionalValue(property.name(), raw);
            return value.isPresent() ? value.get()
                    : ConfigProvider.getConfig().getConverter(raw).get().convert(property.defaultValue());
        }
        if (raw == Instance.class) {
            // Instance<X> and Event<X> are resolved by the raw class of X with the injection
            // point's qualifiers; for example, Instance<List<String>> selects by List.
            return Arc.container().select(raw(((ParameterizedType) type).getActualTypeArguments()[0]), qualifiers);
        }
        if (raw == Event.class) {
            return Arc.container().beanManager().getEvent()
                    .select(raw(((ParameterizedType) type).getActualTypeArguments()[0]), qualifiers);
        }
        // Any other injection point is a plain bean lookup, and the instance is obtained
        // immediately.
        return Arc.container().instance(raw, qualifiers).get();
    }

    private static Class<?> raw(Type type) {
        // Reduces a parameterized type to its raw class, for example List<String> to List.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
