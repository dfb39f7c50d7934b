/*
 * Loads the favourites stored for one appliance. act puts the token and applianceSrNo from Input
 * into a JSONObject, sends it to the CloudantAdapter getFavoriteBySrNo path, and on a responseCode
 * of "0000" deserializes the whole reply into an Example with Gson. Because each favourite's steps
 * object has arbitrary keys, a second pass over connectedAppFav rebuilds every steps map by hand
 * and sets it on the matching Example entry. Any other code gives a failure holding only that
 * code. setUserRepository must have run before act.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Example;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFavourites extends AbstractResultUseCase<GetFavourites.Input, Example> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetFavourites() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {

        this.adapterRepository = adapterRepository;
    }


    @Override
    protected Observable<Result<Example>> act(Input getFavouritesRequest) throws JSONException {

        // org.json's put removes the key when the value is null, so a null token or applianceSrNo
        // is left out of the request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getFavouritesRequest.getToken());
            jsonObject.put("applianceSrNo", getFavouritesRequest.getApplianceSrNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository
                .invokeAdapter("/adapters/CloudantAdapter/v1/getFavoriteBySrNo", jsonObject).map(wlResponse -> {


                    JSONObject responsejsonObject = new JSONObject(wlResponse.getResponseText());
                    final String returnCode = responsejsonObject.getString("responseCode");


                    if (returnCode.equals("0000")) {
                        Example example = null;
                        Gson responseJsonAdapter = new Gson();
                        // The Gson pass gives the typed shape, and steps is rebuilt below from the
                        // raw JSON.
                        example = responseJsonAdapter.fromJson(String.valueOf(responsejsonObject), Example.class);

                        // get throws if connectedAppFav is missing entirely, which errors the
                        // stream. An explicit JSON null skips the pass and leaves Example as Gson
                        // built it.
                        if (responsejsonObject.get("connectedAppFav") != JSONObject.NULL) {
                            JSONArray conectedAppFavouritesArray = responsejsonObject.getJSONArray("connectedAppFav");

                            for (int i=0;i<conectedAppFavouritesArray.length();i++) {
                                // Each element must be a JSON object or the cast throws. Index i
                                // is used again to pick the same entry from
                                // example.getConnectedAppFavourites(), so that list must match the
                                // array in order and length.
                                JSONObject conectedAppFavouritesJsonObject = (JSONObject) conectedAppFavouritesArray.get(i);
                                if (conectedAppFavouritesJsonObject.has("steps")) {
                                    // If steps is JSON null, this map is never set, and the entry
                                    // keeps whatever Gson gave it.
                                    Map<String, ComponentDetails> stepsMap = new HashMap<String, ComponentDetails>();
                                    if (conectedAppFavouritesJsonObject.get("steps") != JSONObject.NULL) {
                                        JSONObject stepsJsonObject = conectedAppFavouritesJsonObject.getJSONObject("steps");
                                        Iterator keys = stepsJsonObject.keys();
                                        while (keys.hasNext()) {
                                            String key = (String) keys.next();
                                            Gson componentDetailsgson = new Gson();
                                            // Each value, such as {"a":1} under key "s1", is
                                            // turned back into text and parsed by Gson into a
                                            // ComponentDetails stored under the same key.
                                            Object componentDetailsObject = stepsJsonObject.get(key);
                                            ComponentDetails componentDetails = new ComponentDetails();
                                            // A JSON null or a value equal to the string "null"
                                            // keeps the default-constructed ComponentDetails;
                                            // every other value is parsed by Gson.
                                            if (componentDetailsObject != JSONObject.NULL && !componentDetailsObject.equals("null")) {
                                                componentDetails = componentDetailsgson.fromJson(String.valueOf(componentDetailsObject), ComponentDetails.class);
                                            }
                                            stepsMap.put(key, componentDetails);
                                        }
                                        // This replaces the steps that Gson produced for entry i
                                        // with the rebuilt map.
                                        example.getConnectedAppFavourites().get(i).setSteps(stepsMap);
                                    }
                                }
                            }
                        }
                        return Result.success(example);
                    } else {
                        Example example = null;
                        Gson responseJsonAdapter = new Gson();
                        example = responseJsonAdapter.fromJson(String.valueOf(responsejsonObject), Example.class);
                        return Result.<Example>failure(returnCode,null);
                    }
                });
    }

    /**
     * Both fields are set only by the constructor. GetFavouritesRequest is a static shorthand for
     * it.
     */
    public static class Input {
        private final String token;
        private String applianceSrNo;




        /**
         * Default  use case constructor
         *
         * @param token
         * @param applianceSrNo
         */
        public Input(String token, String applianceSrNo) {
            this.token = token;
            this.applianceSrNo = applianceSrNo;

        }

        public String  getToken() {
            return token;
        }


        public String getApplianceSrNo() {
            return applianceSrNo;
        }

        public static Input GetFavouritesRequest(String token, String applianceSrNo) {
            return new Input(token, applianceSrNo);
        }
    }

}
