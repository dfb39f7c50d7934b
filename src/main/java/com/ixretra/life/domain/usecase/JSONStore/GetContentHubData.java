/*
 * Reads one cached string from a JSONStore collection. It builds a like-query from the caller's
 * data type, asks the injected repository for matches, and wraps the first match's stored "data"
 * string in a successful Result. The repository must be set through the injected setter before act
 * runs; the generated factory and members injector both do this.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetContentHubData extends AbstractResultUseCase<GetContentHubData.Input,String> {

    private JSONStoreRepository theJSONStoreRepository;

    @Inject public GetContentHubData(){}

    @Inject
    void setJSONStoreRepository(JSONStoreRepository jsonStoreRepository){
        theJSONStoreRepository = jsonStoreRepository;
    }

    @Override
    protected Observable<Result<String>> act(Input input) throws JSONException {

        JSONStoreQueryPart theQueryPart =  new JSONStoreQueryPart();
        // The data type is both field name and search value. For example, type "banner" matches
        // records whose banner field is like "banner".
        theQueryPart.addLike(input.getDataType(),input.getDataType());

        JSONStoreQueryParts theQueryParts = new JSONStoreQueryParts();
        theQueryParts.addQueryPart(theQueryPart);

        // No options are set here, so the result order is whatever the repository returns.
        JSONStoreFindOptions options = new JSONStoreFindOptions();
        return theJSONStoreRepository.get(input.getCollectionType(),theQueryParts,options,input.getContext()).map((List<JSONObject> result) -> {
            // An empty list still succeeds, with a null payload, so callers must treat null as no
            // cached content. A match lacking "json" or "data" throws JSONException inside map,
            // and the stream errors instead.
            if(result.size()>0) {
                JSONObject theJSONObejct = result.get(0);
                JSONObject json = theJSONObejct.getJSONObject("json");
                return Result.success(json.getString("data"));
            }else{
               return Result.success(null);
            }

         });

    }

    /**
     * Carries the Context handed to the store, the data type used as query field and value, and
     * the collection name.
     */
    public static  class Input {

        Context context;
        String dataType;
        String collectionType;

        public Input(Context context, String dataType, final String collectionType) {
            this.context = context;
            this.dataType = dataType;
            this.collectionType = collectionType;
        }

        public static Input init(Context context, String dataType, final String collectionType){
            return new Input(context,dataType,collectionType);
        }

        public Context getContext() {
            return context;
        }

        public String getDataType() {
            return dataType;
        }

        public String getCollectionType(){return collectionType;}


    }
}
