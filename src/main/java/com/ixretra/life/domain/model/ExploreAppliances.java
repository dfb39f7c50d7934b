/*
 * Groups a list of ExploreCards under one appliance type and numeric id.
 */
package com.ixretra.life.domain.model;

import java.util.ArrayList;

public class ExploreAppliances {
    public int id;
    public String applianceType;
    public ArrayList<com.ixretra.life.domain.model.ExploreCards> exploreCards;
}
