/*
 * Keeps notification messages in a list that clear empties and addDatas extends. Each message is
 * bound into an item_message row through a holder that looks up its views only once.
 */
package com.dorlatra.qmnetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.NotifyMessage;

import java.util.ArrayList;
import java.util.List;

/** The rows of MessageFragment: title, content and time of each message, pages appended. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    final Context context;
    /**
     * Changed only through clear and addDatas in this class, and each of them notifies after a
     * change.
     */
    final List<NotifyMessage> data = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addDatas(List<NotifyMessage> list) {
        // Unlike ItemListAdapter, a null page returns before notifying, so the view is left as it
        // was.
        if (list == null) return;
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The holder caches its three text views, so binding only sets text and does no lookups.
        NotifyMessage message = data.get(position);
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        holder.time.setText(message.getTime());
    }

    /**
     * Created once for each inflated row and reused as RecyclerView recycles rows.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            content = view.findViewById(R.id.tv_content);
            time = view.findViewById(R.id.tv_time);
        }
    }
}
