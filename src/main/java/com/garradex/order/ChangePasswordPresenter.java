/*
 * Checks the new and confirmation passwords from the view, then posts a signed request to change
 * the password and reports the server's answer back to the view. changePassword runs the checks
 * and calls submitNewPassword, which builds the URL and form body with UrlBuilder and posts them
 * through OkHttpUtils. ChangePasswordResponseHandler hands the reply to handleResult, which turns
 * it into a Result and calls either onSuccess or showError on the view.
 */
package com.garradex.order;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.Result;
import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.url.UrlBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.ChangePasswordView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChangePasswordPresenter {

    /**
     * Package-visible so ChangePasswordResponseHandler can show network failures on the same view.
     */
    ChangePasswordView view;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
    }

    /**
     * Only a parsed Result whose success is exactly 1 counts as success; any other value shows the
     * server's error message.
     */
    void handleResult(String response) {
        Gson gson = new Gson();
        Result r = null;
        try {
            r = gson.fromJson(response, Result.class);
        } catch (Exception e) {

        }
        // An answer that is not the expected JSON (or is empty) leaves r null.
        if (r == null) {
            view.showError("数据转对象出错！！！");
            return;
        }
        if (r.getSuccess() == 1) {
            view.onSuccess();
        } else {
            view.showError(r.getErrorMsg());
        }
    }
    /**
     * The body is built once as "newpassward=<value>" and sent Base64-encoded as the "payload"
     * part; buildPostUrl encodes the same joined postParams again to sign the URL, so the
     * signature covers exactly the body that is sent.
     */
    private void   submitNewPassword(String newPassword, Context context){
        view.showLoading("提交中...");

        ArrayList<NameValuePair> urlParams = new ArrayList<NameValuePair>();
        ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();

        // Signed builder: the URL gains a timestamp, a hash key and the user id, using the user id
        // and secret that login stored in AppConfig.
        UrlBuilder builder = new UrlBuilder(AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSecret());


        // userType is read from the preferences written at login, with an empty string if none was
        // saved.
        urlParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(context,PrefKeys.USER_TYPE, "")));

       postParams.add(new BasicNameValuePair("newpassward", newPassword));

        String payload = builder.joinQuery(postParams);


        List<FormPart> formParts = new ArrayList<FormPart>();

        try {
            // Base64.DEFAULT wraps long output and ends with a newline; buildPostUrl uses the same
            // flag, so the signed string and the sent string match.
            formParts.add(new FormPart("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // With an empty path the route becomes "UserPassward/?", then "UserPassward/?userType=3",
        // then the signature and "&v=10&platform=android&uuid=..." are added.
        String url = builder.buildPostUrl("UserPassward", "", urlParams, postParams);

        OkHttpUtils.post(url, new ChangePasswordResponseHandler(this), formParts);
    }
    /**
     * Checks run in order and stop at the first failure: an empty new password, then an empty
     * confirmation, then a mismatch. Only a mismatch clears the inputs.
     */
    public void changePassword(Context context) {
        // 验证输入
        if ("".equals(view.getNewPassword()) || view.getNewPassword().isEmpty()) {
            view.showError("新密码不能为空");
            return;
        }

        if ("".equals(view.getConfirmPassword()) || view.getConfirmPassword().isEmpty()) {
            view.showError("确认密码不能为空");
            return;
        }

        if (!view.getNewPassword().equals(view.getConfirmPassword())) {
            view.showError("两次输入不一致，请重新输入！！！");
            view.clearInputs();
            return;
        }

        submitNewPassword(view.getNewPassword(),context);
    }
}
