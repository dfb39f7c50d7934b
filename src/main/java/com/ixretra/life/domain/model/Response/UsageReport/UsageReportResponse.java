/*
 * Groups a Cycles value with two lists, one of ProgramCount and one of LastFiveCycles. Each setter
 * replaces its list wholesale, and each getter returns the stored list by reference. Since the
 * class is Serializable, serializing an instance requires those three element types to be
 * serializable too.
 */
package com.ixretra.life.domain.model.Response.UsageReport;

import java.io.Serializable;
import java.util.ArrayList;

public class UsageReportResponse implements Serializable {

    private Cycles cycles;
    private ArrayList<ProgramCount> programUIDCount;
    private ArrayList<LastFiveCycles> lastFiveCycles;

    public Cycles getCycles() {
        return cycles;
    }

    public void setCycles(Cycles cycles) {
        this.cycles = cycles;
    }

    public ArrayList<ProgramCount> getProgramUIDCount() {
        return programUIDCount;
    }

    public void setProgramUIDCount(ArrayList<ProgramCount> programUIDCount) {
        this.programUIDCount = programUIDCount;
    }

    public ArrayList<LastFiveCycles> getLastFiveCycles() {
        return lastFiveCycles;
    }

    public void setLastFiveCycles(ArrayList<LastFiveCycles> lastFiveCycles) {
        this.lastFiveCycles = lastFiveCycles;
    }
}
