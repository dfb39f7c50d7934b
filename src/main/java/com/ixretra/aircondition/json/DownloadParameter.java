package com.ixretra.aircondition.json;

/** Where a download is written while it runs (temp) and where it is moved when complete (save). */
public class DownloadParameter {

    private String tempFilePath;
    private String saveFilePath;

    public String getTempFilePath() { return tempFilePath; }
    public void setTempFilePath(String tempFilePath) { this.tempFilePath = tempFilePath; }
    public String getSaveFilePath() { return saveFilePath; }
    public void setSaveFilePath(String saveFilePath) { this.saveFilePath = saveFilePath; }
}
