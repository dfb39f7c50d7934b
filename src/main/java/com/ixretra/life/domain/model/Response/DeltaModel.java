/*
 * Holds a list of AllTypeAppliances named registeredAppliances, which is returned and replaced by
 * reference.
 */
package com.ixretra.life.domain.model.Response;

import java.util.ArrayList;

public class DeltaModel {

        public ArrayList<AllTypeAppliances> getRegisteredAppliances() {
                return registeredAppliances;
        }

        public void setRegisteredAppliances(ArrayList<AllTypeAppliances> registeredAppliances) {
                this.registeredAppliances = registeredAppliances;
        }

        /**
         * This field is package-private, so classes in this package can read or replace the list
         * directly without the accessors.
         */
        ArrayList<AllTypeAppliances> registeredAppliances;


}
