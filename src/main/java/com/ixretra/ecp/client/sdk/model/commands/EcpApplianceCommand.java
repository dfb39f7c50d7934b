package com.ixretra.ecp.client.sdk.model.commands;

import com.ixretra.ecp.client.sdk.model.schedule.Commands;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A command for an appliance as the commander takes it: who sends it (source), to what
 * (destination), the operation, and the property values to set, module by module.
 */
public class EcpApplianceCommand {
    @Expose @SerializedName("source") private String source;
    @Expose @SerializedName("destination") private String destination;
    @Expose @SerializedName("operation") private String operation;
    @Expose @SerializedName("commands") private List<Commands> commands;

    public EcpApplianceCommand(String source, String destination, String operation, List<Commands> commands) {
        this.source = source;
        this.destination = destination;
        this.operation = operation;
        this.commands = commands;
    }

    public String getSource() { return source; }
    public String getDestination() { return destination; }
    public String getOperation() { return operation; }
    public List<Commands> getCommands() { return commands; }
}
