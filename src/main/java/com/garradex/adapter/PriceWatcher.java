/*
 * Normalises the price text as it is typed and saves it as the row's real price, then calls the
 * adapter's listener. Each edit made to s runs this watcher again on the corrected text before the
 * current pass continues.
 */
package com.garradex.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class PriceWatcher implements TextWatcher {

    final OrderDetailsAdapter adapter;
    private String previousText;
    private OrderDetailsHolder holder;

    public PriceWatcher(OrderDetailsAdapter adapter, OrderDetailsHolder holder) {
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
        //取得小数点的位置
        int dotIndex = newText.indexOf(".");
        // A lone "." becomes "0.", which the later steps store as 0.0.
        if (newText.length() == 1 && newText.indexOf(".") == 0) {
            // 如果第一位是小数点，就给小数点前面加个0，即变成0.
            s.replace(0, s.length(), "0.");
        }
        //如果整数第一位是0，超过1位数（包括1位）且不是小数点的情况下
        if (newText.length() > 1 && newText.indexOf("0") == 0) {
            // Keeps "0.5" but turns "05" into "5".
            if (1 != newText.indexOf(".")) {
                //如果整数第一位是0，超过1位数（包括1位）且不是小数点的情况下，就删去多余的0
                s.delete(0, 1);
            }
        }

        // More than two digits after the point: "1.234" has dotIndex 1, length 5, 5-1-1=3, so
        // index 4 is removed, giving "1.23".
        if (dotIndex >= 0 && newText.length() - dotIndex - 1 > 2) {
            //如果小数点后输入了两位数后，就不能再继续编辑了
            s.delete(dotIndex + 2 + 1, dotIndex + 2 + 2);
        }

        // An edit above re-ran this watcher with the corrected text: store that, not the typed text.
        newText = s.toString();
        if (newText.length() < 1) {
            //如果没有内容就按0保存
            newText = "0";
        }

        if (newText != null && (!"".equals(newText) & !".".equals(newText))) {
            // Double.valueOf throws for text it can't parse; the row comes from the tag set at
            // bind time.
            int currentEditTextPosition = (Integer) holder.priceEdit.getTag();
            // 将当前编辑框的值保存
            adapter.items.get(currentEditTextPosition).setReal_price(Double.valueOf(newText));
        }
        // Called on every pass, including passes that only re-ran after a correction.
        adapter.listener.onDataChanged();
    }

}
