/*
 * Implementations get a notify type and a map of message data; WebSocketHandleStub calls only
 * refresh, always with TYPE_PUSH.
 */
package com.lornelia.base.io.data;

import java.util.HashMap;

/** Receives the messages that background channels (the queue websocket) hand to a screen. */
public interface BackgroundDataObserver {
    void refresh(int notifyType, HashMap<String, Object> args);

    void preRefresh(int notifyType);
}
