package com.brirovik.puzzlegamewithbheem;

/**
 * One row of a time score list: a relax row plus the time text.
 */
public class Time_Pojo3 extends Relax_Pojo {

	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
