/*
 * Drops a leading zero from the quantity text, stores the parsed number as the row's real quantity
 * and calls the adapter's listener.
 */
package com.garradex.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityWatcher implements TextWatcher {

    final OrderDetailsAdapter adapter;
    private String previousText;
    private OrderDetailsHolder holder;

    public QuantityWatcher(OrderDetailsAdapter adapter, OrderDetailsHolder holder) {
        this.adapter = adapter;
        this.previousText = "";
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString();
        //判断是否需要去掉多余的0
        if (newText.length() > 1 && newText.indexOf("0") == 0) {
            //如果整数第一位是0，超过1位数（包括1位），就删去多余的0
            s.delete(0, 1);
        }
        // newText still holds the text from before the delete: "05" stores 5 here, and the
        // delete's re-run stores 5 again.
        if (newText.length() < 1) {
            //如果没有内容就按0保存
            newText = "0";
        }
        if (newText != null && !"".equals(newText)) {
            // Integer.valueOf throws for non-digit text or values outside the int range; empty
            // text never reaches it.
            int currentEditTextPosition = (Integer) holder.numEdit.getTag();
            // 将当前编辑框的值保存
            adapter.items.get(currentEditTextPosition).setReal_num(Integer.valueOf(newText));
            adapter.listener.onDataChanged();
        }
    }

}
