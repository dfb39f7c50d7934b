/*
 * Data holder pairing a program identifier string with an integer duration, each read and written
 * through a getter and setter.
 */
package com.ixretra.life.domain.model.Response.UsageReport;

public class LastFiveCycles {
	private String programUID;
	private int duration;

	public String getProgramUID() {
		return programUID;
	}

	public void setProgramUID(String programUID) {
		this.programUID = programUID;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

}
