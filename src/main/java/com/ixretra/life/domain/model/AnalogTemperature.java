package com.ixretra.life.domain.model;

import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;

/**
 * The AnalogTemperature step of a stored favourite; it has the fields of any favourite step.
 */
public class AnalogTemperature extends ComponentDetails {
}
