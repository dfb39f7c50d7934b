/*
 * Reads a stored home network name and password from the JSONStore collection
 * "homeNetworkCollection" and returns them as HomeNetworkData inside a Result. act builds a single
 * like-query on the homeNetworkData field and passes it, with default find options and the
 * caller's Context, to the injected repository. It then maps the first returned document into the
 * model. The repository has to be set through setJSONStoreRepository before act runs, as the
 * factory and the members injector do.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.HomeNetworkData;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHomeNetworkData extends AbstractResultUseCase<GetHomeNetworkData.Input, HomeNetworkData> {
    /**
     * Set only through the injected setter; act uses it without a null check.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public GetHomeNetworkData() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }


    @Override
    protected Observable<Result<HomeNetworkData>> act(final Input input) throws JSONException {
        JSONStoreQueryPart queryPart1 = new JSONStoreQueryPart();
        // The search field and the matched value are both "homeNetworkData", so only documents
        // whose homeNetworkData field is like that string match.
        queryPart1.addLike("homeNetworkData", "homeNetworkData");

        JSONStoreQueryParts queryParts = new JSONStoreQueryParts();
        queryParts.addQueryPart(queryPart1);
        // No limit or sort is set here, so several documents can match, but only index 0 is read
        // below.
        JSONStoreFindOptions options = new JSONStoreFindOptions();

        String collectionName = "homeNetworkCollection";
        return theJSONStoreRepository.get(collectionName, queryParts, options, input.getContext())
                .map(result -> {
                    if (result.size() > 0) {
                        JSONObject json0 = result.get(0);
                        // The payload sits as a string under json.data, so it is parsed a second
                        // time; {"json":{"data":"{\"networkID\":\"a\",\"networkPwd\":\"b\"}"}}
                        // gives SSID "a" and password "b".
                        JSONObject json = json0.getJSONObject("json");
                        String data = json.getString("data");
                        JSONObject contactObject = new JSONObject(data);
                        HomeNetworkData homeNetworkData = new HomeNetworkData();
                        homeNetworkData.setNetworkSSID(contactObject.getString("networkID"));
                        homeNetworkData.setNetworkPassword(contactObject.getString("networkPwd"));

                        return Result.success(homeNetworkData);

                    } else {
                        // An empty result list gives a failure Result, whereas the task manager
                        // and weather use cases return success(null) in the same case.
                        return Result.<HomeNetworkData>failure();
                    }

                });
    }


    /**
     * Holds only the Context that the repository call needs; init is a shorthand for the
     * constructor.
     */
    public static class Input {
        Context context;
        public Input(Context context) {
            this.context = context;
        }

        public static Input init(Context context) {
            return new Input(context);
        }

        public Context getContext() {
            return context;
        }
    }


}
