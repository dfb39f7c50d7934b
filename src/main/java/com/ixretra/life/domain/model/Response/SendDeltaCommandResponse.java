/*
 * Holds a step count kept as a string, plus result, which is another SendDeltaCommandResponse. The
 * nesting can go to any depth and ends where result is null.
 */
package com.ixretra.life.domain.model.Response;

public class SendDeltaCommandResponse {

    private String seqTotalSteps;
    private SendDeltaCommandResponse result;

    public String getSeqTotalSteps() {
        return seqTotalSteps;
    }

    public void setSeqTotalSteps(String seqTotalSteps) {
        this.seqTotalSteps = seqTotalSteps;
    }

    public SendDeltaCommandResponse getResult() {
        return result;
    }

    public void setResult(SendDeltaCommandResponse result) {
        this.result = result;
    }
}
