/*
 * Stand-in for the mobile-backend client's JSONStore (its served jar needs Android-only native
 * libraries): the store of one app. Documents live in files under the app's data folder
 * (files/jsonstore/<collection>.json), so they outlast the process; which collections are open,
 * and with which search fields, is known only to this process, as openCollections set it.
 */
package com.worklight.jsonstore.api;

import android.content.Context;

import com.worklight.jsonstore.exceptions.JSONStoreException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WLJSONStore {

    private static final Map<String, WLJSONStore> STORES = new HashMap<String, WLJSONStore>();

    private final File folder;
    private final Map<String, JSONStoreCollection> open = new HashMap<String, JSONStoreCollection>();

    private WLJSONStore(File folder) {
        this.folder = folder;
    }

    public static synchronized WLJSONStore getInstance(Context context) {
        File folder = new File(context.getApplicationContext().getFilesDir(), "jsonstore");
        String key = folder.getAbsolutePath();
        WLJSONStore store = STORES.get(key);
        if (store == null) {
            store = new WLJSONStore(folder);
            STORES.put(key, store);
        }
        return store;
    }

    /** Opens each collection (creating its file when new) and makes it findable by name. */
    public synchronized void openCollections(List<JSONStoreCollection> collections) throws JSONStoreException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new JSONStoreException("cannot create " + folder);
        }
        for (JSONStoreCollection collection : collections) {
            collection.attach(new File(folder, collection.getName() + ".json"));
            open.put(collection.getName(), collection);
        }
    }

    /** The open collection of that name, or null when this process has not opened it. */
    public synchronized JSONStoreCollection getCollectionByName(String name) {
        return open.get(name);
    }
}
