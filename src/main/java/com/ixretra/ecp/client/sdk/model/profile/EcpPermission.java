package com.ixretra.ecp.client.sdk.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A permission of a component or step: an ability (ACCESS, VISIBILITY, SET) and its value
 * ("READ", "READWRITE", "HIDDEN", "VISIBLE", ...), both upper case.
 */
public class EcpPermission {
    public enum Ability {
        ACCESS, VISIBILITY, SET, UNKNOWN
    }

    @Expose
    @SerializedName("ability")
    private Ability ability;
    @Expose
    @SerializedName("value")
    private String value;

    public EcpPermission(Ability ability, String value) {
        this.ability = ability;
        this.value = value;
    }

    public static EcpPermission from(String ability, String value) {
        Ability a;
        try {
            a = Ability.valueOf(ability.toUpperCase());
        } catch (RuntimeException e) {
            a = Ability.UNKNOWN;
        }
        return new EcpPermission(a, value == null ? null : value.toUpperCase());
    }

    public Ability getAbility() {
        return ability;
    }

    public String getValue() {
        return value;
    }
}
