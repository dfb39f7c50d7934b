/*
 * Mutable holder describing a fridge sub-setting change: four independent flags plus a value
 * string. The flags default to false, and nothing stops several being true at once, so readers
 * must check each one.
 */
package com.ixretra.life.domain.utils.Events.Fridge;

public class SubFridgeStateChange {
    private boolean isQuickFreezeChange = false;
    private boolean isQuickChillChange = false;
    private boolean isDrinkChillChange = false;
    private boolean isIceMakerChange = false;
    /**
     * Defaults to the empty string, so getValue returns null only if null is explicitly set.
     */
    private String value = "";

    public boolean isQuickFreezeChange() {
        return isQuickFreezeChange;
    }

    public void setQuickFreezeChange(boolean quickFreezeChange) {
        isQuickFreezeChange = quickFreezeChange;
    }

    public boolean isQuickChillChange() {
        return isQuickChillChange;
    }

    public void setQuickChillChange(boolean quickChillChange) {
        isQuickChillChange = quickChillChange;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isDrinkChillChange() {
        return isDrinkChillChange;
    }

    public void setDrinkChillChange(boolean drinkChillChange) {
        isDrinkChillChange = drinkChillChange;
    }

    public boolean isIceMakerChange() {
        return isIceMakerChange;
    }

    public void setIceMakerChange(boolean iceMakerChange) {
        isIceMakerChange = iceMakerChange;
    }
}
