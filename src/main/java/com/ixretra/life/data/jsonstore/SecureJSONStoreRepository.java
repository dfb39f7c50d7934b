/*
 * Adapts the synchronous JSONStoreService calls to RxJava Observables for the JSONStoreRepository
 * interface. Each method creates a new JSONStoreService inside Observable.create, so the store
 * work runs only when the Observable is subscribed, on the subscribing thread, and again for every
 * subscriber. Each emits one result and completes. An exception thrown by the service reaches the
 * subscriber through onError.
 */
package com.ixretra.life.data.jsonstore;

import android.content.Context;

import com.ixretra.life.data.service.JSONStoreService;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryParts;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SecureJSONStoreRepository implements JSONStoreRepository {

    @Override
    public Observable<Boolean> open(final String collectionName,
                                    final HashMap<String, SearchFieldType> schemaFields,
                                    final Context context) {
        return Observable.create(emitter -> {
            // RxJava 2 rejects a null onNext value with a NullPointerException error, so a null
            // service result fails the stream rather than emitting.
            emitter.onNext(new JSONStoreService().open(collectionName, schemaFields, context));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Boolean> add(String collectionName, JSONObject object, Context context) {
        return Observable.create(emitter -> {
            emitter.onNext(new JSONStoreService().add(collectionName, object, context));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Boolean> update(String collectionName, JSONObject object, Context context) {
        return Observable.create(emitter -> {
            emitter.onNext(new JSONStoreService().update(collectionName, object, context));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<List<JSONObject>> get(String collectionName, JSONStoreQueryParts jsonStoreQueryParts, JSONStoreFindOptions jsonStoreFindOptions, Context context) {
        return Observable.create(emitter -> {
            // The whole result list is emitted as a single item, not one item per JSONObject.
            emitter.onNext(new JSONStoreService().get(collectionName, jsonStoreQueryParts, jsonStoreFindOptions, context));
            emitter.onComplete();
        });
    }
}
