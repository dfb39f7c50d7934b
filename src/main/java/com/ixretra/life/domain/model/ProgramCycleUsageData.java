/*
 * Pairs a program string with its programUID string through plain accessors, with no validation;
 * either may be null.
 */
package com.ixretra.life.domain.model;

public class ProgramCycleUsageData {
    private String program;
    private String programUID;

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getProgramUID() {
        return programUID;
    }

    public void setProgramUID(String programUID) {
        this.programUID = programUID;
    }
}
