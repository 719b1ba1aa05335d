/*
 * Drives the login screen. login checks the form and the network, then sends a login GET request.
 * autoLogin either skips the screen for a stored supplier session or sends the request again when
 * a login was remembered. Both store the Context first, because LoginResponseHandler and
 * LoadImageTask read context, intent and view from this presenter after the reply arrives.
 */
package com.garradex.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.activity.UBaseActivity;
import com.garradex.bean.UserLoginBean;
import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.url.UrlBuilder;
import com.garradex.util.NetworkUtils;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.LoginView;

public class LoginPresenter {

    LoginView view;
    Context context;
    /**
     * Screen to open after login, set by autoLogin or LoginResponseHandler; it only gets a class
     * when the user type is "3".
     */
    Intent intent;
    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    private void requestLogin() {
        // 获取用户输入的账号和密码
        String account = view.getAccount();
        String password = view.getPassword();

        // 构建登录请求URL
        UrlBuilder urlBuilder = new UrlBuilder();
        // Unsigned builder: the URL carries the account and a hash built from the password rather
        // than the password itself.
        String url = urlBuilder.buildLoginUrl("UserLogin", account, password);


        // The reply is handled by LoginResponseHandler, which depends on context already being set
        // on this presenter.
        OkHttpUtils.get(url, new LoginResponseHandler(this));

    }

    private boolean isNetworkAvailable() {
        return new NetworkUtils().isConnected(context);
    }


    public void autoLogin(Context context) {
        this.context = context;
        // With auto-login enabled and both a stored secret and a stored user id, a stored person
        // of type "3" goes straight to UBaseActivity and the login screen is finished.
        if(PrefKeys.AUTO_LOGIN_ENABLED&&!AppConfig.getInstance().getSecret().isEmpty()&&!AppConfig.getInstance().getUserId().isEmpty()){
            UserLoginBean.Person person =   AppConfig.getInstance().getPerson();
            intent = new Intent();
            if( person!=null&&!"".equals(person.type)&&"3".equals(person.type)){
                intent.setClass(context, UBaseActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }
        // 从PrefsHelper获取保存的登录信息
        Boolean rememberPassword = PrefsHelper.getBoolean(context, PrefKeys.REMEMBER_PASSWORD, false);
        String  account = PrefsHelper.getString(context, PrefKeys.ACCOUNT, "");
        String  password = PrefsHelper.getString(context, PrefKeys.PASSWORD, "");

        // 检查是否有保存的登录信息
         if (rememberPassword && account != null && !account.isEmpty() && password != null && !password.isEmpty()&&AppConfig.getInstance().getSecret()!=null&&!AppConfig.getInstance().getSecret().isEmpty()&&AppConfig.getInstance().getUserId() != null&&AppConfig.getInstance().getUserId().isEmpty()) {
            // 执行自动登录
            requestLogin();
        }
    }
    /**
     * Checks stop at the first problem: an empty account, an empty password, then no network. The
     * loading indicator appears only after all three pass, and LoginResponseHandler or
     * LoadImageTask hides it later.
     */
    public void login(final Context context) {
        this.context = context;

        // 验证输入
        if ("".equals(view.getAccount())) {
            view.showError("亲！登录账号不能为空哦~");
            return;
        }
        if ("".equals(view.getPassword())) {
            view.showError("亲！登录密码不能为空哦~");
            return;
        }
        if (!isNetworkAvailable()) {
            view.showError("网络未连接,请检查网络...");
            return;
        }
        // 显示加载中
        view.showLoading("登录中...");
        // 发起登录请求
        requestLogin();
    }

}
