/*
 * Plain data holder for a bill statement: one block of summary totals, the type and billing-period
 * choices, and the list of bill lines. Every amount and id is kept as a String, so nothing here
 * parses or checks numbers.
 */
package com.garradex.bean;

import java.util.List;

public class UStatement {

    /**
     * Totals for the whole selected billing period, from its start and end times to the amount
     * actually paid.
     */
    public Statement BillStatistics;

    //类型栏
    public List<StatementType> BillTypeList;

    //账期日期栏
    public List<TermPeriodList> TermPeriodList;

    public SearchList SearchList;

    public List<StatementPayment> BillPaymentList;

    /**
     * Individual bill lines, each with its own order code, order time and amounts.
     */
    public List<StatementList> BillItems;

    public static class Statement {
        //账期开始时间
        public String bill_start_time;

        //账期结束时间
        public String bill_end_time;
        /**
         * 总金额
         */
        public String total_price;


        //实际付款
        public String pay_amount;

        public String chargeback_total_price;
    }

    public static class StatementList {

        //类型
        public String type;

        //订单日期
        public String order_time;


        public String ordercode;


        //账期总额
        public String total_amount;

        /**
         * 结算金额
         */
        public String amount;
    }

    //类型
    public static class StatementType {
        public String type_id;
        public String name;
    }

    //账期
    public static class TermPeriodList {
        public String term_id;
        public String name;
    }

    public static class SearchList {
    }

    public static class StatementPayment {
    }

}
