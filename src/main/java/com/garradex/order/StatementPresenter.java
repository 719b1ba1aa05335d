/*
 * Loads bill statements page by page with a date range, term and type filter, shows the statistics
 * of each response and keeps the bill items in a list across pages. The appending flag is set by
 * the first-page and next-page entry points before fetchStatements runs. handleStatementResponse
 * reads it when the callback returns, choosing whether items replace or extend the kept list.
 */
package com.garradex.order;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UStatement;
import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.url.UrlBuilder;
import com.garradex.util.ApiResult;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.StatementView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class StatementPresenter {
    /**
     * Package-private so StatementCallback can reach the view.
     */
    StatementView view;
    private boolean appending;
    /**
     * Items shown so far; cleared only by a first page whose item list is not null.
     */
    private List<UStatement.StatementList> statementItems = new ArrayList<>();

    public StatementPresenter(StatementView view) {
        this.view = view;
    }

    /**
     * The first page always uses offset 0, and a background load skips the loading indicator.
     */
    public void loadStatements(int limit, boolean background, Context ctx, String startTime, String endTime, String term, String typeId) {
        this.appending = false;
        if (!background) {
            view.showLoading("加载中...");
        }
        fetchStatements(limit, 0, ctx, startTime, endTime, term, typeId);
    }

    public void loadNextPage(int limit, int offset, Context ctx, String startTime, String endTime, String term, String typeId) {
        this.appending = true;
        fetchStatements(limit, offset, ctx, startTime, endTime, term, typeId);
    }

    private void fetchStatements(int limit,
                                 int offset,
                                 Context ctx,
                                 String startTime,
                                 String endTime,
                                 String term,
                                 String typeId) {
        final UrlBuilder urlBuilder = new UrlBuilder(AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSecret());
        final ArrayList<BasicNameValuePair> commonGetParams = new ArrayList<>();
        commonGetParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(ctx, PrefKeys.USER_TYPE, "")));
        commonGetParams.add(new BasicNameValuePair("enterprise_id", PrefsHelper.getString(ctx, PrefKeys.ENTERPRISE_ID, "")));
        commonGetParams.add(new BasicNameValuePair("supplier_id", PrefsHelper.getString(ctx, PrefKeys.SUPPLIER_ID, "")));
        commonGetParams.add(new BasicNameValuePair("s_time", startTime));
        commonGetParams.add(new BasicNameValuePair("e_time", endTime));
        commonGetParams.add(new BasicNameValuePair("term", term));
        // The "payType" parameter is always sent empty.
        commonGetParams.add(new BasicNameValuePair("typeId", typeId));
        commonGetParams.add(new BasicNameValuePair("payType", ""));
        commonGetParams.add(new BasicNameValuePair("l", limit + ""));
        commonGetParams.add(new BasicNameValuePair("o", offset + ""));
        // The bill list has no resource id, so an empty id is passed.
        final String url = urlBuilder.buildGetUrl("G_BillList", "", commonGetParams);
        Log.w("Rest", "G_BillList>>>url>>>" + url);
        OkHttpUtils.get(url, new StatementCallback(this));
    }

    final void handleStatementResponse(String response) {
        ApiResult apiResult = new ApiResult();
        apiResult.parse(response);
        if (apiResult.getCode() != 1) {
            this.view.showError(apiResult.getMessage());
            return;
        }
        String data = apiResult.getData();
        if ("".equals(data)) {
            if (!this.appending) {
                this.view.showTip("没有账单");
                return;
            } else {
                view.showMessage("没有更多账单信息了");
                return;
            }
        }
        Gson gson = new Gson();
        UStatement statementBean;
        try {
            statementBean = gson.fromJson(data, UStatement.class);
        } catch (Exception e) {
            this.view.showError("数据转对象出错！！！");
            return;
        }
        UStatement.Statement statistics = statementBean.BillStatistics;
        // Without statistics the response is rejected and the kept items stay as they were.
        if (statistics == null) {
            this.view.showError("数据异常！！！billStatistics");
        } else {
            // Statistics are shown for every page before its items are checked, so an empty later
            // page still updates them.
            this.view.showStatistics(statistics);
            List<UStatement.StatementList> statementList = statementBean.BillItems;
            if (this.appending) {
                if (statementList == null || statementList.size() == 0) {
                    this.view.showMessage("没有更多账单信息了");
                    return;
                } else {
                    for (UStatement.StatementList item : statementList) {
                        statementItems.add(item);
                    }
                }
            } else if (statementList != null) {
                // A first page with an empty but non-null item list clears the kept items and
                // shows an empty list.
                statementItems.clear();
                statementItems.addAll(statementList);
            } else {
                // A first page with no item list shows an error and keeps the previous items.
                this.view.showError("没有对账单");
                return;
            }
            // The view always receives the whole kept list, not just this page.
            this.view.showStatementItems(this.appending, statementItems);
        }
    }
}
