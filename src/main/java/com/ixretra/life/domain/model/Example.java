/*
 * Gson fills this class from the response. The Java field name differs from the JSON key, so
 * renaming the field is harmless, but changing the annotation breaks parsing.
 */
package com.ixretra.life.domain.model;

import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The favourites of one appliance, as getFavoriteBySrNo answers them under "connectedAppFav".
 */
public class Example implements Serializable {

    @SerializedName("connectedAppFav")
    private List<ConnectedAppFavourites> connectedAppFavourites;

    /**
     * Null when the response has no connectedAppFav key, since Gson leaves absent fields unset.
     */
    public List<ConnectedAppFavourites> getConnectedAppFavourites() {
        return connectedAppFavourites;
    }

    public void setConnectedAppFavourites(List<ConnectedAppFavourites> connectedAppFavourites) {
        this.connectedAppFavourites = connectedAppFavourites;
    }
}
