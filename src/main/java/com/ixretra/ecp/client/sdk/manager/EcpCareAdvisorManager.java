/*
 * Turns a care-advisor core string and extended-profile string into components, each paired with
 * its value. It parses them with the state machine registered for an appliance number.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;
import android.util.Pair;

import com.ixretra.ecp.client.sdk.command.EcpComponentValue;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.commands.EcpCommandBuilder;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpApplianceProfile;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpStateMachine;
import com.ixretra.ecp.client.sdk.statemachine.EcpStateConnector;

import java.util.ArrayList;
import java.util.List;

public class EcpCareAdvisorManager extends EcpBaseManager
{
    public EcpCareAdvisorManager(Context context, EcpConfiguration ecpConfiguration)
    {
        super(context, ecpConfiguration);
    }

    /**
     * Extracts and parses components from the given hex string for the specified appliance.
     *
     */
    @Deprecated
    public List<Pair<EcpBaseComponent, EcpComponentValue>> getComponentsFromHex(
            EcpApplianceProfile applianceProfile, EcpApplianceNumber applianceNumber,
            String throwawayParam, String core, String extendedProfile) throws EcpException
    {

        // If no state machine is known for this appliance number, the method returns an empty list
        // instead of throwing. Callers cannot tell that case apart from a string that yields no
        // components.
        EcpStateMachine stateMachine = EcpStateConnector.findStateMachine(applianceNumber);
        List<Pair<EcpBaseComponent, EcpComponentValue>> result = new ArrayList<>();
        if (stateMachine == null)
        {
            return result;
        }
        // The command builder does the parsing. Each component is paired with the value it holds
        // once parsing is done, and the result keeps the builder's order.
        for (EcpBaseComponent component : EcpCommandBuilder
                .getComponentsFromCareAdvisorString(stateMachine, core, extendedProfile))
        {
            result.add(new Pair<>(component, component.getValue()));
        }
        return result;
    }

}
