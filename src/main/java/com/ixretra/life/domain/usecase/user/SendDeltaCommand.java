/*
 * Sends a delta command request to the "/adapters/DeltaAdapter/sendDeltaCommand" adapter and turns
 * the reply into a SendDeltaCommandResponse. act serializes the request with Gson and parses that
 * text into a JSONObject for the injected AdapterRepository. It then parses the reply's response
 * text and checks its "responseCode". setUserRepository has to run before act.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.SendDeltaCommandRequest;
import com.ixretra.life.domain.model.Response.SendDeltaCommandResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SendDeltaCommand extends AbstractResultUseCase<SendDeltaCommandRequest, SendDeltaCommandResponse> {
    private AdapterRepository adapterRepository;

    @Inject
    public SendDeltaCommand() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<SendDeltaCommandResponse>> act(SendDeltaCommandRequest sendDeltaCommandRequest) throws JSONException {
        JSONObject paramObject = null;
        Gson gson=new Gson();
        String json=gson.toJson(sendDeltaCommandRequest);

        // If the Gson output does not parse, the stack trace is printed and paramObject is still
        // null when it is passed to the adapter.
        try {
            paramObject= new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/DeltaAdapter/sendDeltaCommand", paramObject)
                .map(wlResponse -> {
                    JSONObject res =new JSONObject(wlResponse.getResponseText());
                    // Logs the whole parsed reply under the tag "SendDeltaCommand".
                    Log.d("SendDeltaCommand",String.valueOf(res));
                    String responseMessage = res.getString("responseCode");
                    // Only the exact string "0000" counts as success. Any other code becomes a
                    // failure whose message is that code. A missing "responseCode" or
                    // "seqTotalSteps" key makes getString throw inside map, which ends the stream
                    // with an error.
                    if (responseMessage.equals("0000")) {
                        SendDeltaCommandResponse response = new SendDeltaCommandResponse();
                        response.setSeqTotalSteps(res.getString("seqTotalSteps"));
                        response.setResult(response);
                        return Result.<SendDeltaCommandResponse>success(response);
                    }
                    else {
                        return Result.<SendDeltaCommandResponse>failure(responseMessage, null);
                    }
                });
    }
	
}
