/*
 * Shows four fixed rows. setAccounts places each linked account into bound by SSO type and
 * refreshes the list, and onBindViewHolder turns the row data into a status text. A row's tap
 * reports its current adapter position to the listener, which can read the linked account back
 * with getBound.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.LoginDate;

import java.util.List;

/**
 * The rows of AccountListActivity: the phone (bound or not) at position 0, then QQ, WeChat and
 * Weibo at the positions of their SSO types 1, 2 and 3, each bound account with its nickname.
 */
public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String[] TITLES = {"手机号", "QQ", "微信", "微博"};
    final Context context;
    /**
     * Indexed by SSO type, so slot 0 stays null; the phone row takes its text from phone instead.
     */
    final LoginDate.SSOLogin[] bound = new LoginDate.SSOLogin[TITLES.length];
    String phone;
    CommonSettingAdapter.ItemClickListener listener;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    public void setAccounts(String phone, List<LoginDate.SSOLogin> accounts) {
        this.phone = phone;
        // Clearing first means an account missing from the new list shows as unbound again.
        java.util.Arrays.fill(bound, null);
        if (accounts != null) {
            for (LoginDate.SSOLogin account : accounts) {
                // Types outside 1 to 3 are dropped, and a repeated type keeps the last one. For
                // example, accounts of types 2, 5 and 2 fill only slot 2, with the second account
                // of type 2.
                if (account.getSSOType() > 0 && account.getSSOType() < TITLES.length) bound[account.getSSOType()] = account;
            }
        }
        notifyDataSetChanged();
    }

    /** The account bound at a platform row, or null. */
    public LoginDate.SSOLogin getBound(int position) {
        // Position 0 always returns null, and a position past 3 throws
        // ArrayIndexOutOfBoundsException.
        return bound[position];
    }

    public void setOnItemClickListener(CommonSettingAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_setting, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        view.findViewById(R.id.iv_left).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(TITLES[position]);
        String status;
        if (position == 0) {
            // An empty or null phone reads as unbound; otherwise the number is shown with a hint
            // that tapping changes the password.
            status = TextUtils.isEmpty(phone) ? "未绑定，点击绑定" : phone + "（点击修改密码）";
        } else {
            // A bound platform shows its nickname, or a plain bound label when the nickname is
            // empty, followed by the unbind hint.
            status = bound[position] == null ? "未绑定" : (TextUtils.isEmpty(bound[position].getNickName()) ? "已绑定" : bound[position].getNickName()) + "（点击解绑）";
        }
        ((TextView) view.findViewById(R.id.tv_tips)).setText(status);
        view.setOnClickListener(v -> {
            // The position is read when the row is tapped, so it matches the row after a refresh;
            // it can be -1 (NO_POSITION) while the row is being removed.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }
}
