/*
 * Wraps a Reported object, which is reachable through the public field or through its getter and
 * setter.
 */
package com.ixretra.life.domain.model.Response;

public class Properties{
        public Reported reported;

    public Reported getReported() {
        return reported;
    }

    public void setReported(Reported reported) {
        this.reported = reported;
    }
}
