/*
 * Loads one order's details, shows them with a computed total, and submits edited prices and
 * quantities back to the server. Each request builds its URL through a UrlBuilder made from the
 * config's user id and secret, and adds ids read from saved preferences. Responses return through
 * this package's callback classes, which call back into this presenter and its view. Both the
 * total and the submitted price and quantity maps are read from orderDetails, so a details load
 * must have succeeded before updateTotal or submitOrder is used.
 */
package com.garradex.order;

import android.content.Context;
import android.util.Base64;

import com.garradex.bean.UOrderDetails;
import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.url.UrlBuilder;
import com.garradex.util.ApiResult;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.OrderDetailsView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailsPresenter {
    /**
     * Package-private so the callbacks in this package can hide the loading indicator and report
     * results on the same view.
     */
    OrderDetailsView view;
    /**
     * Assigned only in handleDetailsResponse, after code 1 and non-empty data, and read by
     * updateTotal and buildFieldJson.
     */
    private UOrderDetails orderDetails;

    public OrderDetailsPresenter(OrderDetailsView view) {
        this.view = view;
    }

    public void loadDetails(Context context) {
        view.showLoading("加载中...");
        fetchDetails(context);
    }

    private void fetchDetails(Context context) {
        final UrlBuilder urlBuilder = new UrlBuilder(AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSecret());
        ArrayList<BasicNameValuePair> commonGetParams = new ArrayList<>();
        commonGetParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        commonGetParams.add(new BasicNameValuePair("supplier_id", PrefsHelper.getString(context, PrefKeys.SUPPLIER_ID, "")));
        commonGetParams.add(new BasicNameValuePair("enterprise_id", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        commonGetParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        final String url = urlBuilder.buildGetUrl("G_Procurement", view.getOrderId(), commonGetParams);
        OkHttpUtils.get(url, new OrderDetailsCallback(this));
    }

    public void submitOrder(Context context, String actionType) {
        view.showLoading("提交中...");
        submitUpdate(context, actionType);
    }

    private void submitUpdate(Context context, String type) {
        final ArrayList<BasicNameValuePair> getParams = new ArrayList<>();
        final ArrayList<NameValuePair> postParams = new ArrayList<>();
        final UrlBuilder urlBuilder = new UrlBuilder(AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSecret());
        getParams.add(new BasicNameValuePair("supplier_id", PrefsHelper.getString(context, PrefKeys.SUPPLIER_ID, "")));
        getParams.add(new BasicNameValuePair("type", type));
        getParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        getParams.add(new BasicNameValuePair("enterprise_id", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        getParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        // Both fields are JSON objects mapping each product id to its value as text, taken from
        // the kept order details.
        postParams.add(new BasicNameValuePair("prices", buildFieldJson("prices")));//transform json string
        postParams.add(new BasicNameValuePair("nums",  buildFieldJson("nums")));//transform json string
        // The two fields are joined into one query-style string, which is encoded as UTF-8 and
        // then Base64 and sent as the single form part named payload.
        final String body = urlBuilder.joinQuery(postParams);
        final List<FormPart> data = new ArrayList<>();
        try {
            data.add(new FormPart("payload", Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The same price and quantity fields also go to buildPutUrl with the query parameters, and
        // the callback keeps the action type to report with the result.
        final String url = urlBuilder.buildPutUrl("G_Procurement", view.getOrderId(), getParams,postParams);
        OkHttpUtils.upload(url, new OrderUpdateCallback(this, type), data);
    }



    /**
     * Only code 1 counts as success. Any other code, empty data or data that fails to parse shows an
     * error and leaves the kept order as it was, since the screen still shows it.
     */
    final void handleDetailsResponse(String response) {
        ApiResult apiResult = new ApiResult();
        apiResult.parse(response);
        if (apiResult.getCode() != 1) {
            view.showError(apiResult.getMessage());
            return;
        }

        String data = apiResult.getData();
        if ("".equals(data)) {
            view.showError("加载订单详情失败！！！");
            return;
        }

        Gson gson = new Gson();
        try {
            orderDetails = gson.fromJson(data, UOrderDetails.class);
        } catch (Exception e) {
            view.showError("加载订单详情失败！！！");
            return;
        }
        view.showDetails(orderDetails);
        List<UOrderDetails.ActionList> actionList = orderDetails.actionList;
        view.showItems(orderDetails.getProduct_info(), actionList.size());
        // An order with no actions hides the action bar after its details and items have been
        // passed to the view.
        if (actionList.size() == 0) {
            view.hideActions();
        } else {
            view.showActions(actionList);
        }
        // Runs last, once orderDetails holds the new order, because the total is read from it.
        updateTotal();
    }

    /**
     * Sums real price times real quantity over every product, formats with at most two decimals
     * and pads a single decimal to two: 3 items at 2.5 give 7.5, shown as 7.50.
     */
    public void updateTotal() {
        double total = 0.0;
        for (int i = 0; i < orderDetails.getProduct_info().size(); i++) {
            total += orderDetails.getProduct_info().get(i).getReal_price() * orderDetails.getProduct_info().get(i).getReal_num();
        }

        String beforeStr = new DecimalFormat("#0.##").format(total);
        // Digits after the point; with no point indexOf gives -1, so "12" yields 2 and is left
        // alone.
        int afterNum = beforeStr.length() - (beforeStr.indexOf(".") + 1);
        // The length check keeps a one-digit whole number such as "7", whose count also comes out
        // as 1, from becoming "70".
        if (beforeStr.length() != 1 && afterNum == 1) {
            beforeStr = beforeStr + "0";
        }

        view.showTotal(beforeStr);
    }

    /**
     * Hands the tapped action to the view, which submits "update" at once and asks first for the
     * others.
     */
    public void performAction(String action) {
        view.confirmAction(action);
    }

    public void showError(String error){
        view.showError(error);
    }

    /**
     * Builds a JSON object from product id to real price for "prices" or real quantity for "nums";
     * any other field gives "{}", and a repeated product id keeps its last value.
     */
    public String buildFieldJson(String field) {
        Map<String, String> result = new HashMap<String, String>();
        if (field.equals("prices")) {
            for (int i = 0; i < orderDetails.getProduct_info().size(); i++) {
                result.put(orderDetails.getProduct_info().get(i).getId(), orderDetails.getProduct_info().get(i).getReal_price() + "");
            }
        } else if (field.equals("nums")) {
            for (int i = 0; i < orderDetails.getProduct_info().size(); i++) {
                result.put(orderDetails.getProduct_info().get(i).getId(), orderDetails.getProduct_info().get(i).getReal_num() + "");
            }
        }
        return new Gson().toJson(result);
    }
}
