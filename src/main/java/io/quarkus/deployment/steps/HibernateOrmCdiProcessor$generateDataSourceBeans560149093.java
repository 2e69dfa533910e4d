/*
 * Builds a PreGeneratedProxies object whose map links each entity class name to a holder giving
 * its proxy class name and its proxy interfaces, then hands it to a HibernateOrmRecorder. With
 * that recorder it creates a session-factory supplier and a session supplier for "<default>" and
 * stores them under "proxykey94" and "proxykey95". Every holder gets a fresh set whose only
 * element is org.hibernate.proxy.HibernateProxy.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;

public class HibernateOrmCdiProcessor$generateDataSourceBeans560149093 implements io.quarkus.runtime.StartupTask {
    public HibernateOrmCdiProcessor$generateDataSourceBeans560149093() {
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HibernateOrmCdiProcessor.generateDataSourceBeans");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] os) {
        // The proxies object must be complete before the recorder is built, because the recorder
        // receives it through its constructor; entries added after that line would come too late.
        io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies proxies = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies();
        // The map is keyed by entity class name. Putting a duplicate key into this HashMap
        // replaces the earlier holder, so each entity must appear once. There are eight entries.
        Object proxyMap = new java.util.HashMap();
        io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        // A TreeSet keeps the interface names sorted and ignores repeats, so adding the same name
        // twice still leaves one element.
        Object val = new java.util.TreeSet();
        Object proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        // The proxy class name is the map key followed by "$HibernateProxy$" and a suffix; for
        // example, the key ending in "Plan" maps to a class name that begins with that key.
        holder.setClassName("org.kie.processmigration.model.Plan$HibernateProxy$PGAyKZRZ");
        ((java.util.Map)proxyMap).put("org.kie.processmigration.model.Plan", holder);
        // A new holder and a new set are created for each entity; reusing the old ones would make
        // several map entries share one object, so later setters would overwrite earlier entries.
        holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        val = new java.util.TreeSet();
        proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        holder.setClassName("org.kie.processmigration.model.Execution$HibernateProxy$zWJu0VPr");
        ((java.util.Map)proxyMap).put("org.kie.processmigration.model.Execution", holder);
        holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        val = new java.util.TreeSet();
        proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        holder.setClassName("org.kie.processmigration.model.ProcessRef$HibernateProxy$dre8wNIU");
        ((java.util.Map)proxyMap).put("org.kie.processmigration.model.ProcessRef", holder);
        holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        val = new java.util.TreeSet();
        proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        holder.setClassName("org.kie.processmigration.model.MigrationReport$HibernateProxy$mjDIDwlw");
        ((java.util.Map)proxyMap).put("org.kie.processmigration.model.MigrationReport", holder);
        holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        val = new java.util.TreeSet();
        proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        holder.setClassName("org.kie.processmigration.model.Migration$HibernateProxy$iUwv8NIz");
        ((java.util.Map)proxyMap).put("org.kie.processmigration.model.Migration", holder);
        holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        val = new java.util.TreeSet();
        proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        // The Panache base types are entered in the same way as the model entities, each keyed by
        // its own class name.
        holder.setClassName("io.quarkus.hibernate.orm.panache.PanacheEntityBase$HibernateProxy$jBaQzsbm");
        ((java.util.Map)proxyMap).put("io.quarkus.hibernate.orm.panache.PanacheEntityBase", holder);
        holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        val = new java.util.TreeSet();
        proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        holder.setClassName("org.kie.processmigration.model.MigrationDefinition$HibernateProxy$MEkSkc6i");
        ((java.util.Map)proxyMap).put("org.kie.processmigration.model.MigrationDefinition", holder);
        holder = new io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder();
        val = new java.util.TreeSet();
        proxyInterfaces_element = "org.hibernate.proxy.HibernateProxy";
        ((java.util.Collection)val).add(proxyInterfaces_element);
        holder.setProxyInterfaces((java.util.Set)val);
        holder.setClassName("io.quarkus.hibernate.orm.panache.PanacheEntity$HibernateProxy$auZPy7Rp");
        ((java.util.Map)proxyMap).put("io.quarkus.hibernate.orm.panache.PanacheEntity", holder);
        // The variables are declared as Object and cast at each use; the Map and Set casts succeed
        // because the objects are a HashMap and a TreeSet.
        proxies.setProxies((java.util.Map)proxyMap);
        HibernateOrmRecorder recorder = new HibernateOrmRecorder(proxies);
        // Both suppliers come from the same recorder and name, so they share the proxies passed to
        // its constructor.
        Object proxyKey94 = recorder.sessionFactorySupplier("<default>");
        context.putValue("proxykey94", proxyKey94);
        // The session supplier is stored under its own key, separate from the session factory
        // stored just above.
        Object proxyKey95 = recorder.sessionSupplier("<default>");
        context.putValue("proxykey95", proxyKey95);

    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }
}
