/*
 * Turns an appliance number sent from the web layer as JSON into an EcpApplianceNumber, rejecting
 * it unless its three required parts are present.
 */
package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONObject;

/**
 * The web layer's access to appliance configuration. Appliance numbers arrive from it as
 * {"pnc", "elc", "serial_number", "mac"} objects.
 */
public class EcpConfigurationPlugin extends CordovaPlugin {

    public static EcpApplianceNumber createApplianceNumberFromArgs(JSONObject args) throws EcpException {
        if (args == null) {
            throw new EcpException("ECP0601", "No appliance number given");
        }
        String pnc = args.optString("pnc", null);
        String elc = args.optString("elc", null);
        // When "serial_number" is present, "sn" is not read at all, so
        // {"serial_number":"X","sn":"Y"} gives "X"; the same precedence holds for "mac" over
        // "mac_address".
        String serialNo = args.has("serial_number") ? args.optString("serial_number", null) : args.optString("sn", null);
        String mac = args.has("mac") ? args.optString("mac", null) : args.optString("mac_address", null);
        // The MAC address is optional and may reach the builder as null; pnc, elc and the serial
        // number must all be present.
        if (pnc == null || elc == null || serialNo == null) {
            throw new EcpException("ECP0601", "Appliance number needs pnc, elc and serial_number: " + args);
        }
        return new EcpApplianceNumber.Builder().pnc(pnc).elc(elc).serialNo(serialNo).macAddress(mac).build();
    }
}
