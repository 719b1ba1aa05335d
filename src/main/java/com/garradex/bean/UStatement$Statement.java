package com.garradex.bean;

public class UStatement$Statement {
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
