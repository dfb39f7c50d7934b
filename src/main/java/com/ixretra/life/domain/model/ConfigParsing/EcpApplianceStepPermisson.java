/*
 * One permission on a step: an ability name, a value, and a list of relationships to other
 * abilities, each field keyed by its own name.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import java.io.Serializable;
import java.util.List;

public class EcpApplianceStepPermisson implements Serializable {
    private String ability;
    private List<EcpApplianceStepRelationShips> relationships;
    private String value;

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public List<EcpApplianceStepRelationShips> getRelationships() {
        return relationships;
    }

    /**
     * Gson fills the relationships field directly from the JSON key relationships, so the spelling
     * of this setter's name plays no part in parsing.
     */
    public void setRelationShips(List<EcpApplianceStepRelationShips> relationShips) {
        this.relationships = relationShips;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
