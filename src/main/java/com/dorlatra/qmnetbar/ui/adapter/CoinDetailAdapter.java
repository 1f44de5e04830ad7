/*
 * Binds one coin record per row through ItemListAdapter's getLayoutId and bind hooks, using a
 * single layout for every row.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.CoinDetail;

/**
 * 魔币收支记录：收入绿色带“+”，消费红色。
 */
public class CoinDetailAdapter extends ItemListAdapter<CoinDetail.Record> {
    public CoinDetailAdapter(Context context) {
        super(context);
    }

    @Override
    int getLayoutId(int viewType) {
        return R.layout.item_coin_detail;
    }

    @Override
    void bind(View view, CoinDetail.Record item, int position) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getTime());
        TextView coins = view.findViewById(R.id.tv_coins);
        // Only positive amounts get a plus sign and green: 5 shows +5 in green, -3 shows -3 in
        // red, and 0 shows 0 in red.
        coins.setText(item.getCoins() > 0 ? "+" + item.getCoins() : String.valueOf(item.getCoins()));
        coins.setTextColor(item.getCoins() > 0 ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xC6, 0x28, 0x28));
    }
}
