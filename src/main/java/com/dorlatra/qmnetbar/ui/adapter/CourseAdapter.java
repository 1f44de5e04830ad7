/*
 * Binds course rows through ItemListAdapter's hooks. Each row loads its image, sets its title and
 * opens the course URL when tapped.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.CourseBean;
import com.dorlatra.qmnetbar.ui.activity.NewsActivity;
import com.dorlatra.qmnetbar.utils.GlideUtil;

/**
 * 教程列表；点一条在新闻页（NewsActivity）打开它的网页。
 */
public class CourseAdapter extends ItemListAdapter<CourseBean.Course> {
    public CourseAdapter(Context context) {
        super(context);
    }

    @Override
    int getLayoutId(int viewType) {
        return R.layout.item_course;
    }

    @Override
    void bind(View view, final CourseBean.Course item, int position) {
        GlideUtil.loadImage(context, item.getImgUrl(), (ImageView) view.findViewById(R.id.iv_image));
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, NewsActivity.class);
            // NEW_TASK lets startActivity work even when context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NewsActivity receives the address under the key url.
            intent.putExtra("url", item.getUrl());
            context.startActivity(intent);
        });
    }
}
