/*
 * Retrieves a usage report from the UsageReportAdapter endpoint. act serialises the
 * GetUsageReportRequest in Input with Gson and parses the text back into a JSONObject for
 * invokeAdapter. On a "0000" responseCode, the whole reply is mapped by Gson onto a
 * UsageReportResponse; any other code gives a failure Result with just that code. Input is
 * read-only, with no setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetUsageReportRequest;
import com.ixretra.life.domain.model.Response.UsageReport.UsageReportResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUsageReport extends AbstractResultUseCase<GetUsageReport.Input, UsageReportResponse> {


    private AdapterRepository adapterRepository;

    @Inject
    public GetUsageReport() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<UsageReportResponse>> act(GetUsageReport.Input input) throws JSONException {
        JSONObject jsonRequest = null;
        // Gson writes the request's fields as JSON text; parsing it again gives the org.json
        // object that invokeAdapter accepts.
        String convertedRequest = new Gson().toJson(input.getReportRequest());
        // If parsing fails, the error is printed and the call goes ahead with a null jsonRequest.
        try {
            jsonRequest = new JSONObject(convertedRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/UsageReportAdapter/getUsageReport", jsonRequest)
                .map(result -> {
                    JSONObject re = new JSONObject(result.getResponseText());
                    String responseCode = re.getString("responseCode");
                    if (responseCode.equals("0000")) {
                        // String.valueOf turns the parsed reply back into JSON text for Gson.
                        // Reply keys with no matching field are ignored, and fields missing from
                        // the reply keep their default values.
                        UsageReportResponse usageReportResponse = new Gson().fromJson(String.valueOf(re),
                                UsageReportResponse.class);
                        return Result.success(usageReportResponse);
                    } else {
                        return Result.failure(responseCode, null);
                    }
                });
    }

    /**
     * Immutable wrapper: the request is fixed when the object is created.
     */
    public static class Input {
        private GetUsageReportRequest reportRequest;

        public Input(GetUsageReportRequest usageReportRequest) {
            this.reportRequest = usageReportRequest;
        }

        public static GetUsageReport.Input initialize(GetUsageReportRequest usageReportRequest) {
            return new GetUsageReport.Input(usageReportRequest);
        }

        public GetUsageReportRequest getReportRequest() {
            return reportRequest;
        }
    }
}
