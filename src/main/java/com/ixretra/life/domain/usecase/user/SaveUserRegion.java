/*
 * Stores the user's chosen country, language and city as one document in the "userPreference"
 * JSONStore collection and reports the outcome as a Boolean result. The injected
 * JSONStoreRepository does the write, and act only shapes the document. The document's "data"
 * field holds the three values as a serialized JSON string rather than as a nested object. The
 * nested Input class carries the Android Context that the repository call needs along with the
 * three values. The repository setter has to run before act, because act uses the field without a
 * null check.
 */
package com.ixretra.life.domain.usecase.user;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveUserRegion extends AbstractResultUseCase<SaveUserRegion.Input, Boolean> {
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveUserRegion() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository jsonStoreRepository) {
        this.theJSONStoreRepository = jsonStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input input) {

        Map<String, SearchFieldType> noSecurityNumberIndexingSchema = new HashMap<>();
        noSecurityNumberIndexingSchema.put("localRegionData", SearchFieldType.STRING);
        noSecurityNumberIndexingSchema.put("data", SearchFieldType.STRING);

        // If any put throws, the stack trace is printed and the partly filled document is still
        // written.
        JSONObject document = new JSONObject();
        try {
            document.put("localRegionData", "localRegionData");
            JSONObject data = new JSONObject();
            // org.json drops a key whose value is null, so a null country, language or city is
            // simply missing from the stored string.
            data.put("country",input.getCountry());
            data.put("language",input.getLanguage());
            data.put("city",input.getCity());
            document.put("data",data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each emission of the add call becomes success(true), and the repository's own result
        // value is discarded. Errors from add are not mapped, so they reach the subscriber
        // unchanged.
        return theJSONStoreRepository
                .add("userPreference",document, input.getContext())
                .map(r->Result.success(true));
    }
    public static class Input{
        Context context;
        String country;
        String language;
        String city;

        public Input(Context context, String country, String language,String city) {
            this.context = context;
            this.country = country;
            this.language = language;
            this.city = city;
        }

        /**
         * Same as calling the constructor. The setters below can change any field afterwards, so
         * an Input is not fixed once built.
         */
        public static Input initialize(Context context, String country, String language,String city){
            return new Input(context,country,language,city);
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }
}
