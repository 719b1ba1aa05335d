/*
 * Loads the order list page by page and keeps the orders in a store, so later pages add to earlier
 * ones. A first load and a next-page load both go through fetchOrders and set the appending flag
 * first. handleListResponse reads that flag when the callback returns, to decide whether to
 * replace or extend the stored list and which empty message to show.
 */
package com.garradex.order;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UOrderBean;
import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.model.UOrderModel;
import com.garradex.url.UrlBuilder;
import com.garradex.util.ApiResult;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.OrderListStore;
import com.garradex.view.OrderListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderListPresenter {
    /**
     * Package-private so OrderListCallback can reach the view.
     */
    OrderListView view;
    private OrderListStore model;
    /**
     * True while the latest request is for a further page; set before each fetch.
     */
    private boolean appending;

    public OrderListPresenter(OrderListView view) {
        this.appending = false;
        this.view = view;
        model = new UOrderModel();
    }

    /**
     * A background load skips the loading indicator; the offset here is always 0.
     */
    public void loadOrders(int limit, boolean background, Context ctx, String searchStatus) {
        this.appending = false;
        if (!background) {
            view.showLoading("加载中...");
        }
        fetchOrders(limit, 0, ctx, searchStatus);
    }

    /**
     * Shows no loading indicator; the caller passes the offset of the next page.
     */
    public void loadNextPage(int limit, int offset, Context ctx, String searchStatus) {
        this.appending = true;
        fetchOrders(limit, offset, ctx, searchStatus);
    }

    private void fetchOrders(int limit, int offset, Context context, String searchStatus) {
        final UrlBuilder urlBuilder = new UrlBuilder(AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSecret());
        final ArrayList<BasicNameValuePair> commonGetParams = new ArrayList<>();
        commonGetParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        commonGetParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        commonGetParams.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        commonGetParams.add(new BasicNameValuePair("enterprise_id", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        commonGetParams.add(new BasicNameValuePair("supplier_id", PrefsHelper.getString(context, PrefKeys.SUPPLIER_ID, "")));
        commonGetParams.add(new BasicNameValuePair("search_status", searchStatus));
        // "l" carries the limit and "o" the offset, both as decimal strings.
        commonGetParams.add(new BasicNameValuePair("l", limit + ""));
        commonGetParams.add(new BasicNameValuePair("o", offset + ""));
        // The list request has no resource id, so an empty id is passed.
        final String url = urlBuilder.buildGetUrl("G_ProcurementList", "", commonGetParams);
        Log.w("Rest", "G_ProcurementList>>>url>>>" + url);
        OkHttpUtils.get(url, new OrderListCallback(this));
    }


    final void handleListResponse(String response) {
        ApiResult apiResult = new ApiResult();
        apiResult.parse(response);
        // Any code other than 1 shows the server message and changes nothing.
        if (apiResult.getCode() != 1) {
            view.showError(apiResult.getMessage());
            return;
        }

        String data = apiResult.getData();
        // Empty data on a first page shows the empty view, but tells the user there are no more
        // orders when paging.
        if ("".equals(data)) {
            if (!this.appending) {
                this.view.showEmpty();
                return;
            } else {
                view.showMessage("没有更多订单信息了");
                return;
            }
        }
        Gson gson = new Gson();
        UOrderBean.CallInfoOrder callInfoOrder = null;
        try {
            // Code 1 with data that fails to convert shows a conversion error and leaves the
            // stored list untouched.
            callInfoOrder = gson.fromJson(data, UOrderBean.CallInfoOrder.class);
        } catch (Exception e) {
            view.showError("数据转对象出错！！！");
            return;
        }
        // The lists may be null; the checks below treat null like an empty page.
        List<UOrderBean.Order> orderList = callInfoOrder.getLists();

        // A first page replaces the stored list only when it has orders; an empty one keeps the
        // old list and shows the empty view. Later pages are appended, and the view always
        // receives the whole list.
        if (!this.appending) {
            if (orderList != null && orderList.size() > 0) {
                model.setOrderList(orderList);
                this.view.showOrders(this.appending, model.getOrderList());
            } else {
                this.view.showEmpty();
            }
        } else if (orderList != null && orderList.size() > 0) {
            // A later page with orders appends each one, in order, to the store.
            for (UOrderBean.Order orderItem : orderList) {
                model.addOrder(orderItem);
            }
            this.view.showOrders(this.appending, model.getOrderList());
        } else {
            view.showMessage("没有更多订单信息了");
        }
    }
}
