package com.ixretra.life.domain.model;

import java.io.Serializable;

/**
 * The favourites part of a stored user profile (read only through the appliance's own favourites).
 */
public class ConnectedAppFavorites implements Serializable {
}
