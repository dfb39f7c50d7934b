/*
 * Wraps a list of ConnectedAppFavourites that Gson fills and writes. The list is exchanged as a
 * whole through its accessors.
 */
package com.ixretra.life.domain.model.Request.SaveFavourite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class Values {
    /**
     * Gson reads and writes this field under the JSON key connectedAppFavorites, not under the
     * Java field name.
     */
    @SerializedName("connectedAppFavorites")
    private List<ConnectedAppFavourites> connectedAppFavouritesList;

    public List<ConnectedAppFavourites> getConnectedAppFavouritesList() {
        return connectedAppFavouritesList;
    }

    public void setConnectedAppFavouritesList(List<ConnectedAppFavourites> connectedAppFavouritesList) {
        this.connectedAppFavouritesList = connectedAppFavouritesList;
    }
}
