/*
 * Fields are package-private; OkHttpUtils reads them when it builds a form body.
 */
package com.garradex.util;

/**
 * One name and value of a form body.
 */
public class FormPart {

	final String name;
	final String value;

	public FormPart(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
