/*
 * Exercises the bill list against the stub's bill data. It covers the first page and its totals,
 * paging by pulling up at the bottom, the empty-list dialog, and the filter drawer, whose term
 * tags, type tags and date range narrow both rows and totals. openBills logs in and waits for the
 * first load. openFilter, pickDates and confirm run in that order, since confirm sends the choices
 * and closes the drawer.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UStatementListActivity;
import com.garradex.supply.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StatementTest extends AppCase {

	private UStatementListActivity openBills(String account, String password) {
		loginFromStart(account, password);
		click(R.id.ll_zhangkuan);
		UStatementListActivity bills = front(UStatementListActivity.class);
		await(() -> !isLoading());
		return bills;
	}

	private ListView list() {
		return (ListView) front().findViewById(R.id.iv_statement);
	}

	private void pullUpAtTheBottom() {
		// The last row is selected first so the drag counts as a pull at the bottom of the list.
		list().setSelection(list().getCount() - 1);
		run(100);
		drag(front().findViewById(R.id.refresh_view), 400, 100);
		run(1100);
	}

	private ToggleButton tag(int grid, int index) {
		return (ToggleButton) ((GridView) front().findViewById(grid)).getChildAt(index);
	}

	private void openFilter() {
		click(R.id.tv_screening);
		run(1000);
		// The wait ends once the type grid holds both of its tags, which the tests reach by
		// indexes 0 and 1.
		await(() -> ((GridView) front().findViewById(R.id.gv_type_tags)).getChildCount() == 2);
	}

	private void pickDates(String from, String to) {
		click(R.id.et_minprice);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Opening the date popup dims the screen to half alpha, and confirming must restore it to
		// 1.
		assertEquals(0.5f, front().getWindow().getAttributes().alpha, 0);
		String[] a = from.split("\\.");
		String[] b = to.split("\\.");
		((DatePicker) popup.getContentView().findViewById(R.id.dp_start)).updateDate(Integer.parseInt(a[0]), Integer.parseInt(a[1]) - 1, Integer.parseInt(a[2]));
		((DatePicker) popup.getContentView().findViewById(R.id.dp_end)).updateDate(Integer.parseInt(b[0]), Integer.parseInt(b[1]) - 1, Integer.parseInt(b[2]));
		popup.getContentView().findViewById(R.id.tv_date_sure).performClick();
		assertFalse(popup.isShowing());
		assertEquals(1f, front().getWindow().getAttributes().alpha, 0);
	}

	private void confirm() {
		click(R.id.tv_sure);
		run(1000);
		await(() -> !isLoading());
	}

	@Test
	public void billListShowsTotalsRowsAndPages() {
		openBills(ACCOUNT, PASSWORD);
		assertEquals(20, list().getCount());
		assertTrue(text(R.id.tv_amount1).startsWith("¥ "));
		run(100);
		View row = list().getChildAt(0);
		assertEquals("ZD20260001", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
		assertEquals("已结算： ¥100.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
		assertEquals("2026.10.01", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("总金额： ¥200.00", ((TextView) row.findViewById(R.id.tv_pay_type)).getText().toString());

		pullUpAtTheBottom();
		await(() -> list().getCount() > 20);
		// A third load starts at offset 30 of 30 bills, where the stub's page is empty, so the app
		// must report that there are no more bills.
		pullUpAtTheBottom();
		await(() -> "没有更多账单信息了".equals(toast()));
		click(R.id.back_btn);
		front(UBaseActivity.class);
	}

	@Test
	public void noBillsShowsTheTip() {
		openBills("supplier02", "654321");
		// This account has no bills, so the stub answers success with an empty CallInfo instead of
		// a list, and the app must show a dialog.
		await(() -> dialog() != null);
		assertEquals("没有账单", ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
		clickDialog(R.id.dialog_positive);
		pressBack();
		front(UBaseActivity.class);
	}

	@Test
	public void filterNarrowsTheListAndItsTotals() {
		UStatementListActivity bills = openBills(ACCOUNT, PASSWORD);
		openFilter();
		DrawerLayout drawer = (DrawerLayout) bills.findViewById(R.id.drawer_layout);
		assertTrue(drawer.isDrawerOpen(bills.findViewById(R.id.drawer_content)));
		assertEquals(3, ((GridView) front().findViewById(R.id.gv_default_tags)).getCount());
		// Tapping term 1 and then term 0 must leave only term 0 checked, so the terms act as a
		// single choice.
		tag(R.id.gv_default_tags, 1).performClick();
		run(100);
		tag(R.id.gv_default_tags, 0).performClick();
		run(100);
		assertTrue(tag(R.id.gv_default_tags, 0).isChecked());
		assertFalse(tag(R.id.gv_default_tags, 1).isChecked());
		// A tag recycled to show 月结 selects 月结, not the term it showed before.
		GridView terms = (GridView) front().findViewById(R.id.gv_default_tags);
		terms.getAdapter().getView(0, tag(R.id.gv_default_tags, 1), terms);
		run(100);
		assertTrue(tag(R.id.gv_default_tags, 0).isChecked());
		assertFalse(tag(R.id.gv_default_tags, 1).isChecked());
		tag(R.id.gv_type_tags, 1).performClick();
		pickDates("2026.10.01", "2026.12.31");
		assertEquals("2026.10.01", text(R.id.et_minprice));
		assertEquals("2026.12.31", text(R.id.et_maxprice));

		confirm();
		assertFalse(drawer.isDrawerOpen(bills.findViewById(R.id.drawer_content)));
		// Term 月结 and type 退货: four bills, all of them returns.
		assertEquals(4, list().getCount());
		// With only returns left, the stub's overall total and its chargeback total sum the same
		// bills, so the two fields must show the same text.
		assertEquals(text(R.id.tv_amount1), text(R.id.tv_amount3));
	}

	@Test
	public void laterPagesKeepTheFilterAndResetClearsIt() {
		openBills(ACCOUNT, PASSWORD);
		openFilter();
		tag(R.id.gv_default_tags, 0).performClick();
		confirm();
		pullUpAtTheBottom();
		// 月结 holds 24 of the 30 bills.
		await(() -> list().getCount() == 24);
		pullUpAtTheBottom();
		await(() -> "没有更多账单信息了".equals(toast()));

		openFilter();
		tag(R.id.gv_type_tags, 1).performClick();
		pickDates("2026.11.01", "2026.11.30");
		// Reset must clear the term, the type and the dates. After confirm, the unfiltered 30
		// bills come back over two pages.
		click(R.id.tv_reset);
		run(100);
		assertFalse(tag(R.id.gv_default_tags, 0).isChecked());
		assertFalse(tag(R.id.gv_type_tags, 1).isChecked());
		assertEquals("", text(R.id.et_minprice));
		confirm();
		pullUpAtTheBottom();
		await(() -> list().getCount() == 30);
	}
}
