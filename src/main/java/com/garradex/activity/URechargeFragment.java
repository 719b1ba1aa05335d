/*
 * Filter drawer for the statement screen. It fetches the available term periods and bill types
 * from the G_BillList endpoint, shows them in two grids, and lets the user pick start and end
 * dates through a FilterPopup. onCreateView binds the views and sends the request. parseBills
 * turns a response body into the grids, needs the fragment's root view to find them, and builds
 * them only when both lists arrive. The host registers its FilterChangeListener through
 * setCallback.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garradex.adapter.StatementTypeAdapter;
import com.garradex.adapter.TermPeriodAdapter;
import com.garradex.bean.UStatement;
import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.supply.R;
import com.garradex.url.UrlBuilder;
import com.garradex.util.ApiResult;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewUtils;
import com.garradex.widget.FilterPopup;
import com.garradex.widget.FilterType;
import com.garradex.widget.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 供应商端：充值页Fragment（账款页面的筛选侧滑页）
 */
public class URechargeFragment extends Fragment {
	private MyGridView typeGrid;
	private MyGridView termGrid;
	private Context context;
	FilterPopup filterPopup;
	TextView startDateText;
	TextView endDateText;
	StatementTypeAdapter typeAdapter;
	TermPeriodAdapter termAdapter;
	List<UStatement.TermPeriodList> termPeriods;
	List<UStatement.StatementType> billTypes;
	
	FilterChangeListener callback;

	/**
	 * Shared by all instances. The pattern gives a four-digit year, then a two-digit month and
	 * day, joined by dots.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

	final void clearDates() {
		startDateText.setText("");
		endDateText.setText("");
	}
	/**
	 * Both getters return the trimmed field text, which is an empty string after clearDates.
	 */
	final String getStartDate() {
		return startDateText.getText().toString().trim();
	}
	final String getEndDate() {
		return endDateText.getText().toString().trim();
	}
	
	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}

	/**
	 * 获取筛选字段
	 */
	private void requestBills(int limit,int offset ,final Context context,String s_time,String e_time,String term,final View view) {
		
		// 构造查询条件
		UrlBuilder urlBuilder = new UrlBuilder(AppConfig.getInstance().getUserId(),
				AppConfig.getInstance().getSecret());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Identity values come from stored preferences, with an empty string when a key is
		// missing.
		params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("supplier_id", PrefsHelper.getString(context, PrefKeys.SUPPLIER_ID, "")));
		params.add(new BasicNameValuePair("enterprise_id",
				PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		params.add(new BasicNameValuePair("s_time",s_time));
		params.add(new BasicNameValuePair("e_time",e_time));
		params.add(new BasicNameValuePair("term",term));
		// Type and pay type are always sent empty, so only the dates and the term vary.
		params.add(new BasicNameValuePair("typeId",""));
		params.add(new BasicNameValuePair("payType",""));
		// Limit and offset are sent as decimal strings, so the first page's 20 and 0 become "20"
		// and "0".
		params.add(new BasicNameValuePair("l", limit+""));
		params.add(new BasicNameValuePair("o", offset+""));

		String url = urlBuilder.buildGetUrl("G_BillList", "", params);
		Log.w("Rest", "G_BillList>>>url>>>" + url);
		
		OkHttpUtils.get(url, new RechargeBillCallback(this,view));
	}

	/**
	 * 从接口获取的数据解析周期和筛选类型
	 */
	void parseBills(String json, View view) {
		ApiResult result = new ApiResult();
		result.parse(json);
		// Only result code 1 is handled, and any other code leaves the grids as they are.
		if(result.getCode()== 1){
			
			String data = result.getData();
			com.google.gson.Gson gson = new com.google.gson.Gson();
			UStatement bean = null;
	
			try {
				// A parse failure, or a null bean when data is null or blank, throws inside this
				// block and returns silently.
				bean = gson.fromJson(data, UStatement.class);
				termPeriods = bean.TermPeriodList;
				billTypes = bean.BillTypeList;
			} catch (Exception e) {
				return;
			}
			// Both lists are needed. If either is missing no grid is built, though the fields keep
			// whatever was parsed.
			if(termPeriods == null || billTypes == null){
				return;
			}
			initTermGrid(view, termPeriods);
			initTypeGrid(view, billTypes);
		}
	}
	
	
	/**
	 * 初始化 周期
	 */
	private void initTermGrid(View view, List<UStatement.TermPeriodList> termPeriodList) {
		// Each call makes a fresh adapter, so a later response replaces the grid contents.
		termGrid = (MyGridView) ViewUtils.findView(view, R.id.gv_default_tags);
		termAdapter = new TermPeriodAdapter(context, termPeriodList);
		termGrid.setAdapter(termAdapter);
	}
	
	/**
	 * 初始化 类型
	 */
	private void initTypeGrid(View view, List<UStatement.StatementType> billTypeList) {
		typeGrid = (MyGridView) ViewUtils.findView(view, R.id.gv_type_tags);
		typeAdapter = new StatementTypeAdapter(context, billTypeList);
		typeGrid.setAdapter(typeAdapter);
	}

	private void bindViews(View view) {
		
		// 日期输入框
		startDateText = (TextView) ViewUtils.findView(view, R.id.et_minprice);
		endDateText = (TextView) ViewUtils.findView(view, R.id.et_maxprice);
		// Each of the four views gets its own RechargeFilterClickListener instance bound to this
		// fragment.
		startDateText.setOnClickListener(new RechargeFilterClickListener(this));
		endDateText.setOnClickListener(new RechargeFilterClickListener(this));
	
		// 重置
		ViewUtils.findView(view, R.id.tv_reset).setOnClickListener(new RechargeFilterClickListener(this));
		
		// 确认
		ViewUtils.findView(view,R.id.tv_sure).setOnClickListener(new RechargeFilterClickListener(this));

		// Popup for picking the date range, and its selection and dismissal go to the two
		// listeners set next.
		filterPopup = new FilterPopup(getActivity(), FilterType.ALL);

		filterPopup.setDateRangeListener(new RechargeDateSelectListener(this));
		filterPopup.setOnDismissListener(new RechargePopupDismissListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_urecharge, null);
		// Set before the request so the grid adapters built from its response have a context.
		context = getActivity();
		bindViews(contentView);

		// 加载默认时间列表
		requestBills(20, 0, context, "", "", "",contentView);

		return contentView;
	}

	public void setCallback(FilterChangeListener callback) {
		this.callback = callback;
	}
}
