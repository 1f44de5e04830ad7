/*
 * Builds the status, order and cancel views in onCreate and sends the queue request in onResume.
 * The queued flag makes later resumes skip the send once it has succeeded, so returning to the
 * screen does not queue twice. If the send fails, the screen shows a server error and closes.
 * Cancel sends a cancel_queue message and closes without waiting for a reply. updateQueueOrder and
 * onWaitSuccess only change text, so they need the views from onCreate and the main thread.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.module.connect.ConnectService;
import com.lornelia.cloudpcsdk.cloudpc.websocket.WebSocketUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BaseView;

/**
 * The queue screen. Once shown it queues the user on the websocket for the product of its intent
 * (ConnectService's extras); the pushes (place in the queue, resource found) reach it through
 * BActivity.
 */
public class NewWaitActivity extends BActivity<BaseView, BasePresenter<BaseView>> {
    private TextView statusView, orderView;
    /**
     * False until WebSocketUtil.send returns true. It is not saved in instance state, so a
     * recreated activity sends the queue request again.
     */
    private boolean queued;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(px(2), px(2), px(2), px(2));
        statusView = new TextView(this);
        statusView.setId(R.id.dl_queue_status);
        statusView.setText(R.string.dl_queue_waiting);
        orderView = new TextView(this);
        orderView.setId(R.id.dl_queue_order);
        root.addView(statusView);
        root.addView(orderView);
        // Shows the overnight hint only when the extra is present and true; it defaults to false.
        if (getIntent().getBooleanExtra(ConnectService.EXTRA_OVERNIGHT, false)) {
            TextView hint = new TextView(this);
            hint.setText(R.string.dl_overnight_hint);
            root.addView(hint);
        }
        Button cancel = new Button(this);
        cancel.setText(R.string.dl_queue_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject request = new JsonObject();
                request.addProperty("type", "cancel_queue");
                // The screen closes whatever send returns.
                WebSocketUtil.send(request);
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (queued) return;
        Intent in = getIntent();
        JsonObject request = new JsonObject();
        request.addProperty("type", "queue");
        for (String key : new String[]{ConnectService.EXTRA_PRODUCT, ConnectService.EXTRA_GAME_MARK,
                ConnectService.EXTRA_SERVICE_CODE, ConnectService.EXTRA_UID, ConnectService.EXTRA_TOKEN}) {
            // The request's property names are the extra names themselves. A missing or empty
            // extra is sent as an empty string, so a missing token still yields a token property.
            request.addProperty(key, TextUtils.isEmpty(in.getStringExtra(key)) ? "" : in.getStringExtra(key));
        }
        queued = WebSocketUtil.send(request);
        if (!queued) {
            showToast(getString(R.string.dl_server_err));
            // Closing from onResume ends the screen before the user can interact with it.
            finish();
        }
    }

    public void updateQueueOrder(int order) {
        // The resource is a format string filled with the position in the queue.
        orderView.setText(getString(R.string.dl_queue_order, order));
    }

    public void onWaitSuccess() {
        statusView.setText(R.string.dl_queue_found);
    }
}
