/*
 * Data holder pairing a program identifier string with an integer count, each read and written
 * through a getter and setter.
 */
package com.ixretra.life.domain.model.Response.UsageReport;

public class ProgramCount {
	private String programUID;
	private int count;

	public String getProgramUID() {
		return programUID;
	}

	public void setProgramUID(String programUID) {
		this.programUID = programUID;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
