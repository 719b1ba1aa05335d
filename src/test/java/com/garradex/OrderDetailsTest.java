/*
 * Opens an order from the list and checks its details screen. The header fields, per-product rows
 * and computed total are checked, and the total must follow edits that the input boxes clean up.
 * The update, confirm and cancel actions in the bottom bar are exercised, the last two behind a
 * yes/no dialog. The last tests break the connection or feed an unreadable reload, to show the
 * screen ends its wait and keeps what it shows.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.bean.UOrderBean;
import com.garradex.supply.R;

import org.junit.Test;

public class OrderDetailsTest extends AppCase {

	/** From the app's start: logs in and taps the first unconfirmed order (CG20260001). */
	private UOrderDetailsActivity openFirstOrder() {
		loginFromStart(ACCOUNT, PASSWORD);
		ListView list = (ListView) front().findViewById(R.id.order_listview);
		await(() -> list.getCount() > 0);
		// Running briefly lets the list lay out its rows, since getChildAt only returns laid-out
		// children.
		run(100);
		list.getChildAt(0).findViewById(R.id.item_layout).performClick();
		UOrderDetailsActivity details = awaitFront(UOrderDetailsActivity.class);
		// The total is filled only after the details load, so an empty total means still loading.
		await(() -> text(R.id.tv_need_pay_price).length() > 0 && !isLoading());
		return details;
	}

	private EditText box(int row, int id) {
		ListView body = (ListView) front().findViewById(R.id.hlv_bodylist);
		// Children are visible rows, so row is a position on screen and must be visible.
		return (EditText) body.getChildAt(row).findViewById(id);
	}

	private void tapAction(String title) {
		ViewGroup actions = (ViewGroup) front().findViewById(R.id.layout_bottom);
		for (int i = 0; i < actions.getChildCount(); i++) {
			// Each action is a view inflated with a btn_action inside, found here by its title.
			Button button = (Button) actions.getChildAt(i).findViewById(R.id.btn_action);
			if (button.getText().toString().equals(title)) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no action " + title);
	}

	@Test
	public void orderDetailsShowItsProductsTotalAndActions() {
		openFirstOrder();
		assertEquals("采购单号：CG20260001", text(R.id.tv_code));
		assertEquals("待确认", text(R.id.tv_status));
		assertEquals("采购企业：东城食堂", text(R.id.tv_enterprise_name));
		assertEquals("配送地址：东城食堂收货处", text(R.id.tv_adds));
		assertEquals(2, ((ListView) front().findViewById(R.id.hlv_bodylist)).getCount());
		// The product description sits two levels above the count box, in that row's layout.
		assertEquals("计划采购：14包、¥2.5/包", ((TextView) ((View) box(0, R.id.num_text).getParent().getParent()).findViewById(R.id.product_attr)).getText().toString());
		// 14 x 2.5 + 3 x 40
		assertEquals("¥ 155", text(R.id.tv_need_pay_price));
		// An unconfirmed order offers three actions: update, confirm and cancel.
		assertEquals(3, ((ViewGroup) front().findViewById(R.id.layout_bottom)).getChildCount());
		assertTrue(box(0, R.id.num_text).isFocusable());
		click(R.id.back_btn);
		front(UBaseActivity.class);
	}

	@Test
	public void totalFollowsEditsAndUpdateSendsThem() {
		openFirstOrder();
		box(0, R.id.num_text).setText("010");
		// The leading zero is dropped from the count.
		assertEquals("10", box(0, R.id.num_text).getText().toString());
		box(0, R.id.price_text).setText("1.255");
		// A third decimal is cut, not rounded: 1.255 becomes 1.25.
		assertEquals("1.25", box(0, R.id.price_text).getText().toString());
		// 10 x 1.25 + 3 x 40 = 12.50 + 120 = 132.50.
		assertEquals("¥ 132.50", text(R.id.tv_need_pay_price));
		box(1, R.id.num_text).setText("");
		// An empty count counts as zero, leaving only 12.50 from the first row.
		assertEquals("¥ 12.50", text(R.id.tv_need_pay_price));

		tapAction("更新订单");
		await(() -> "更新订单成功".equals(toast()));
		// After the update the order is reloaded, and the emptied count comes back as 0.
		await(() -> !isLoading() && box(1, R.id.num_text).getText().toString().equals("0"));
		assertEquals("10", box(0, R.id.num_text).getText().toString());
		assertEquals("1.25", box(0, R.id.price_text).getText().toString());
		assertEquals("¥ 12.50", text(R.id.tv_need_pay_price));
	}

	@Test
	public void affirmAsksFirstThenLeavesAReadOnlyOrder() {
		openFirstOrder();
		tapAction("确认采购");
		assertEquals("是否确认采购", ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
		clickDialog(R.id.dialog_negative);
		run(500);
		assertEquals("待确认", text(R.id.tv_status));
		// Answering no sends nothing, so no toast was shown.
		assertNull(toast());

		tapAction("确认采购");
		clickDialog(R.id.dialog_positive);
		await(() -> "已确认".equals(text(R.id.tv_status)));
		assertEquals("更新订单成功", toast());
		// A confirmed order hides the bottom bar and locks the count boxes.
		assertEquals(View.GONE, front().findViewById(R.id.ll_bottom).getVisibility());
		assertFalse(box(0, R.id.num_text).isFocusable());
	}

	@Test
	public void cancellationClosesTheScreen() {
		openFirstOrder();
		tapAction("取消采购");
		assertEquals("是否取消采购", ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
		clickDialog(R.id.dialog_positive);
		awaitFront(UBaseActivity.class);
		assertEquals("更新订单成功", toast());
		await(() -> !isLoading());
		click(R.id.tv_order_all);
		ListView list = (ListView) front().findViewById(R.id.order_listview);
		// The first order of all is the one just cancelled.
		await(() -> "已取消".equals(((UOrderBean.Order) list.getAdapter().getItem(0)).status_str));
	}

	@Test
	public void backKeyClosesTheScreen() {
		openFirstOrder();
		pressBack();
		front(UBaseActivity.class);
	}

	@Test
	public void aLostConnectionEndsTheWait() {
		loginFromStart(ACCOUNT, PASSWORD);
		ListView list = (ListView) front().findViewById(R.id.order_listview);
		await(() -> list.getCount() > 0);
		run(100);
		// Stopping the server only after the list loaded makes the details request the first one
		// to fail.
		server.stop();
		list.getChildAt(0).findViewById(R.id.item_layout).performClick();
		awaitFront(UOrderDetailsActivity.class);
		await(() -> !isLoading() && toast() != null);
	}

	@Test
	public void aBrokenReloadKeepsTheOrderShown() throws Exception {
		openFirstOrder();
		// This answer's action list is not a list, so reading the reloaded details fails.
		answerEveryRequestWith("{\"Success\":1,\"CallInfo\":{\"actionList\":0}}");
		tapAction("更新订单");
		await(() -> "加载订单详情失败！！！".equals(toast()) && !isLoading());
		// The rows still on screen can still be sent; here the connection is lost.
		System.setProperty("supply.baseUrl", server.baseUrl());
		server.stop();
		tapAction("更新订单");
		await(() -> !isLoading() && String.valueOf(toast()).startsWith("java.net."));
		// The rows and total from the first load stay on screen through both failures.
		assertEquals("¥ 155", text(R.id.tv_need_pay_price));
	}
}
