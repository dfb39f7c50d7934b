/*
 * Stand-in for the mobile-backend client's JSONStore: one collection of JSON documents, kept in a
 * file of the app's data folder. Each document gets an "_id"; finds return {"_id", "json"} objects
 * matched on the collection's search fields (top-level fields of the stored JSON).
 */
package com.worklight.jsonstore.api;

import com.worklight.jsonstore.database.SearchFieldType;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps every document of the collection in one JSON text file, which each call reads whole and,
 * when it changes anything, rewrites whole through a temporary file; the library keeps its
 * collections in a SQLite database instead.
 */
public class JSONStoreCollection {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String name;
    private final Map<String, SearchFieldType> searchFields = new LinkedHashMap<String, SearchFieldType>();
    private File file;

    public JSONStoreCollection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSearchField(String field, SearchFieldType type) {
        searchFields.put(field.toLowerCase(Locale.ROOT), type);
    }

    void attach(File file) throws JSONStoreException {
        this.file = file;
        if (!file.exists()) {
            write(emptyState());
        }
    }

    /** Adds one document; returns the number added. */
    public synchronized int addData(JSONObject data, JSONStoreAddOptions options) throws JSONStoreException {
        JSONObject state = read();
        try {
            int id = state.getInt("nextId");
            JSONObject doc = new JSONObject();
            doc.put("_id", id);
            doc.put("json", new JSONObject(data.toString()));
            doc.put("_dirty", options == null || options.isMarkDirty());
            state.getJSONArray("docs").put(doc);
            state.put("nextId", id + 1);
        } catch (JSONException e) {
            throw new JSONStoreException("add to " + name, e);
        }
        write(state);
        return 1;
    }

    /** The documents matching the query, each as {"_id", "json"}, in the order they were added. */
    public synchronized List<JSONObject> findDocuments(JSONStoreQueryParts query, JSONStoreFindOptions options)
            throws JSONStoreException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        try {
            JSONArray docs = read().getJSONArray("docs");
            for (int i = 0; i < docs.length(); i++) {
                JSONObject doc = docs.getJSONObject(i);
                JSONObject json = doc.getJSONObject("json");
                if (query == null || query.matches(index(json))) {
                    JSONObject result = new JSONObject();
                    result.put("_id", doc.getInt("_id"));
                    result.put("json", json);
                    found.add(result);
                }
            }
        } catch (JSONException e) {
            throw new JSONStoreException("find in " + name, e);
        }
        return found;
    }

    /** Replaces the "json" of the document whose "_id" the given object names. */
    public synchronized int replaceDocument(JSONObject document, JSONStoreReplaceOptions options)
            throws JSONStoreException {
        JSONObject state = read();
        try {
            int id = document.getInt("_id");
            JSONArray docs = state.getJSONArray("docs");
            for (int i = 0; i < docs.length(); i++) {
                JSONObject doc = docs.getJSONObject(i);
                if (doc.getInt("_id") == id) {
                    doc.put("json", new JSONObject(document.getJSONObject("json").toString()));
                    doc.put("_dirty", options == null || options.isMarkDirty());
                    write(state);
                    return 1;
                }
            }
        } catch (JSONException e) {
            throw new JSONStoreException("replace in " + name, e);
        }
        throw new JSONStoreException("no document to replace in " + name);
    }

    /** Removes every document; the collection stays open. */
    public synchronized void clearCollection() throws JSONStoreException {
        checkOpen();
        write(emptyState());
    }

    /** Removes the collection and its documents; it must be opened again before use. */
    public synchronized void removeCollection() throws JSONStoreException {
        checkOpen();
        if (file.exists() && !file.delete()) {
            throw new JSONStoreException("cannot remove " + name);
        }
        file = null;
    }

    private Map<String, String> index(JSONObject json) {
        Map<String, String> indexed = new HashMap<String, String>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String field = key.toLowerCase(Locale.ROOT);
            if (searchFields.containsKey(field) && !json.isNull(key)) {
                indexed.put(field, String.valueOf(json.opt(key)));
            }
        }
        return indexed;
    }

    private void checkOpen() throws JSONStoreException {
        if (file == null) {
            throw new JSONStoreException("collection " + name + " is not open");
        }
    }

    private static JSONObject emptyState() throws JSONStoreException {
        try {
            return new JSONObject().put("nextId", 1).put("docs", new JSONArray());
        } catch (JSONException e) {
            throw new JSONStoreException("state", e);
        }
    }

    private JSONObject read() throws JSONStoreException {
        checkOpen();
        if (!file.exists()) {
            return emptyState();
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new JSONObject(new String(bytes, 0, off, UTF8));
        } catch (IOException | JSONException e) {
            throw new JSONStoreException("read " + name, e);
        }
    }

    private void write(JSONObject state) throws JSONStoreException {
        checkOpen();
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(state.toString().getBytes(UTF8));
        } catch (IOException e) {
            throw new JSONStoreException("write " + name, e);
        }
        if (!tmp.renameTo(file)) {
            throw new JSONStoreException("write " + name);
        }
    }
}
