/*
 * Opens a JSONStore collection through the repository and reports the outcome as a Result. Callers
 * build an Input holding the Android Context, the collection name and a map from search field
 * names to their types. act unpacks these in the order the repository's open expects. Each value
 * that open emits becomes Result.success(true), and errors from the Observable reach the
 * subscriber unchanged, because map does not touch them.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

public class InitializeJSONStore extends AbstractResultUseCase<InitializeJSONStore.Input, Boolean> {

    /**
     * Set once by the injector after construction; act dereferences it without a null check, so
     * running act before injection throws NullPointerException.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public InitializeJSONStore() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input useCaseInput) {
        // The argument order is name, fields, context, while Input's constructor takes context
        // first. The emitted value is never inspected: whatever open emits, map turns it into
        // success(true).
        return theJSONStoreRepository.open(useCaseInput.getCollectionName(), useCaseInput.getSearchFields(), useCaseInput.getContext())
                .map(booleanResult -> Result.success(true));
    }

    /**
     * Mutable holder whose setters let one Input be reused for another collection. The map is
     * stored by reference, so changes the caller makes to it later are seen through
     * getSearchFields.
     */
    public static class Input {
        Context context;
        HashMap<String, SearchFieldType> searchFields;
        String collectionName;


        public Input(Context context ,HashMap<String, SearchFieldType> searchFields,  String collectionName) {
            this.context = context;
            this.searchFields = searchFields;
            this.collectionName = collectionName;
        }

        /**
         * Static shortcut to the constructor with the same argument order.
         */
        public static Input initialize(Context context, HashMap<String, SearchFieldType> searchFields, String collectionName) {
            return new Input(context,searchFields,collectionName);
        }

        public String getCollectionName() {
            return collectionName;
        }

        public HashMap<String, SearchFieldType> getSearchFields() {
            return searchFields;
        }

        public void setSearchFields(HashMap<String, SearchFieldType> searchFields) {
            this.searchFields = searchFields;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setCollectionName(String collectionName) {
            this.collectionName = collectionName;
        }
    }
}
