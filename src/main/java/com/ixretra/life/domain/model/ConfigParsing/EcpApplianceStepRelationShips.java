/*
 * One relationship inside a permission, pairing an ability and a value with an interface name.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EcpApplianceStepRelationShips implements Serializable {
    private String ability;

    /**
     * interface is a Java keyword, so the annotation maps that JSON key onto relationInterface;
     * without it the field would stay null after parsing.
     */
    @SerializedName("interface")
    private String relationInterface;
    private String value;

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getRelationInterface() {
        return relationInterface;
    }

    public void setRelationInterface(String relationInterface) {
        this.relationInterface = relationInterface;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
