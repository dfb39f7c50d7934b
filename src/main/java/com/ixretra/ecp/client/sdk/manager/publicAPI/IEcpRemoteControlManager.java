package com.ixretra.ecp.client.sdk.manager.publicAPI;

import android.util.Pair;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.command.EcpComponentValue;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;

import java.util.List;

public interface IEcpRemoteControlManager {
    /**
     * Sends the values to the appliance the components belong to, as one command from
     * {@code source} to {@code destination} with {@code operation}.
     */
    void sendCommandAsync(EcpCallback<Pair<EcpApplianceCommand, EcpSendCommandResponse>> callback,
                          List<Pair<EcpBaseComponent, EcpComponentValue>> components,
                          String source, String destination, String operation);

    /** The components (with values) that a HACL message sets on the appliance. */
    List<EcpBaseComponent> baseComponentsFrom(String hacl, String haclMessage, String extendedProfile,
                                              EcpApplianceNumber applianceNumber) throws EcpException;

    void baseComponentsFromAsync(EcpCallback<List<EcpBaseComponent>> callback, String hacl, String haclMessage,
                                 String extendedProfile, EcpApplianceNumber applianceNumber);
}
