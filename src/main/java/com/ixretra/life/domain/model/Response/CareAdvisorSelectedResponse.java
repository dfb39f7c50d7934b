/*
 * Combines one CareAdvisorSelected data object with a list of CareAdvisorSelectedOptionsResult
 * entries. Both are null until set, and instances can pass through Java serialization.
 */
package com.ixretra.life.domain.model.Response;

import java.io.Serializable;
import java.util.List;

public class CareAdvisorSelectedResponse implements Serializable {

    public CareAdvisorSelected getData() {
        return data;
    }

    public void setData(CareAdvisorSelected data) {
        this.data = data;
    }

    private CareAdvisorSelected data;
    private List<CareAdvisorSelectedOptionsResult> result;

    public List<CareAdvisorSelectedOptionsResult> getResult() {
        return result;
    }

    public void setResult(List<CareAdvisorSelectedOptionsResult> result) {
        this.result = result;
    }

}
