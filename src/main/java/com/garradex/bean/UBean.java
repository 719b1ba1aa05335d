/*
 * Holds app-wide static state: a search status string and one shared order-details object that any
 * screen can read or replace.
 */
package com.garradex.bean;

public class UBean {
	public static String UsearchStatus = "1";
	/**
	 * 订单详情数据
	 */
	public static UOrderDetails mOrderDetailsData= null;

	public UBean() {
		super();
	}
}
