/*
 * Keeps a lookup table of base components, keyed by name, namespace and module path, inside a
 * Cordova plugin. It answers queries for a component, its steps, one step by localization key and
 * value, or a named subcomponent. Callers fill the table with insertEcpBaseComponentsToMap before
 * any lookup. Every getter builds a composite key from its three strings and goes through
 * getEcpBaseComponent. Step and subcomponent queries then scan the lists held by the found
 * component in order. The map is the only state and is shared by all calls on one plugin instance.
 */
package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpComponentStep;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class EcpBaseComponentPlugin extends CordovaPlugin {

    /**
     * Keyed by value, not identity, through the inner key's equals and hashCode, so a key built
     * later from the same three strings finds the entry.
     */
    private Map<EcpBaseComponentCompositeKey, EcpBaseComponent> ecpBaseComponentsMap = new HashMap<>();

    @Override
    public void initialize(CordovaInterface cords, CordovaWebView webView) {
        super.initialize(cords, webView);
    }

    /**
     * Adds or replaces entries: a later component with the same name, namespace and module path
     * overwrites the earlier one, so for a list holding two such components the map keeps the
     * last. An empty list leaves the map unchanged, and existing entries are never removed here.
     */
    public void insertEcpBaseComponentsToMap(List<EcpBaseComponent> ecpBaseComponentsList) {
        if(!ecpBaseComponentsList.isEmpty()) {
            for (EcpBaseComponent ecpBaseComponent : ecpBaseComponentsList) {
                EcpBaseComponentCompositeKey mapKey = new EcpBaseComponentCompositeKey(ecpBaseComponent.getName(), ecpBaseComponent.getNamespace(), ecpBaseComponent.getModulePath());
                ecpBaseComponentsMap.put(mapKey, ecpBaseComponent);
            }
        }
    }

    /**
     * Returns the live map, so changes made by the caller affect every later lookup.
     */
    public Map<EcpBaseComponentCompositeKey, EcpBaseComponent> getEcpBaseComponentsMap() {
        return ecpBaseComponentsMap;
    }

    /**
     * Returns null both when the map is empty and when no entry matches the three strings.
     */
    public EcpBaseComponent getEcpBaseComponent(String baseComponentName, String nameSpace, String modulePath) {
        EcpBaseComponent ecpBaseComponent;
        EcpBaseComponentCompositeKey ecpBaseComponentCompositeKey = new EcpBaseComponentCompositeKey(baseComponentName, nameSpace, modulePath);
        if (!ecpBaseComponentsMap.isEmpty()) {
            ecpBaseComponent = ecpBaseComponentsMap.get(ecpBaseComponentCompositeKey);
        }else{
            return null;
        }
        return ecpBaseComponent;
    }

    /**
     * Expects the component to have been inserted, since the looked-up component is used directly
     * to read its steps; the component's own list is returned, not a copy.
     */
    public List<EcpComponentStep> getEcpComponentSteps(String baseComponentName, String nameSpace, String modulePath){
        EcpBaseComponent ecpBaseComponent = getEcpBaseComponent(baseComponentName, nameSpace, modulePath);
        List<EcpComponentStep> ecpComponentSteps = ecpBaseComponent.getSteps();
        if(ecpComponentSteps!=null){
            return ecpComponentSteps;
        }else{
            return null;
        }
    }

    /**
     * Only the three key parts of the given component are used, so the steps come from the stored
     * entry with that key, which can be a different object from the argument. The first step whose
     * localization key and value both match is returned, otherwise null.
     */
    public EcpComponentStep getEcpComponentStep(EcpBaseComponent ecpBaseComponent, String stepProperty, String stepValue){
        List<EcpComponentStep> ecpComponentSteps = getEcpComponentSteps(ecpBaseComponent.getName(), ecpBaseComponent.getNamespace(), ecpBaseComponent.getModulePath());
        if(ecpComponentSteps!=null) {
            for (EcpComponentStep step : ecpComponentSteps) {
                if(step.getLocalizationKey().equals(stepProperty) && step.getValue().equals(stepValue)){
                    return step;
                }
            }
        }
        return null;
    }

    /**
     * Hands back an empty list rather than the stored one when the component has no subcomponents,
     * so the loop in getSubComponent simply finds nothing.
     */
    private List<EcpBaseComponent> getEcpBaseComponentSubComponents(String baseComponentName, String nameSpace, String modulePath) throws EcpComponentException{
        EcpBaseComponent ecpBaseComponent = getEcpBaseComponent(baseComponentName, nameSpace, modulePath);
        List<EcpBaseComponent> subcomponents = ecpBaseComponent.getSubcomponents();
        if (!subcomponents.isEmpty()) {
            return subcomponents;
        }
        return Collections.emptyList();
    }

    /**
     * Matches on name, namespace and module path by string equality and returns the first hit, or
     * null when no subcomponent of the base component matches all three.
     */
    public EcpBaseComponent getSubComponent(String baseComponentName, String nameSpace, String modulePath, String subComponentName, String subComponentNameSpace, String subComponentModulePath) throws EcpComponentException{
        List<EcpBaseComponent> subList = getEcpBaseComponentSubComponents(baseComponentName, nameSpace, modulePath);
        for(EcpBaseComponent subComponent: subList){
            if(subComponent.getName().equals(subComponentName) && subComponent.getNamespace().equals(subComponentNameSpace) && subComponent.getModulePath().equals(subComponentModulePath)){
                return subComponent;
            }
        }
        return null;
    }

    /**
     * All three parts must be non-null, because equals and hashCode call methods on each of them.
     */
    public class EcpBaseComponentCompositeKey {

        private String name;
        private String namespace;
        private String modulePath;

        public EcpBaseComponentCompositeKey(String name, String namespace, String modulePath) {
            this.name = name;
            this.namespace = namespace;
            this.modulePath = modulePath;
        }

        public String getModulePath(){
            return modulePath;
        }

        public String getNameSpace(){
            return namespace;
        }

        public String getName(){
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof EcpBaseComponentCompositeKey)) return false;

            EcpBaseComponentCompositeKey ecpWebViewCompositeKey = (EcpBaseComponentCompositeKey) o;

            if (!getModulePath().equals(ecpWebViewCompositeKey.getModulePath())) return false;
            if(!getNameSpace().equals(ecpWebViewCompositeKey.getNameSpace())) return false;
            return getName().equals(ecpWebViewCompositeKey.getName());
        }

        @Override
        public int hashCode() {
            // Combines the parts in the same order that equals compares them, so two equal keys
            // always get the same hash, as HashMap requires.
            int result = getModulePath().hashCode();
            result = 31 * result + getNameSpace().hashCode();
            result = 31 * result + getName().hashCode();
            return result;
        }
    }

}
