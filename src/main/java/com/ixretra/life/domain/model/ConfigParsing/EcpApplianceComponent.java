/*
 * Holds one configurable appliance component as read from JSON. Gson's SerializedName annotations
 * map the keys namespace and path onto nameSpace and modulePath, and the other keys match their
 * field names. A component carries its bounds (minValue, maxValue, increment), its current value
 * as text, and its choices as a list of EcpApplianceComponentStep, each of which nests metadata
 * and permissions. Two further lists hold EcpOverriddenStep objects from the client SDK beside the
 * parsed steps. The class only stores values: no setter checks ranges, nulls or whether min, max
 * and increment agree, so callers must do that.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcpApplianceComponent {

    private String name;
    /**
     * Gson fills this field from the JSON key namespace, so renaming the Java field does not
     * change the key it is parsed from.
     */
    @SerializedName("namespace")
    private String nameSpace;
    /**
     * Filled from the JSON key path, not modulePath.
     */
    @SerializedName("path")
    private String modulePath;
    private String id;
    private String hacl;
    private String localizationKey;
    private String descriptionKey;
    /**
     * The current setting is kept as a String although the bounds below are ints, so comparing it
     * against them needs a parse by the caller.
     */
    private String value;
    private List<EcpApplianceComponentStep> steps;
    /**
     * This list and ecpStepListUS use the SDK type EcpOverriddenStep, while steps uses the local
     * EcpApplianceComponentStep; nothing in this class converts between the two kinds.
     */
    private List<EcpOverriddenStep> ecpOverriddenStepList;
    /**
     * When the JSON omits these keys the primitives stay 0, so a component without a range reads
     * as min 0, max 0 and increment 0 rather than as missing.
     */
    private int maxValue;
    private int minValue;
    private int increment;
    /**
     * Both flags stay false when their key is absent from the JSON.
     */
    private boolean access;
    private boolean visibility;
    private String valueLocalizationKey;
    private String bitSize;
    private String dataFormat;
    private List<EcpOverriddenStep> ecpStepListUS;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getModulePath() {
        return modulePath;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHacl() {
        return hacl;
    }

    public void setHacl(String hacl) {
        this.hacl = hacl;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    public void setLocalizationKey(String localizationKey) {
        this.localizationKey = localizationKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public void setDescriptionKey(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<EcpApplianceComponentStep> getSteps() {
        return steps;
    }

    public void setSteps(List<EcpApplianceComponentStep> steps) {
        this.steps = steps;
    }

    public List<EcpOverriddenStep> getEcpOverriddenStepList() {
        return ecpOverriddenStepList;
    }

    public void setEcpOverriddenStepList(List<EcpOverriddenStep> ecpOverriddenStepList) {
        this.ecpOverriddenStepList = ecpOverriddenStepList;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    /**
     * Gson reads and writes fields rather than accessors, so the get or is prefix here has no
     * effect on the JSON key, which stays access.
     */
    public boolean getAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public String getValueLocalizationKey() {
        return valueLocalizationKey;
    }

    public void setValueLocalizationKey(String valueLocalizationKey) {
        this.valueLocalizationKey = valueLocalizationKey;
    }

    public String getBitSize() {
        return bitSize;
    }

    public void setBitSize(String bitSize) {
        this.bitSize = bitSize;
    }

    public String getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(String dataFormat) {
        this.dataFormat = dataFormat;
    }

    public List<EcpOverriddenStep> getEcpStepListUS() {
        return ecpStepListUS;
    }

    public void setEcpStepListUS(List<EcpOverriddenStep> ecpStepListUS) {
        this.ecpStepListUS = ecpStepListUS;
    }

    @Override
    public String toString() {
        return "EcpApplianceComponent{" +
                "name='" + name + '\'' +
                ", nameSpace='" + nameSpace + '\'' +
                ", modulePath='" + modulePath + '\'' +
                ", id=" + id +
                ", hacl='" + hacl + '\'' +
                ", localizationKey='" + localizationKey + '\'' +
                ", descriptionKey='" + descriptionKey + '\'' +
                ", value='" + value + '\'' +
                ", steps=" + steps +
                ", ecpOverriddenStepList=" + ecpOverriddenStepList +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", increment=" + increment +
                ", access=" + access +
                ", visibility=" + visibility +
                '}';
    }

}
