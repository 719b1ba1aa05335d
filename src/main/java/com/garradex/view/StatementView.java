/*
 * Statement screen contract: receives a UStatement's summary figures and its bill lines, either
 * appended or replacing the list, plus messages and the billing-period tip.
 */
package com.garradex.view;

import com.garradex.bean.UStatement;

import java.util.List;

public interface StatementView extends BaseView {
    // 显示对账单统计数据
    void showStatistics(UStatement.Statement statement);
    // 显示对账单列表（isAppend表示是否追加数据）
    void showStatementItems(boolean isAppend, List<UStatement.StatementList> items);
    // 显示消息
    void showMessage(String message);
    // 显示账期信息
    void showTip(String tip);
}
