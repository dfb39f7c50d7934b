/*
 * Carries the parameters of a usage report query for one appliance as plain mutable text fields.
 * The caller fills them through the setters before use, and each getter returns exactly what was
 * set, or null.
 */
package com.ixretra.life.domain.model.Request;

public class GetUsageReportRequest {

    private String token;
    private String applianceId;
    /**
     * Both ends of the time range are strings, so no format, order or from-before-to rule is
     * enforced here. Whatever text is set is passed on unchanged.
     */
    private String timestampFrom;
    private String timestampTo;
    private String module;
    private String sessionType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApplianceId() {
        return applianceId;
    }

    public void setApplianceId(String applianceId) {
        this.applianceId = applianceId;
    }

    public String getTimestampFrom() {
        return timestampFrom;
    }

    public void setTimestampFrom(String timestampFrom) {
        this.timestampFrom = timestampFrom;
    }

    public String getTimestampTo() {
        return timestampTo;
    }

    public void setTimestampTo(String timestampTo) {
        this.timestampTo = timestampTo;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }
}
