/*
 * Stands in for the commands API by answering calls with responses that the inherited fromJson
 * builds from named JSON files. Each response goes through the inherited Retrofit mock
 * BehaviorDelegate, so the returned Call follows the delegate's network behavior, such as delay
 * and failures. The constructor only hands the context and delegate to EcpBaseMockService.
 */
package com.ixretra.ecp.client.sdk.api.mock;

import android.content.Context;

import com.ixretra.ecp.client.sdk.api.EcpCommandsService;
import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpConnectResponse;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpGetAliveResponse;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.features.EcpUpdateFeatureResponse;
import com.ixretra.ecp.client.sdk.model.features.FeatureStateInfo;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.mock.BehaviorDelegate;

public class EcpMockCommandsService extends EcpBaseMockService<EcpCommandsService> implements EcpCommandsService {

    private final static String FILE_SEND_JSON_COMMAND = "sendCommand.json";
    private final static String FILE_SEND_HACL_COMMAND = "sendHaclCommand.json";
    private final static String FILE_SEND_COMMAND = "sendCommand.json";
    private final static String FILE_GET_ALIVE = "getAlive.json";
    private final static String FILE_SET_CONNECT= "setConnect.json";

    public EcpMockCommandsService(Context context, BehaviorDelegate<EcpCommandsService> delegate) {
        super(context, delegate);
    }

    @Override
    public Call<EcpGetAliveResponse> getAlive() {
        // returningResponse wraps the parsed object in a proxy of EcpCommandsService, and calling
        // getAlive on that proxy yields a Call that delivers the object after applying the network
        // behavior.
        return mDelegate.returningResponse(fromJson(FILE_GET_ALIVE, EcpGetAliveResponse.class)).getAlive();
    }

    @Override
    public Call<EcpConnectResponse> setConnect(@Query("setConnect") boolean setConnect){
        // The flag is passed on only to pick the proxy method, so true and false both get the body
        // from setConnect.json.
        return mDelegate.returningResponse(fromJson(FILE_SET_CONNECT, EcpConnectResponse.class)).setConnect(setConnect);
    }

    @Override
    public Call<EcpSendCommandResponse> sendJSONCommand(@Query("pnc") String pnc,
                                                        @Query("elc") String elc,
                                                        @Query("sn") String sn,
                                                        @Query("mac") String mac,
                                                        @Body EcpApplianceCommand command) {
        // pnc, elc, sn, mac and the command body are forwarded but cannot change the canned
        // EcpSendCommandResponse.
        return mDelegate.returningResponse(fromJson(FILE_SEND_COMMAND, EcpSendCommandResponse.class)).sendJSONCommand(pnc, elc, sn, mac, command);
    }

    @Override
    public Call<EcpSendCommandResponse> sendCommand(@Path("appliance-id") String applianceId,
                                                    @Path("module") String module,
                                                    @Body JsonElement request) {
        return null;
    }

    @Override
    public Call<EcpUpdateFeatureResponse> updateFeatureState(@Path("featureId") String featureId,
                                                             @Body FeatureStateInfo featureState) {
        return null;
    }
}
