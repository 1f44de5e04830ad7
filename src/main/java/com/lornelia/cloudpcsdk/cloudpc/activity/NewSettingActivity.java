/*
 * Shows an account line built from the stored UserPhoneNum, empty when none is stored, and a
 * logout button. Logout goes through DLPcProviderApi. The callback's message is always toasted,
 * and the page closes only when state is true, so after a failed logout it stays open for another
 * try.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;

/** The SDK's settings page: the cloud-PC account and its logout. */
public class NewSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dl_setting);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView account = new TextView(this);
        // The string resource is a format that takes the stored number as its argument.
        account.setText(getString(R.string.dl_setting_account, PrefsUtils.get(this, "UserPhoneNum", "")));
        Button logout = new Button(this);
        logout.setText(R.string.dl_setting_logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lambda receives a success flag and a message.
                DLPcProviderApi.getInstance().loginOut(NewSettingActivity.this, (state, msg) -> {
                    Toast.makeText(NewSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if (state) finish();
                });
            }
        });
        root.addView(account);
        root.addView(logout);
        setContentView(root);
    }
}
