/*
 * Maps a device's onboarding reply onto GenericResponse plus one error code field.
 */
package com.ixretra.android.sdk.onboarding.models.provisioning2;

import com.ixretra.android.sdk.onboarding.models.GenericResponse;
import com.google.gson.annotations.SerializedName;

public class OnboardResponse extends GenericResponse {

    /**
     * Gson fills errorCode from whichever of these keys the JSON carries; if several appear, the
     * last one read wins.
     */
    @SerializedName(value = "ERROR_CODE",
            alternate = {"error_code", "ONBOARD_ERROR_CODE", "onboard_error_code",
                    "ONBOARD_STATUS_CODE", "onboard_status_code"})
    String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
