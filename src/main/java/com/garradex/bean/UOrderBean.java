/*
 * Order rows of the order-list answer, with every field, amounts included, held as a String, so
 * callers parse numbers themselves; CallInfoOrder wraps the list that the answer's CallInfo
 * carries.
 */
package com.garradex.bean;

import java.util.List;

public class UOrderBean {

	public static class Order {

		public Order() {
			super();
		}

		public String id;
		public String type;
		public String create_time;
		public String enterprise_id;
		public String remark;
		public String tel;
		public String contacts;
		public String purchase_no;


		public String finish_time;
		public String purchase_man;
		public String purchase_code;
		public String admin_name;
		public String admin_id;
		public String status;
		public String man_id;
		public String warehouse_id;
		//待支付金额
		public String pay_amount;

		public String pay_status;
		public String pay_status_str;
		public String status_str;
		public String enterprise_name;
		//供应商id
		public String supplier_id;
		//最终付款金额
		public String real_amount;

		public String amount;
	}

	/** 订单列表接口的CallInfo */
	public static class CallInfoOrder {
		/**
		 * Null unless filled; no empty list is made here.
		 */
		public List<Order> lists;

		public List<Order> getLists() {
			return lists;
		}
	}
}
