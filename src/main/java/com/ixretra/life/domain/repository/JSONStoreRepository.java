/*
 * Declares asynchronous access to named JSONStore collections tied to a Context. It covers opening
 * with searchable field types, adding or updating one JSON document, and finding documents by
 * query parts and find options.
 */
package com.ixretra.life.domain.repository;

import android.content.Context;

import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryParts;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public interface JSONStoreRepository {



    Observable<Boolean>open(String collectionName, HashMap<String,SearchFieldType> initMap, Context context);

    Observable<Boolean>add(String collectionName, JSONObject jsonObject,Context context);

    Observable<Boolean>update(String collectionName, JSONObject json,Context context);

    /**
     * GetContentHubData and GetDeltaData read only the first element of this list, and treat an
     * empty list as their no-data case.
     */
    Observable<List<JSONObject>>get(String collectionName , JSONStoreQueryParts theQueryPart, JSONStoreFindOptions options , Context theContext);
}
