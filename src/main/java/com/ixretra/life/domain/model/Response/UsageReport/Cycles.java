/*
 * Plain data holder for cycle usage totals: an eco cycle count, an all-cycle count, a total run
 * time and a last-used value kept as text, each read and written through a getter and setter pair.
 */
package com.ixretra.life.domain.model.Response.UsageReport;

public class Cycles {

	private int ecoCyclesCount;
	private int totalCyclesCount;
	/**
	 * Held as a long, so totals beyond the int range still fit; no unit is fixed by this class.
	 */
	private long totalRunTime;
	private String lastUsed;

	public int getEcoCyclesCount() {
		return ecoCyclesCount;
	}

	public void setEcoCyclesCount(int ecoCyclesCount) {
		this.ecoCyclesCount = ecoCyclesCount;
	}

	public int getTotalCyclesCount() {
		return totalCyclesCount;
	}

	public void setTotalCyclesCount(int totalCyclesCount) {
		this.totalCyclesCount = totalCyclesCount;
	}

	public long getTotalRunTime() {
		return totalRunTime;
	}

	public void setTotalRunTime(long totalRunTime) {
		this.totalRunTime = totalRunTime;
	}

	public String getLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(String lastUsed) {
		this.lastUsed = lastUsed;
	}

}
