/*
 * Fills item_invitation2 rows for ItemListAdapter's paged list, one row per apprentice.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.Invitation2Bean;
import com.dorlatra.qmnetbar.utils.GlideUtil;

/**
 * 我的徒弟：头像、昵称、拜师时间与进贡的魔币。
 */
public class Invitation2Adapter extends ItemListAdapter<Invitation2Bean.Apprentice> {
    public Invitation2Adapter(Context context) {
        super(context);
    }

    @Override
    int getLayoutId(int viewType) {
        return R.layout.item_invitation2;
    }

    @Override
    void bind(View view, Invitation2Bean.Apprentice item, int position) {
        // The avatar is loaded through GlideUtil. The coin column gets a plus sign in front and
        // the coin unit after, so 30 is shown as +30魔币.
        GlideUtil.loadImage(context, item.getHeadIMG(), (ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getNickName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getTime());
        ((TextView) view.findViewById(R.id.tv_coins)).setText("+" + item.getCoins() + "魔币");
    }
}
