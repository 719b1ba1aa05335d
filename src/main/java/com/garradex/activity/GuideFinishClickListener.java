/*
 * Handles the tap on the last guide page. It stores FIRST as false in the FIRST_FLAG preferences,
 * opens WelcomeActivity and closes the guide.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.view.View;

import com.garradex.supply.R;

class GuideFinishClickListener implements View.OnClickListener {

	GuideFinishClickListener(GuideActivity activity) {
		super();
		this.guideActivity = activity;

		
	}

	@Override
	public void onClick(View v) {
		// 最后一个引导页面点击进入后将FIRST置为false表示不再启动引导页面
		SharedPreferences preferences = guideActivity.getSharedPreferences("FIRST_FLAG", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// commit writes synchronously, so the welcome screen that starts next reads FIRST as false
		// and runs its countdown instead of reopening the guide.
		editor.putBoolean("FIRST", false).commit();
		Intent intent = new Intent();
		intent.setClass(guideActivity, WelcomeActivity.class);

		guideActivity.startActivity(intent);
		// Finishing takes the guide off the back stack, so Back from the welcome screen does not
		// return to it.
		guideActivity.finish();
		// The custom transition applies only above API level 5 (Eclair), and only when set right
		// after startActivity and finish.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
			guideActivity.overridePendingTransition(R.anim.bigorsmall_in,
					R.anim.bigorsmall_out);
		}
	}
	
	final GuideActivity guideActivity;

}
