/*
 * Wraps the on-device JSON document store. open registers a named collection with its search
 * fields. add, get, update and remove then look that collection up by name in the store instance
 * for the given Context, and add, find, replace documents in it or remove it. Failures come back
 * as false, or as an empty list from get, not as exceptions, and the exception detail is dropped.
 */
package com.ixretra.life.data.service;

import android.content.Context;

import com.worklight.jsonstore.api.JSONStoreAddOptions;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryParts;
import com.worklight.jsonstore.api.JSONStoreReplaceOptions;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.database.SearchFieldType;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class JSONStoreService {

    /**
     * Each entry of searchFields is set on the collection before it is opened, so a field must be
     * in this map to be searchable. An empty map opens the collection with no search fields.
     */
    public Boolean open(String collectionName, HashMap<String, SearchFieldType> searchFields, Context context) {

        try {
            JSONStoreCollection collection = new JSONStoreCollection(collectionName);
            final Set<Map.Entry<String, SearchFieldType>> entries = searchFields.entrySet();
            for (Map.Entry<String, SearchFieldType> entry : entries) {
                collection.setSearchField(entry.getKey(), entry.getValue());
            }
            List<JSONStoreCollection> collections = new LinkedList<JSONStoreCollection>();
            collections.add(collection);
            WLJSONStore store;
            store = WLJSONStore.getInstance(context);
            store.openCollections(collections);
        } catch (JSONStoreException e) {
            return false;
        }
        return true;
    }

    public Boolean add(String collectionName, JSONObject data, Context context){
        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName(collectionName);
            JSONStoreAddOptions options = new JSONStoreAddOptions();
            // The document is marked dirty, so the store records it as a local change.
            options.setMarkDirty(true);
            collection.addData(data, options);
        } catch (JSONStoreException e){
            return false;
        }
        return true;
    }

    public List<JSONObject> get(String collectionName, JSONStoreQueryParts queryParts, JSONStoreFindOptions findOptions, Context context){
        List<JSONObject> result = new ArrayList<JSONObject>();
        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName(collectionName);
             // On success the store's list replaces the empty one made above. queryParts and
             // findOptions are handed over unchanged, so filtering, limits and sorting are
             // whatever the caller put in them.
             result = collection.findDocuments(queryParts,findOptions);
        } catch (JSONStoreException e){
            // on failure an empty list is returned
        }
        return result;
    }

    public Boolean update(String collectionName, JSONObject data, Context context){
        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName(collectionName);
            JSONStoreReplaceOptions replaceOptions = new JSONStoreReplaceOptions();
            // Like add, the replacement is marked dirty so it is recorded as a local change.
            replaceOptions.setMarkDirty(true);
            collection.replaceDocument(data, replaceOptions);
        } catch (JSONStoreException e){
            return false;
        }
        return true;
    }

    public Boolean remove(String collectionName, Context context){
        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName(collectionName);
            // Removes the whole named collection with its documents, not a single document, which
            // is why no document is passed in.
            collection.removeCollection();
        }catch (JSONStoreException e){
            return false;
        }
        return true;
    }
}
