/*
 * Response bean carrying a pnc, an ssid, SHA-1 and SHA-256 thumbprints and an error message. It
 * also holds a nested result of the same type, so the fields can be read at the top level or one
 * level down.
 */
package com.ixretra.life.domain.model.Response;

public class GetBlenderCertificateResponse {

    private String pnc;
    /**
     * Thumbprints are kept as strings, and this class does not check their length, case or
     * separators. Comparisons must use whatever form was set.
     */
    private String sha1Thumbprint;
    private String sha256Thumbprint;
    private String ssid;
    private String errorMessage;
    /**
     * Null unless set; each nested level may itself hold another result.
     */
    private GetBlenderCertificateResponse result;

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public String getSha1Thumbprint() {
        return sha1Thumbprint;
    }

    public void setSha1Thumbprint(String sha1Thumbprint) {
        this.sha1Thumbprint = sha1Thumbprint;
    }

    public String getSha256Thumbprint() {
        return sha256Thumbprint;
    }

    public void setSha256Thumbprint(String sha256Thumbprint) {
        this.sha256Thumbprint = sha256Thumbprint;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public GetBlenderCertificateResponse getResult() {
        return result;
    }

    public void setResult(GetBlenderCertificateResponse result) {
        this.result = result;
    }
}
