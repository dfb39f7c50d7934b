/*
 * Turns component-and-value pairs into an appliance command and sends it through the router, and
 * reads care advisor HACL messages back into components. Both asynchronous methods wrap the work
 * in Observable.fromCallable and hand it, with the callback, to EcpCallExecutor. Reading a HACL
 * message needs the appliance's state machine. That machine is taken from the state connector or
 * else built from the stored configuration, and the profile is fetched first if the configuration
 * lacks it.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;
import android.util.Pair;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.command.EcpComponentValue;
import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpRemoteControlManager;
import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand;
import com.ixretra.ecp.client.sdk.model.commands.EcpCommandBuilder;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpStateMachine;
import com.ixretra.ecp.client.sdk.router.EcpCarrier;
import com.ixretra.ecp.client.sdk.statemachine.EcpStateConnector;
import com.ixretra.ecp.client.sdk.util.EcpCallExecutor;

import java.util.List;

import io.reactivex.Observable;

/**
 * Commands to appliances, built from components of their profile.
 */
public class EcpRemoteControlManager extends EcpBaseManager implements IEcpRemoteControlManager {

    EcpRemoteControlManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }

    /**
     * Fails (with ECP0301) when a pair has no component or value, or the components belong to no
     * appliance; otherwise the commander's answer arrives with the command sent.
     */
    @Override
    public void sendCommandAsync(EcpCallback<Pair<EcpApplianceCommand, EcpSendCommandResponse>> callback,
                                 List<Pair<EcpBaseComponent, EcpComponentValue>> components,
                                 String source, String destination, String operation) {
        EcpCallExecutor.executeAsync(callback, Observable.fromCallable(() -> {
            // The command is built before the appliance is looked up, so a pair lacking a
            // component or a value fails here even when the rest of the list is fine.
            EcpApplianceCommand command = EcpCommandBuilder.build(components, source, destination, operation);
            // The appliance is taken from the first component, and the other components are not
            // checked against it. An empty list builds an empty command and then fails on the next
            // check.
            EcpApplianceNumber applianceNumber = components.isEmpty() ? null : components.get(0).first.getApplianceNumber();
            if (applianceNumber == null) {
                throw new EcpComponentException("Command without an appliance");
            }
            Pair<EcpSendCommandResponse, EcpCarrier> sent = getRouter().sendCommand(applianceNumber, command);
            // A null router answer still succeeds, with a null response paired with the command.
            return new Pair<>(command, sent == null ? null : sent.first);
        }));
    }

    @Override
    public List<EcpBaseComponent> baseComponentsFrom(String hacl, String haclMessage, String extendedProfile,
                                                     EcpApplianceNumber applianceNumber) throws EcpException {
        EcpStateMachine stateMachine = EcpStateConnector.findStateMachine(applianceNumber);
        // Without a state machine from the connector, one is built from the stored configuration
        // instead.
        if (stateMachine == null) {
            if (getEcpConfiguration().findConfigurationByApplianceNumber(applianceNumber) == null) {
                // The profile is fetched only for its side effect of keeping the profile in the
                // configuration. The returned bundle is ignored and the configuration lookup is
                // repeated on the next statement.
                EcpSdk.getEcpConfigurationManager(getContext(), getEcpConfiguration()).getConfigurationProfile(applianceNumber);
            }
            stateMachine = EcpStateMachine.from(applianceNumber,
                    getEcpConfiguration().findConfigurationByApplianceNumber(applianceNumber), true);
        }
        return EcpCommandBuilder.getComponentsFromHaclMessage(stateMachine, hacl, haclMessage, extendedProfile);
    }

    @Override
    public void baseComponentsFromAsync(EcpCallback<List<EcpBaseComponent>> callback, String hacl, String haclMessage,
                                        String extendedProfile, EcpApplianceNumber applianceNumber) {
        EcpCallExecutor.executeAsync(callback, Observable.fromCallable(() ->
                baseComponentsFrom(hacl, haclMessage, extendedProfile, applianceNumber)));
    }
}
