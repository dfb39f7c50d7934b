/*
 * Fixed string defaults for ECP fields: currency, appliance type, store id, provider, brand and
 * country code.
 */
package com.ixretra.life.data.constants;

public class ECPConstants {

    public static final String ECP_CURRENYCY = "EUR";

    public static final String ECP_APPLIANCE_TYPE = "Unknown";
    public static final String ECP_STOREID = "4585";
    public static final String ECP_PROVIDER = "IBMAP01";
    public static final String ECP_BRAND = "Ixretra";
    public static final String ECP_COUNTRY = "AU";
}
