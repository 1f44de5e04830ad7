/*
 * Builds its form in code: a phone-type field and a button that passes the trimmed text to bind.
 * bind rejects anything that is not exactly eleven digits by showing the hint text. Otherwise it
 * sends the token, the stored SDK uid, the mobile number and an auth digest of those three to the
 * partner-info endpoint. On success the number is recorded through LoginState and the screen
 * closes. A failed answer shows its message, and a network failure shows a timeout text.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.AuthParamUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.CryptoUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.AppConfig;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Binds a phone number (11 digits) to the partner user's profile on the back end. */
public class BindPhoneActivity extends Activity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dl_bind_phone);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint(R.string.dl_bind_phone_hint);
        Button bind = new Button(this);
        bind.setText(R.string.dl_bind_phone);
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind(phone.getText().toString().trim());
            }
        });
        root.addView(phone);
        root.addView(bind);
        setContentView(root);
    }

    void bind(final String mobile) {
        // Matches the whole string: "12345678901" passes, while "1234567890" or "+8612345678901"
        // fails. trim only removes surrounding spaces, so "123 4567 8901" fails too.
        if (!mobile.matches("\\d{11}")) {
            toast(getString(R.string.dl_bind_phone_hint));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.getToken(this));
        // Sends an empty account when no uid has been stored.
        map.put("account", SPController.getInstance().getString("key_sdk_uid", ""));
        map.put("mobile", mobile);
        // Must stay the last put: the digest covers only the entries already in the map, so adding
        // another entry before this line changes auth.
        map.put("auth", CryptoUtil.digest(AuthParamUtil.joinParams(map)));
        RetrofitUtil.createYunApi().setPartnerInfo(map).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                // body() is null for a non-2xx reply or an empty body, and that case falls to the
                // error branch with the generic server text.
                if (response.body() != null && response.body().isSuccess()) {
                    LoginState.setPhone(mobile);
                    // The screen closes only after the number has been recorded.
                    finish();
                } else {
                    toast(response.body() != null ? response.body().getMsg() : getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                // Any transport failure is shown as the timeout text, whatever its real cause.
                toast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
