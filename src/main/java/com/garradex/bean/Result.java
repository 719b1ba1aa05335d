/*
 * Success code and error text of an answer, readable only through getters.
 */
package com.garradex.bean;

public class Result {

	private int Success;

	private String ErrorMsg;

	public int getSuccess() {
		return Success;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}
}
