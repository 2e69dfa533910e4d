package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the beans that are available at static init, before the runtime-init beans.
 */
public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

     @Override
     public void deploy(StartupContext context){
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
     }

    public void deploy_0(StartupContext context, Object[] params){ 

        // supplier for the datasource health support bean
        ArcRecorder arcrecorder = new ArcRecorder();
        // The map below reads "proxykey117", so this put must stay ahead of the map filling.
        context.putValue("proxykey117", arcrecorder.createSupplier((RuntimeValue)context.getValue("proxykey23")));
        // beans supplied at static init
        Map staticMap = new HashMap<String, Object>();
        staticMap.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey64"));
        staticMap.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey117"));
        // Static-init beans go through initStaticSupplierBeans, not initRuntimeSupplierBeans.
        arcrecorder.initStaticSupplierBeans(staticMap);
    }    

    public Object[] $quarkus$createArray(){ 
    	return new Object[]{};
    }
}
