/*
 * Keeps at most one websocket per process in a static field: startConnect opens it, send writes to
 * it and disConnect closes it, and all three share the class lock. Incoming text goes through
 * receive and, wrapped in a DataBean, reaches the wrapper's dispatch stub.
 */
package com.lornelia.cloudpcsdk.cloudpc.websocket;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.lornelia.base.communication.websocket.WebSocketClientWrapper;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;
import com.lornelia.cloudpcsdk.sunmoonlib.util.AppLog;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The logged-in user's websocket to the queue service (setting cloudpc.ws.url, else the API address
 * with path ws). Queue requests go out on it; the pushes come back to the observers of
 * WebSocketClientWrapper.
 */
public class WebSocketUtil {
    private static WebSocket socket;

    static String wsUrl() {
        String url = System.getProperty("cloudpc.ws.url");
        // An https base becomes wss and an http base becomes ws, then the path ws is appended, so
        // the base must end with a slash.
        return url != null ? url : RetrofitUtil.BASE_URL.replaceFirst("^http", "ws") + "ws";
    }

    public static synchronized void startConnect(Context context) {
        // Closing first keeps a single socket, so a second call replaces the first connection.
        disConnect();
        WebSocketClientWrapper.getInstance().open();
        // HttpUrl.get accepts only http and https, so the scheme is turned back (wss to https) and
        // OkHttp upgrades the request itself. The saved phone number and token go as query
        // parameters.
        HttpUrl url = HttpUrl.get(wsUrl().replaceFirst("^ws", "http")).newBuilder()
                .addQueryParameter("uname", (String) PrefsUtils.get(context, "UserPhoneNum", ""))
                .addQueryParameter("token", (String) PrefsUtils.get(context, "UserToken", "")).build();
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // OkHttp calls the listener on its own thread, so receive and the dispatch it
                // makes run off the main thread.
                receive(text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                AppLog.log("websocket", "failure: " + t);
            }
        });
    }

    static void receive(String text) {
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        // Every message needs a type field; any type other than the two known ones, or a missing
        // stub, drops the message.
        String type = msg.get("type").getAsString();
        Class<?> dataType = "queueing_order".equals(type) ? DataBean.UserNum.class
                : "push_single_queueing".equals(type) ? DataBean.WaitSucc.class : null;
        WebSocketClientWrapper.WebSocketHandleStub stub = WebSocketClientWrapper.getInstance().getWebSocketHandleStub();
        if (dataType != null && stub != null) {
            stub.dispatch(type, new DataBean(new Gson().fromJson(msg.get("data"), dataType)));
        }
    }

    /** Sends one request ({"type": ..., fields}) on the open socket; false when there is none. */
    public static synchronized boolean send(JsonObject request) {
        return socket != null && socket.send(request.toString());
    }

    public static synchronized void disConnect() {
        if (socket != null) socket.close(1000, "bye");
        socket = null;
        WebSocketClientWrapper.getInstance().close();
    }
}
