/*
 * Downloads the login start image off the main thread, then finishes the login flow on the main
 * thread. It hides the loading view and, when the presenter's intent has a target activity, opens
 * it and closes the login screen. LoginResponseHandler starts it after a successful login, passing
 * the start-page URL and a preference key as the file name.
 */
package com.garradex.order;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.garradex.util.ImageUtils;

class LoadImageTask extends AsyncTask<Object, Object, Object> {

    final LoginPresenter presenter;

    private String url = "";
    private String fileName = "";
    private Bitmap bitmap;

    public LoadImageTask(LoginPresenter presenter, String url, String fileName) {
        this.presenter = presenter;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    protected Object doInBackground(Object... params) {
        bitmap = ImageUtils.load(url, fileName);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground, whether or not the download produced a
        // bitmap.
        super.onPostExecute(result);
        presenter.view.hideLoading();// 隐藏加载中
        Log.d("rrcc", ">>>>--LoadTask=--");
        // 跳转到主页, even without the start image (the splash then shows the bundled one); only a
        // supplier (type "3") has a screen to go to.
        if (presenter.intent.getComponent() != null) {
            presenter.context.startActivity(presenter.intent);
            // 关闭登录页面
            ((Activity) presenter.context).finish();
        }
    }
}
