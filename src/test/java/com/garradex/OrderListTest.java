/*
 * Checks the supplier's order list after login. It pages with a pull up at the bottom, refreshes
 * with a pull down at the top, switches status tabs and opens an order. It also checks the empty
 * view, the drawer menu with its shared click debounce, logout with its confirmation, and a list
 * answer that cannot be read. Pulls are simulated by dragging the refresh container, which only
 * acts when the list is at that end.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.LoginActivity;
import com.garradex.activity.ModifyPwdActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UStatementListActivity;
import com.garradex.activity.WelcomeActivity;
import com.garradex.bean.UOrderBean;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.supply.R;

import org.junit.Test;

public class OrderListTest extends AppCase {

	private ListView list() {
		return (ListView) front().findViewById(R.id.order_listview);
	}

	private UOrderBean.Order row(int position) {
		return (UOrderBean.Order) list().getAdapter().getItem(position);
	}

	private void pullUpAtTheBottom() {
		// Selecting the last row and running a moment lays it out fully visible, which the list
		// needs before it allows a pull up.
		list().setSelection(list().getCount() - 1);
		run(100);
		// Dragging from 400 up to 100 is a pull up.
		drag(front().findViewById(R.id.refresh_view), 400, 100);
	}

	@Test
	public void orderListPagesSwitchesTabsAndOpensAnOrder() {
		loginFromStart(ACCOUNT, PASSWORD);
		await(() -> list().getCount() == 20);
		run(100);
		View first = list().getChildAt(0);
		assertEquals("采购单号：" + row(0).purchase_code, ((TextView) first.findViewById(R.id.order_id)).getText().toString());
		assertEquals("待确认", ((TextView) first.findViewById(R.id.order_status)).getText().toString());
		assertTrue(((TextView) first.findViewById(R.id.order_money)).getText().toString().startsWith("计划采购金额：¥"));

		pullUpAtTheBottom();
		// The second page adds 4 orders to the first 20.
		await(() -> list().getCount() == 24);
		pullUpAtTheBottom();
		// A further pull finds no more orders and leaves the count unchanged.
		await(() -> "没有更多订单信息了".equals(toast()));
		assertEquals(24, list().getCount());

		click(R.id.tv_order_complete);
		await(() -> list().getCount() == 20 && "已完成".equals(row(0).status_str));
		TextView complete = (TextView) front().findViewById(R.id.tv_order_complete);
		// The selected tab shows light text on a dark background.
		assertEquals(0xFF333333, ((ColorDrawable) complete.getBackground()).getColor());
		assertEquals(0xFFFFFFFF, complete.getCurrentTextColor());
		click(R.id.tv_order_all);
		await(() -> !"已完成".equals(row(0).status_str));

		list().setSelection(0);
		run(100);
		ViewGroup refresh = (ViewGroup) front().findViewById(R.id.refresh_view);
		// At the top, dragging from 100 down to 400 is a pull down, and the header shows while the
		// refresh runs.
		drag(refresh, 100, 400);
		View header = refresh.getChildAt(0);
		assertEquals(View.VISIBLE, header.getVisibility());
		await(() -> header.getVisibility() == View.GONE);
		// A refresh replaces the rows with the first page again instead of adding to them.
		assertEquals(20, list().getCount());

		String id = row(1).id;
		list().getChildAt(1).findViewById(R.id.item_layout).performClick();
		run(100);
		// The tapped row's id reaches the details screen as the OrderId extra.
		assertEquals(id, front(UOrderDetailsActivity.class).getIntent().getStringExtra("OrderId"));
	}

	@Test
	public void anEmptyTabShowsTheEmptyView() {
		// This account has no orders, so the empty view shows and the list is hidden.
		loginFromStart("supplier02", "654321");
		View empty = front().findViewById(R.id.ll_order_null);
		await(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, front().findViewById(R.id.refresh_view).getVisibility());
		click(R.id.ll_order_null);
		await(() -> !isLoading());
		// Tapping the empty view loads again, and it stays shown while there is still nothing.
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void drawerMenuOpensBillsAndPassword() {
		UBaseActivity orders = loginFromStart(ACCOUNT, PASSWORD);
		click(R.id.mine_btn);
		run(1000);
		DrawerLayout drawer = (DrawerLayout) orders.findViewById(R.id.drawer_layout);
		assertTrue(drawer.isDrawerOpen(orders.findViewById(R.id.drawer_content)));
		assertEquals(ACCOUNT, text(R.id.username_text));
		click(R.id.ll_mima);
		front(ModifyPwdActivity.class);
		click(R.id.back_btn);
		front(UBaseActivity.class);
		// The tap on the back button moments ago falls within the debounce that ClickFilter
		// measures on the wall clock; this real pause lets it pass.
		sleep(1600);
		// 账款 and 密码 share one debounce: the second quick tap is dropped.
		orders.findViewById(R.id.ll_zhangkuan).performClick();
		orders.findViewById(R.id.ll_mima).performClick();
		run(100);
		front(UStatementListActivity.class);
		// Only the orders screen and the statement list are open; the dropped tap opened nothing.
		assertEquals(2, stackSize());
	}

	@Test
	public void logoutAsksAndOnYesClearsTheSession() {
		loginFromStart(ACCOUNT, PASSWORD);
		click(R.id.btn_cancel);
		assertEquals("是否退出登录？？？", ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
		clickDialog(R.id.dialog_negative);
		front(UBaseActivity.class);
		// Answering no keeps the session.
		assertEquals("501", PrefsHelper.getString(app(), PrefKeys.USER_ID, ""));

		click(R.id.btn_cancel);
		clickDialog(R.id.dialog_positive);
		front(LoginActivity.class);
		// Logging out leaves only the login screen, with the stored user id cleared.
		assertEquals(1, stackSize());
		assertEquals("", PrefsHelper.getString(app(), PrefKeys.USER_ID, ""));

		front().finish();
		run(100);
		launch(WelcomeActivity.class);
		run(5200);
		// With no session, the splash after a restart leads to login.
		front(LoginActivity.class);
	}

	@Test
	public void aListAnswerThatCannotBeReadSaysSo() throws Exception {
		loginFromStart(ACCOUNT, PASSWORD);
		// The lists field is not a list, so converting the answer to objects fails.
		answerEveryRequestWith("{\"Success\":1,\"CallInfo\":{\"lists\":0}}");
		click(R.id.tv_order_all);
		await(() -> "数据转对象出错！！！".equals(toast()));
	}
}
