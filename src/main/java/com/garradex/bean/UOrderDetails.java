/*
 * Detail of one purchase order: header text, delivery address, action steps and product lines.
 * Each product line holds the planned number and price as read-only text, and the real number and
 * price as typed values with setters, so only the real pair can be changed after it is read.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 采购单详情
 */
public class UOrderDetails {

	public String purchase_code;
	public String status_str;
	public String enterprise_name;
	public String create_time;
	//配送地址
	public String adds;
	public List<ActionList> actionList;
	private List<orderBody> product_info;

	public List<orderBody> getProduct_info() {
		return product_info;
	}

	public static class ActionList {
		public String title;
		public String action;
	}

	public static class orderBody {
		private String id;
		private String product_name;
		//计划采购数量和价格
		private String advise_num;
		private String advise_price;
		private String sell_unit_name;
		//实际采购数量和价格
		private int real_num;
		private double real_price;

		public String getId() {
			return id;
		}

		public String getProduct_name() {
			return product_name;
		}

		public String getAdvise_num() {
			return advise_num;
		}

		public String getAdvise_price() {
			return advise_price;
		}

		public String getSell_unit_name() {
			return sell_unit_name;
		}

		public int getReal_num() {
			return real_num;
		}

		public void setReal_num(int real_num) {
			this.real_num = real_num;
		}

		public double getReal_price() {
			return real_price;
		}

		public void setReal_price(double real_price) {
			this.real_price = real_price;
		}
	}
}
