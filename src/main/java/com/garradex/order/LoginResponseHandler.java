/*
 * Handles the login reply. A reply whose Success field is "1" is mapped to UserLoginBean, and the
 * account, password hashes, user fields and login flags are written to preferences and AppConfig
 * before any navigation. Error codes 3002 and 3001 get fixed messages, any other failure shows the
 * server's ErrorMsg, and malformed JSON shows the parse exception. Failure paths hide the loading
 * view here; on success it is hidden here or by LoadImageTask, but only when the reply carries
 * person data.
 */
package com.garradex.order;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.garradex.activity.UBaseActivity;
import com.garradex.bean.UserLoginBean;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.common.CryptoUtils;
import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.util.HttpCallback;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler  extends HttpCallback<String>{
    /**
     * Gives access to the presenter's view, context and intent, which login or autoLogin set
     * before the request was sent.
     */
    final LoginPresenter presenter;

    LoginResponseHandler(LoginPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            presenter.view.showError(e.toString());
            presenter.view.hideLoading();
        }

        @Override
        public void onSuccess(String response) {
            // A JSONException from parsing, or from getString on a missing key, goes to the catch
            // at the end.
            try {
                // 首先将响应解析为JSONObject进行初步检查
                JSONObject jsonResponse = new JSONObject(response);

                // 检查是否登录成功
                if (jsonResponse != null
                        && jsonResponse.has("Success")
                        && jsonResponse.getString("Success").equals("1")) {
                    // 使用Gson将响应转换为对应的Bean对象
                    Gson gson = new Gson();
                    // The reply is parsed a second time with Gson to get the typed bean; the
                    // JSONObject is used only for the checks above.
                    UserLoginBean userLoginResponse = gson.fromJson(response, UserLoginBean.class);

                    // 检查登录状态
                    if (userLoginResponse.Success.equals("1")) {
                        // 创建Intent用于跳转
                         presenter.intent = new Intent();

                        // 保存登录信息
                        PrefsHelper.putString(presenter.context, PrefKeys.ACCOUNT, presenter.view.getAccount()) ;
                        // Only the password's hash is kept: autoLogin reads it just to see that one was saved.
                        PrefsHelper.putString(presenter.context, PrefKeys.PASSWORD, CryptoUtils.hash(presenter.view.getPassword())) ;

                        // 设置自动登录标志
                        PrefsHelper.putBoolean(presenter.context, PrefKeys.AUTO_LOGIN, true);

                        // 获取用户信息
                        UserLoginBean.Person person = userLoginResponse.CallInfo;

                        // REMEMBER_PASSWORD enables autoLogin's saved-credentials check, and
                        // LOGGED_OUT is cleared for this session.
                        PrefsHelper.putBoolean(presenter.context, PrefKeys.REMEMBER_PASSWORD, true);
                        PrefsHelper.putBoolean(presenter.context, PrefKeys.LOGGED_OUT, false);

                        if (person != null) {
                            // autoLogin reads this person from AppConfig to decide whether to skip
                            // the login screen.
                            AppConfig.getInstance().setPerson(person);

                            // 保存用户相关信息
                            Log.d("rrcc", ">>>>--login---person.getType()="+person.getType());
                            // ChangePasswordPresenter later sends USER_TYPE as the userType query
                            // parameter.
                            PrefsHelper.putString( presenter.context,PrefKeys.USER_TYPE, person.getType()) ;
                            PrefsHelper.putString(presenter.context,PrefKeys.ENTERPRISE_ID, person.getEnterpriseId()) ;
                            PrefsHelper.putString(presenter.context,PrefKeys.PERSON_ID, person.getId()) ;
                            PrefsHelper.putString(presenter.context,PrefKeys.CHANNEL_NAME, person.getChannelName()) ;
                            PrefsHelper.putString(presenter.context,PrefKeys.ROLE_NAME, person.getRoleName()) ;
                            PrefsHelper.putString(presenter.context,PrefKeys.CHANNEL_ID, person.channelId) ;
                            PrefsHelper.putString(presenter.context,PrefKeys.SERVICE_HOTLINE, person.service_hotline) ;
                            PrefsHelper.putString(presenter.context,PrefKeys.SUPPLIER_ID, person.supplierId) ;

                            // 处理加密密码
                            if (presenter.view.getPassword() != null && !"".equals(presenter.view.getPassword())) {
                                // This hash becomes the signing secret for signed UrlBuilder
                                // instances. It matches the key buildLoginUrl sent, since both
                                // come from hash(password).
                                AppConfig.getInstance().setSecret(CryptoUtils.hash(presenter.view.getPassword()));
                            }

                            // Written every time, unlike the in-memory secret above, which is set
                            // only for a non-empty password.
                            PrefsHelper.putString(presenter.context,PrefKeys.ENCRYPTED_PASSWORD, CryptoUtils.hash(presenter.view.getPassword())) ;

                            // 保存用户ID
                            if (person.id != null && !"".equals(person.id)) {
                                // A null or empty id leaves the previous AppConfig user id in
                                // place, while the USER_ID preference is still overwritten below.
                                AppConfig.getInstance().setUserId(person.id);
                            }
                            PrefsHelper.putString(presenter.context,PrefKeys.USER_ID, person.id) ;

                            // 根据用户类型选择跳转的Activity
                            if( person!=null&&(!"".equals(person.type)&&("3".equals(person.type)))){
                                presenter.intent.setClass(presenter.context, UBaseActivity.class);
                            }

                            // 处理StartPage逻辑
                            if (person.getStartPage() != null && !"".equals(person.getStartPage())) {
                                // The task hides the loading view and navigates once the download
                                // ends, so this branch does neither itself; START_PAGE is passed
                                // as the file name.
                                new LoadImageTask(presenter,person.getStartPage(), PrefKeys.START_PAGE).execute();
                            } else {
                                Log.d("rrcc", ">>>>--StartPage-不合法-");
                                presenter.view.hideLoading();

                                // Only a supplier (type "3") has a screen to go to; others stay here.
                                if (presenter.intent.getComponent() != null) {
                                    presenter.context.startActivity(presenter.intent);
                                    ((Activity) presenter.context).finish();
                                }
                            }
                        }
                    }
                } else if (jsonResponse != null && jsonResponse.has("ErrorCode") &&jsonResponse.getString("ErrorCode").equals("3002")) {
                    presenter. view.showError("密码有误");
                    presenter. view.hideLoading();
                } else if (jsonResponse != null && jsonResponse.has("ErrorCode") &&jsonResponse.getString("ErrorCode").equals("3001")) {
                    presenter. view.showError("账号有误");
                    presenter. view.hideLoading();

                } else {
                    // If the reply has no ErrorMsg, getString throws and the catch shows the
                    // exception text instead.
                    presenter. view.showError(jsonResponse.getString("ErrorMsg"));
                    presenter. view.hideLoading();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                presenter.view.showError(e.toString());
                presenter.view.hideLoading();
            }
        }
    }
