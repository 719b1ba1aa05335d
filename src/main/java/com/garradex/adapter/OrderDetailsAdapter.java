/*
 * Shows order lines with editable quantity and price boxes, and holds the list that edits are
 * written back into. Each new row gets touch listeners, which record the touched row in
 * focusedPosition, and text watchers, which parse the box text into the row's item and call
 * listener. Each box's tag holds the position it shows and is reset on every bind, so a recycled
 * row's watchers write to the row now shown.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails;
import com.garradex.supply.R;
import com.garradex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter {

    private Context context;
    List<UOrderDetails.orderBody> items;
    private OrderDetailsHolder holder;
    OnDataChangedListener listener;
    /**
     * Above zero, both boxes are editable; zero or less shows them read-only with a plain
     * background.
     */
    private int editMode = 0;
    /**
     * Row whose box was last released under a finger; -1 until a box is touched.
     */
    int focusedPosition = -1;

    public OrderDetailsAdapter(Context context, OnDataChangedListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<UOrderDetails.orderBody>();
    }

    private void enableEdit(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.setBackgroundResource(R.drawable.order_update_btn_normal);
    }

    private void disableEdit(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setBackgroundResource(R.color.color_FF);
    }

    /**
     * Holds the caller's list itself, not a copy, so the watchers' writes land in it; it must not
     * be null, since getCount calls size on it.
     */
    public void setItems(List<UOrderDetails.orderBody> items, int editMode) {
        this.items = items;
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            holder = new OrderDetailsHolder(this);
            view = View.inflate(context, R.layout.activity_uorderdetails_body_item, null);
            holder.productName = (TextView) ViewUtils.findView(view, R.id.product_name_text);
            holder.productAttr = (TextView) ViewUtils.findView(view, R.id.product_attr);
            holder.numEdit = view.findViewById(R.id.num_text);
            holder.priceEdit = (EditText) ViewUtils.findView(view, R.id.price_text);
            holder.numEdit.setTag(position);
            holder.priceEdit.setTag(position);
            holder.numEdit.setOnTouchListener(new QuantityTouchListener(this));
            holder.priceEdit.setOnTouchListener(new PriceTouchListener(this));
            holder.numEdit.addTextChangedListener(new QuantityWatcher(this, holder));
            holder.priceEdit.addTextChangedListener(new PriceWatcher(this, holder));
            view.setTag(holder);
        } else {
            holder = (OrderDetailsHolder) view.getTag();
            holder.numEdit.setTag(position);
            holder.priceEdit.setTag(position);
        }

        UOrderDetails.orderBody details = items.get(position);
        holder.productName.setText(details.getProduct_name());
        holder.productAttr.setText("计划采购：" + details.getAdvise_num() + details.getSell_unit_name() + "、"
                + "¥" + details.getAdvise_price() + "/" + details.getSell_unit_name());
        // setText fires the watchers, which parse the text and store it on the row the tag names,
        // so the tags must be set first; e.g. real_num 3 gives "3", and 3 is stored again.
        holder.numEdit.setText(details.getReal_num() + "");
        holder.priceEdit.setText(details.getReal_price() + "");

        if (editMode > 0) {
            enableEdit(holder.numEdit);
            enableEdit(holder.priceEdit);
        } else {
            disableEdit(holder.numEdit);
            disableEdit(holder.priceEdit);
        }

        return view;
    }

}
