/*
 * Drawer page that shows the account name read from preferences and three buttons, each with its
 * own MyselfClickListener bound to this fragment.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.supply.R;
import com.garradex.util.ViewUtils;

/**
 * 供应商端： 个人主页Fragment（侧滑页）
 */
public class UMyselfFragment extends Fragment {
	
	Context context;
	private TextView usernameText;

	/**
	 * Set by the host activity through setCallback before the fragment is added, and null if the
	 * host never sets it.
	 */
	LogoutCallback callback;
	private void bindViews(View containerView) {

		usernameText = (TextView) ViewUtils.findView(containerView, R.id.username_text);
		
		// 取消
		ViewUtils.findView(containerView, R.id.btn_cancel).setOnClickListener(new MyselfClickListener(this));

		// 账款
		ViewUtils.findView(containerView, R.id.ll_zhangkuan).setOnClickListener(new MyselfClickListener(this));

		// 密码
		ViewUtils.findView(containerView, R.id.ll_mima).setOnClickListener(new MyselfClickListener(this));
		

		usernameText.setText(PrefsHelper.getString(context, PrefKeys.ACCOUNT, ""));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_umyself, null);
		// Must run before bindViews, which reads the stored account name with this context.
		context = getActivity();
		bindViews(contentView);

		return contentView;
	}

	public void setCallback(LogoutCallback callback) {
		this.callback = callback;
	}
}
