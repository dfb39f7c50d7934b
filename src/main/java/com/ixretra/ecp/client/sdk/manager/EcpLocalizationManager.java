package com.ixretra.ecp.client.sdk.manager;

import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpLocalizationManager;
import com.ixretra.ecp.client.sdk.model.localization.EcpLocalizationProfile;

/**
 * Translations of one appliance's localisation profile. The app calls none of its operations.
 */
public class EcpLocalizationManager implements IEcpLocalizationManager {
    private final EcpLocalizationProfile profile;

    EcpLocalizationManager(EcpLocalizationProfile profile) {
        this.profile = profile;
    }
}
