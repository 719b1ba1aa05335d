package com.garradex.bean;

public class UStatement$StatementList {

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
