/*
 * Wraps a list of BlenderPresets. The ArrayList is returned and stored by reference, so changes
 * made through it are seen here.
 */
package com.ixretra.life.domain.model.Response;

import java.util.ArrayList;

public class BlenderPresetsResponse {
    private ArrayList<BlenderPresets> presets;

    public ArrayList<BlenderPresets> getPresets() {
        return presets;
    }

    public void setPresets(ArrayList<BlenderPresets> presets) {
        this.presets = presets;
    }
}
