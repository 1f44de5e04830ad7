/*
 * Handles the OkHttp response to a registration request. It reads the XML body's "success" value
 * and posts an EventBusInfoRegister with a code and a message string. A network failure, an empty
 * body or a parse error each post code 0 with the network error message.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.TextUtils;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.bean.EventBusInfoRegister;
import com.dorlatra.qmnetbar.utils.StringUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.xml.sax.SAXException;

class RegisterResponseCallback implements Callback {
  final RegisterActivity activity;

  RegisterResponseCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // Runs on OkHttp's callback thread, so the result is posted as an event rather than shown
    // directly.
    EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.error_network_line)));
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // The body is read once, as a whole string, before parsing.
    String responseStrs = response.body().string();
    try {
      if (!TextUtils.isEmpty(responseStrs)) {
        com.androidquery.util.XmlDom responseDom = new com.androidquery.util.XmlDom(responseStrs);
        String result = responseDom.text("success");
        // Status 2 posts the blacklist message with code 2, and status 1 posts the success message
        // with code 1. Any other value, including whatever parseInt returns for a missing node,
        // posts code 0 with the registration-failed message.
        int status = StringUtils.parseInt(result);
        if (status == 2) {
          EventBus.getDefault().post(new EventBusInfoRegister(2, activity.getString(R.string.msg_blacklist)));
        } else if (status == 1) {
          EventBus.getDefault().post(new EventBusInfoRegister(1, activity.getString(R.string.login_reg_success)));
        } else {
          EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.msg_phone_register_code_failed)));
        }
      } else {
        EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.error_network_line)));
      }
    } catch (SAXException e) {
      EventBus.getDefault().post(new EventBusInfoRegister(0, activity.getString(R.string.error_network_line)));
      e.printStackTrace();
    }
    // Reached only when no exception escapes the try block; an IOException from reading the body
    // skips this close.
    response.body().close();
  }
}
