/*
 * A process-wide singleton holds at most one stub: open creates it only when none exists, and
 * close drops it. Observers registered on a stub are lost on close, and a later open starts with
 * none. The stub keeps named observers in insertion order and delivers each dispatched message on
 * the main looper, wrapped in a one-entry map keyed by the message type.
 */
package com.lornelia.base.communication.websocket;

import android.os.Handler;
import android.os.Looper;

import com.lornelia.base.io.data.BackgroundDataObserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands the messages of the open websocket to the screens registered as observers, on the main
 * thread. The stub exists while a socket is open.
 */
public class WebSocketClientWrapper {
    /** notifyType of a message pushed by the server. */
    public static final int TYPE_PUSH = 2;
    private static final WebSocketClientWrapper INSTANCE = new WebSocketClientWrapper();
    private WebSocketHandleStub stub;

    public static WebSocketClientWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Null before open and after close, so callers must check before use.
     */
    public WebSocketHandleStub getWebSocketHandleStub() {
        return stub;
    }

    public void open() {
        if (stub == null) stub = new WebSocketHandleStub();
    }

    public void close() {
        stub = null;
    }

    public static class WebSocketHandleStub {
        private final Map<String, BackgroundDataObserver> observers = new LinkedHashMap<>();
        private final Handler main = new Handler(Looper.getMainLooper());

        public void addObserver(String name, BackgroundDataObserver observer, int flags) {
            // A name already present is replaced in place and keeps its original position in the
            // iteration order.
            observers.put(name, observer);
        }

        public void removeObserver(String name) {
            observers.remove(name);
        }

        /** Posts one message, under its type, to every observer. */
        public void dispatch(final String type, final Object message) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // Iterates a snapshot, so an observer can remove itself or others inside
                    // refresh without breaking the loop.
                    for (BackgroundDataObserver o : observers.values().toArray(new BackgroundDataObserver[0])) {
                        // A new map for each observer, so changes one observer makes to args are
                        // not seen by the next.
                        HashMap<String, Object> args = new HashMap<>();
                        args.put(type, message);
                        o.refresh(TYPE_PUSH, args);
                    }
                }
            });
        }
    }
}
