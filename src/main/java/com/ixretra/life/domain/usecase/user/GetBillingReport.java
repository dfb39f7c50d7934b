/*
 * Calls the UsageReportAdapter getLastMonthBilling endpoint. It serializes the input's report
 * request with Gson, reparses that string into the org.json body that invokeAdapter takes, and
 * maps a "0000" reply back into BillingReportResponse with Gson. Any other code yields a failure
 * with no payload. The declared input type is GetUsageReport.Input rather than the nested Input
 * class, so act never reads the nested class.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetUsageReportRequest;
import com.ixretra.life.domain.model.Response.UsageReport.BillingReportResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBillingReport extends AbstractResultUseCase<GetUsageReport.Input, BillingReportResponse> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetBillingReport() {

    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<BillingReportResponse>> act(GetUsageReport.Input input) throws JSONException {
        // Gson's field-by-field JSON becomes the request shape, so renaming a field in
        // GetUsageReportRequest changes what the server receives.
        String json = new Gson().toJson(input.getReportRequest());
        JSONObject requestBody = null;
        // On a parse error the stack trace is printed and execution continues with requestBody
        // still null.
        try {
            requestBody = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/UsageReportAdapter/getLastMonthBilling", requestBody)
                .map(response -> {
                    JSONObject jsonResp = new JSONObject(response.getResponseText());
                    String responseCode = jsonResp.getString("responseCode");
                    if (responseCode.equals("0000")) {
                        // Gson binds the entire reply, responseCode included, onto
                        // BillingReportResponse; keys the class does not declare are skipped.
                        BillingReportResponse usageBillingReportResponse = new Gson().fromJson(String.valueOf(jsonResp), BillingReportResponse.class);

                        return Result.success(usageBillingReportResponse);
                    }
                    // No reply data is kept on failure, only the code.
                    return Result.failure(responseCode, null);
                });
    }

    /**
     * Holds one GetUsageReportRequest for callers; act here reads GetUsageReport.Input instead of
     * this class.
     */
    public static class Input {
        private GetUsageReportRequest reportRequest;

        public GetUsageReportRequest getReportRequest() {
            return reportRequest;
        }

        public Input(GetUsageReportRequest reportRequest) {
            this.reportRequest = reportRequest;
        }

        public static GetUsageReport.Input initialize(GetUsageReportRequest reportRequest) {
            return new GetUsageReport.Input(reportRequest);
        }
    }

}
