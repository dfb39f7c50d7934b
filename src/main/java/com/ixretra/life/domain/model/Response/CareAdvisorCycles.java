/*
 * Describes one cycle with a text description, a list of CareAdvisormachineCommands, disclaimers
 * and suggestion strings. Because it implements Serializable, every element in these lists must
 * also be serializable for Java serialization to succeed.
 */
package com.ixretra.life.domain.model.Response;

import java.io.Serializable;
import java.util.List;

public class CareAdvisorCycles implements Serializable {
    private String description;

    private List<CareAdvisormachineCommands> machineCommands;
    /**
     * Typed as List<Object>, so the elements carry no fixed type, and callers must check or cast
     * each one before use.
     */
    private List<Object> disclaimers;
     private List<String> suggestions;
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CareAdvisormachineCommands> getMachineCommands() {
        return machineCommands;
    }

    public void setMachineCommands(List<CareAdvisormachineCommands> machineCommands) {
        this.machineCommands = machineCommands;
    }

    public List<Object> getDisclaimers() {
        return disclaimers;
    }

    public void setDisclaimers(List<Object> disclaimers) {
        this.disclaimers = disclaimers;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }
}
