/*
 * Renders a list of setting rows whose look comes from each row's SettingLayoutStyle.
 * getItemViewType hands RecyclerView the style's ordinal, and onCreateViewHolder turns it back
 * into the style, so both rely on the same enum order. Normal and Hander rows are inflated from
 * layouts, while Blank and Divider rows are plain views sized in code. setData replaces the rows
 * and refreshes the whole list.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.SettingInfo;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user centre and the profile, by SettingLayoutStyle: Blank (a gap), Divider (a line),
 * Hander (the user's avatar) and Normal (icon, title, tips, arrow). Taps on any row go to the
 * ItemClickListener with the row's position. It keeps its own copy of the rows.
 */
public class CommonSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    /**
     * setData copies the caller's list into this one, so later changes to that list are not seen
     * until setData runs again.
     */
    final List<SettingInfo.SettingBean> data = new ArrayList<>();
    ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public CommonSettingAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SettingInfo.SettingBean> rows) {
        data.clear();
        // A null list makes addAll throw after the old rows have already been cleared.
        data.addAll(rows);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getStyle().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // values()[viewType] is the inverse of getItemViewType's ordinal. Any style other than
        // Normal or Hander falls through to the plain view branch.
        SettingInfo.SettingLayoutStyle style = SettingInfo.SettingLayoutStyle.values()[viewType];
        View view;
        if (style == SettingInfo.SettingLayoutStyle.Normal) {
            view = LayoutInflater.from(context).inflate(R.layout.item_common_setting, parent, false);
        } else if (style == SettingInfo.SettingLayoutStyle.Hander) {
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_header, parent, false);
        } else {
            view = new View(context);
            boolean divider = style == SettingInfo.SettingLayoutStyle.Divider;
            view.setBackgroundColor(divider ? Color.LTGRAY : Color.TRANSPARENT);
            float density = context.getResources().getDisplayMetrics().density;
            // A divider is one pixel high and a blank is 10 dp high; at density 3 the blank is
            // (int)(10*3) = 30 pixels.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divider ? 1 : (int) (10 * density)));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SettingInfo.SettingBean bean = data.get(position);
        View view = holder.itemView;
        // Every row gets the tap listener, gaps and dividers included, and the position is read at
        // the moment of the tap.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
        if (bean.getStyle() == SettingInfo.SettingLayoutStyle.Hander) {
            String head = UserInfo.getInstance().getHeadIMG();
            // With no avatar URL no load starts, and the image view keeps its current image.
            if (!TextUtils.isEmpty(head)) {
                // Glide shows the placeholder until the avatar loads, then applies
                // GlideCircleTransform to it.
                Glide.with(context).load(head).placeholder(R.mipmap.ic_usercenter_head).transform(new GlideCircleTransform(context))
                        .into((ImageView) view.findViewById(R.id.iv_avatar));
            }
        } else if (bean.getStyle() == SettingInfo.SettingLayoutStyle.Normal) {
            ImageView left = view.findViewById(R.id.iv_left);
            ImageView right = view.findViewById(R.id.iv_right);
            TextView title = view.findViewById(R.id.tv_title);
            TextView tips = view.findViewById(R.id.tv_tips);
            // A missing left icon (resource 0) is hidden with GONE, while a missing right icon
            // below uses INVISIBLE and keeps its space.
            left.setVisibility(bean.getLeftIconRes() == 0 ? View.GONE : View.VISIBLE);
            if (bean.getLeftIconRes() != 0) left.setImageResource(bean.getLeftIconRes());
            right.setVisibility(bean.getRightIconRes() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (bean.getRightIconRes() != 0) right.setImageResource(bean.getRightIconRes());
            title.setText(bean.getTitle());
            tips.setText(bean.getTips());
            // A colour of 0 means the text colour is left as it is, rather than being set to
            // transparent.
            if (bean.getTitleColor() != 0) title.setTextColor(bean.getTitleColor());
            if (bean.getTipsColor() != 0) tips.setTextColor(bean.getTipsColor());
        }
    }
}
