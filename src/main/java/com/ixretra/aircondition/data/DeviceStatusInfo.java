/*
 * Flattens a standard control reply into one string field per known parameter. The reply holds a
 * list of names and a matching list of value lists; the constructor walks them pair by pair and
 * hands each name and first value to set, which picks the field by name. Names it does not know
 * are dropped. The no-argument constructor and the setters let callers build or adjust a state by
 * hand.
 */
package com.ixretra.aircondition.data;

import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import java.util.ArrayList;

/**
 * The state an AC reported in its reply to a standard get/set: each parameter's first value as
 * text. A parameter the AC did not report reads as "".
 */
public class DeviceStatusInfo {

    /**
     * Setters store whatever they are given, including null, so a field set by hand to null no
     * longer reads as "".
     */
    private String ac_pwr = "";
    private String temp = "";
    private String envtemp = "";
    private String tempunit = "";
    private String ac_mode = "";
    private String ac_mark = "";
    private String ac_hdir = "";
    private String ac_vdir = "";
    private String smarteyes = "";
    private String ac_slp = "";
    private String ecomode = "";
    private String insectrepellent = "";
    private String scrdisp = "";
    private String qtmode = "";
    private String disimode = "";
    private String mldprf = "";
    private String anionmode = "";
    private String ac_coldplasma = "";
    private String espmode = "";
    private String ac_clean = "";
    private String i_clean = "";
    private String ac_errcode = "";
    private String filreset = "";
    private String timer = "";
    private String ac_timingtime = "";
    private String ac_timingenable = "";
    private String ac_settempindehum = "";
    private String modelnumber = "";
    private String sn = "";
    private String upload_enable = "";

    /**
     * Starts with every field at "".
     */
    public DeviceStatusInfo() {
    }

    public DeviceStatusInfo(BLStdControlResult result) {
        // A null result, null data or null parameter list leaves every field at "".
        BLStdData data = result == null ? null : result.getData();
        if (data == null || data.getParams() == null) {
            return;
        }
        // Stops at the shorter of the two lists, so with three names and two value lists only the
        // first two names are read. When names are present, the value list must be non-null too,
        // because its size is read here.
        for (int i = 0; i < data.getParams().size() && i < data.getVals().size(); i++) {
            ArrayList<BLStdData.Value> vals = data.getVals().get(i);
            // Only the first value of each parameter is used, turned into text with
            // String.valueOf, so 26 becomes "26". An empty list or null first value skips the
            // parameter, leaving its field unchanged.
            if (vals == null || vals.isEmpty() || vals.get(0).getVal() == null) {
                continue;
            }
            set(data.getParams().get(i), String.valueOf(vals.get(0).getVal()));
        }
    }

    /**
     * Matches names exactly and case-sensitively. If a name appears twice in one reply, the later
     * value overwrites the earlier one. A null name would throw NullPointerException, as any Java
     * switch on a null String does.
     */
    private void set(String name, String value) {
        switch (name) {
            case "ac_pwr": ac_pwr = value; break;
            case "temp": temp = value; break;
            case "envtemp": envtemp = value; break;
            case "tempunit": tempunit = value; break;
            case "ac_mode": ac_mode = value; break;
            case "ac_mark": ac_mark = value; break;
            case "ac_hdir": ac_hdir = value; break;
            case "ac_vdir": ac_vdir = value; break;
            case "smarteyes": smarteyes = value; break;
            case "ac_slp": ac_slp = value; break;
            case "ecomode": ecomode = value; break;
            case "insectrepellent": insectrepellent = value; break;
            case "scrdisp": scrdisp = value; break;
            case "qtmode": qtmode = value; break;
            case "disimode": disimode = value; break;
            case "mldprf": mldprf = value; break;
            case "anionmode": anionmode = value; break;
            case "ac_coldplasma": ac_coldplasma = value; break;
            case "espmode": espmode = value; break;
            case "ac_clean": ac_clean = value; break;
            case "i_clean": i_clean = value; break;
            case "ac_errcode": ac_errcode = value; break;
            case "filreset": filreset = value; break;
            case "timer": timer = value; break;
            case "ac_timingtime": ac_timingtime = value; break;
            case "ac_timingenable": ac_timingenable = value; break;
            case "ac_settempindehum": ac_settempindehum = value; break;
            case "modelnumber": modelnumber = value; break;
            case "sn": sn = value; break;
            case "upload_enable": upload_enable = value; break;
            // Parameters this class has no field for are ignored without error.
            default: break;
        }
    }

    /**
     * Values come back as stored text. Numeric ones must be parsed by the caller, who must treat
     * "" first, since Integer.parseInt("") throws NumberFormatException.
     */
    public String getAc_pwr() { return ac_pwr; }
    public void setAc_pwr(String v) { ac_pwr = v; }
    public String getTemp() { return temp; }
    public void setTemp(String v) { temp = v; }
    public String getEnvtemp() { return envtemp; }
    public void setEnvtemp(String v) { envtemp = v; }
    public String getTempunit() { return tempunit; }
    public void setTempunit(String v) { tempunit = v; }
    public String getAc_mode() { return ac_mode; }
    public void setAc_mode(String v) { ac_mode = v; }
    public String getAc_mark() { return ac_mark; }
    public void setAc_mark(String v) { ac_mark = v; }
    public String getAc_hdir() { return ac_hdir; }
    public void setAc_hdir(String v) { ac_hdir = v; }
    public String getAc_vdir() { return ac_vdir; }
    public void setAc_vdir(String v) { ac_vdir = v; }
    public String getSmarteyes() { return smarteyes; }
    public void setSmarteyes(String v) { smarteyes = v; }
    public String getAc_slp() { return ac_slp; }
    public void setAc_slp(String v) { ac_slp = v; }
    public String getEcomode() { return ecomode; }
    public void setEcomode(String v) { ecomode = v; }
    public String getInsectrepellent() { return insectrepellent; }
    public void setInsectrepellent(String v) { insectrepellent = v; }
    public String getScrdisp() { return scrdisp; }
    public void setScrdisp(String v) { scrdisp = v; }
    public String getQtmode() { return qtmode; }
    public void setQtmode(String v) { qtmode = v; }
    public String getDisimode() { return disimode; }
    public void setDisimode(String v) { disimode = v; }
    public String getMldprf() { return mldprf; }
    public void setMldprf(String v) { mldprf = v; }
    public String getAnionmode() { return anionmode; }
    public void setAnionmode(String v) { anionmode = v; }
    public String getAc_coldplasma() { return ac_coldplasma; }
    public void setAc_coldplasma(String v) { ac_coldplasma = v; }
    public String getEspmode() { return espmode; }
    public void setEspmode(String v) { espmode = v; }
    public String getAc_clean() { return ac_clean; }
    public void setAc_clean(String v) { ac_clean = v; }
    public String getI_clean() { return i_clean; }
    public void setI_clean(String v) { i_clean = v; }
    public String getAc_errcode() { return ac_errcode; }
    public void setAc_errcode(String v) { ac_errcode = v; }
    public String getFilreset() { return filreset; }
    public void setFilreset(String v) { filreset = v; }
    public String getTimer() { return timer; }
    public void setTimer(String v) { timer = v; }
    public String getAc_timingtime() { return ac_timingtime; }
    public void setAc_timingtime(String v) { ac_timingtime = v; }
    public String getAc_timingenable() { return ac_timingenable; }
    public void setAc_timingenable(String v) { ac_timingenable = v; }
    public String getAc_settempindehum() { return ac_settempindehum; }
    public void setAc_settempindehum(String v) { ac_settempindehum = v; }
    /**
     * The accessors for modelnumber are spelled with a capital N, unlike the field and the
     * parameter name.
     */
    public String getModelNumber() { return modelnumber; }
    public void setModelNumber(String v) { modelnumber = v; }
    public String getSn() { return sn; }
    public void setSn(String v) { sn = v; }
    public String getUpload_enable() { return upload_enable; }
    public void setUpload_enable(String v) { upload_enable = v; }
}
