package com.garradex.bean;

import java.util.List;

public class UStatement {

    public UStatement$Statement BillStatistics;

    //类型栏
    public List<UStatement$StatementType> BillTypeList;

    //账期日期栏
    public List<UStatement$TermPeriodList> TermPeriodList;

    public UStatement$SearchList SearchList;

    public List<UStatement$StatementPayment> BillPaymentList;

    public List<UStatement$StatementList> BillItems;

}
