/*
 * Parses one answer into a code, CallInfo as JSON text, and ErrorMsg; a missing key gives 0 or an
 * empty string.
 */
package com.garradex.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The envelope of every REST answer: Success, CallInfo and ErrorMsg.
 */
public class ApiResult {

	private int code;
	private String data = "";
	private String message = "";

	public void parse(String json) {
		try {
			JsonObject object = JsonParser.parseString(json).getAsJsonObject();
			code = object.has("Success") ? object.get("Success").getAsInt() : 0;
			JsonElement callInfo = object.get("CallInfo");
			// toString gives JSON text, so a string CallInfo "x" keeps its quotes, and only "", {}
			// and [] count as empty below.
			String text = callInfo == null || callInfo.isJsonNull() ? "" : callInfo.toString();
			// Absent or empty CallInfo reads as no data.
			data = text.matches("\"\"|\\{\\}|\\[\\]") ? "" : text;
			message = object.has("ErrorMsg") ? object.get("ErrorMsg").getAsString() : "";
		} catch (RuntimeException e) {
			// Malformed JSON or a non-object lands here: code 0, message set to the exception
			// text, data unchanged from before.
			code = 0;
			message = e.toString();
		}
	}

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
