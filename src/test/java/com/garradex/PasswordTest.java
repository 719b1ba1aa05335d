/*
 * Drives the change-password screen. A changed password must become the only one login accepts.
 * Empty or mismatched entries are refused with a toast, and a dropped connection or a non-JSON
 * answer must end the loading state with a toast. submit fills both fields and taps submit, so
 * every case takes the same path.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;

import com.garradex.activity.LoginActivity;
import com.garradex.activity.ModifyPwdActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.supply.R;

import org.junit.Test;

public class PasswordTest extends AppCase {

	private void submit(String password, String confirmation) {
		type(R.id.et_new_password, password);
		type(R.id.et_confirm_password, confirmation);
		click(R.id.btn_submit);
	}

	@Test
	public void changedPasswordIsTheOneLoginTakes() {
		loginFromStart(ACCOUNT, PASSWORD);
		click(R.id.ll_mima);
		front(ModifyPwdActivity.class);
		submit("abc123", "abc123");
		awaitFront(UBaseActivity.class);
		assertEquals("密码修改成功", toast());

		click(R.id.btn_cancel);
		clickDialog(R.id.dialog_positive);
		front(LoginActivity.class);
		// The stub keeps the new password in memory on the user record, so the old one now fails
		// its login key check.
		submitLogin(ACCOUNT, PASSWORD);
		await(() -> "密码有误".equals(toast()));
		submitLogin(ACCOUNT, "abc123");
		awaitFront(UBaseActivity.class);
	}

	@Test
	public void invalidEntriesAreRefusedBeforeSending() {
		launch(ModifyPwdActivity.class);
		submit("", "abc123");
		assertEquals("新密码不能为空", toast());
		submit("abc123", "");
		assertEquals("确认密码不能为空", toast());
		submit("abc123", "abc124");
		assertEquals("两次输入不一致，请重新输入！！！", toast());
		// A mismatch must also empty both fields, not just show the toast.
		assertEquals("", text(R.id.et_new_password));
		assertEquals("", text(R.id.et_confirm_password));
		front(ModifyPwdActivity.class);
	}

	@Test
	public void aLostConnectionOrABrokenAnswerEndsTheWait() throws Exception {
		loginFromStart(ACCOUNT, PASSWORD);
		click(R.id.ll_mima);
		server.stop();
		submit("abc123", "abc123");
		// With the server stopped, the request fails in the network layer. The toast is expected
		// to carry the exception's java.net class name, and loading must have ended.
		await(() -> !isLoading() && String.valueOf(toast()).startsWith("java.net."));
		answerEveryRequestWith("<html>502 Bad Gateway</html>");
		submit("abc123", "abc123");
		await(() -> "数据转对象出错！！！".equals(toast()) && !isLoading());
		front(ModifyPwdActivity.class);
	}
}
