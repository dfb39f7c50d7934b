/*
 * Collects the input for a drink-chilling request: a list of drinks and three temperatures. The
 * temperatures are kept as strings, so no unit or numeric range is checked here, and any parsing
 * falls to the code that reads them.
 */
package com.ixretra.life.domain.model.Request;

import com.ixretra.life.domain.model.Drink;

import java.util.List;

public class DrinksChillRequest {

    /**
     * Stored and returned as the same list reference; null until set.
     */
    private List<Drink> drinks;

    private String drinkStartTemperature;

    private String servingDesiredTemperature;

    private String refigeratorTemperature;

    public List<Drink> getDrinks() {
        return drinks;
    }

    public void setDrinks(List<Drink> drinks) {
        this.drinks = drinks;
    }

    public String getDrinkStartTemperature() {
        return drinkStartTemperature;
    }

    public void setDrinkStartTemperature(String drinkStartTemperature) {
        this.drinkStartTemperature = drinkStartTemperature;
    }

    public String getServingDesiredTemperature() {
        return servingDesiredTemperature;
    }

    public void setServingDesiredTemperature(String servingDesiredTemperature) {
        this.servingDesiredTemperature = servingDesiredTemperature;
    }

    public String getRefigeratorTemperature() {
        return refigeratorTemperature;
    }

    public void setRefigeratorTemperature(String refigeratorTemperature) {
        this.refigeratorTemperature = refigeratorTemperature;
    }
}
