/*
 * Wraps a list of Drink objects. getDrinks returns the stored ArrayList itself, or null when none
 * was set.
 */
package com.ixretra.life.domain.model.Response;

import com.ixretra.life.domain.model.Drink;

import java.util.ArrayList;

public class DrinkResponse {

    private ArrayList<Drink> drinks;

    public ArrayList<Drink> getDrinks() {
        return drinks;
    }

    public void setDrinks(ArrayList<Drink> drinks) {
        this.drinks = drinks;
    }
}
