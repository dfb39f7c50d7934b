package cn.com.broadlink.sdk.result.controller;

/**
 * Stand-in for the air-conditioner SDK, which is not served: where a downloaded control script was saved.
 */
public class BLDownloadScriptResult extends cn.com.broadlink.base.BLBaseResult {

    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
