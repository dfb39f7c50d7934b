/*
 * Data placeholder for results without content; the private constructor leaves VALUE as the only
 * instance.
 */
package com.ixretra.life.domain.core;

public final class Empty {

    public static final Empty VALUE = new Empty();

    private Empty() {

    }

    @Override
    public String toString() {
        return "Empty{}";
    }

}
