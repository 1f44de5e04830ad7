package com.lornelia.gamestream.core.stream;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the stream client's session with the cloud PC. The real client renders the remote
 * desktop's video and sends the player's input to the host; no such client or host exists here.
 * This one only names the session and records, in order, each input it would send
 * ("key down 51", "button up 1", "mouse move 3,-4", "scroll -1").
 */
public class StreamSession {
    public final String name;
    public final List<String> sent = new ArrayList<>();

    public StreamSession(String host, String port, String app) {
        name = (app == null ? "" : app + " @ ") + host + ":" + port;
    }

    public void sendKey(boolean down, int keyCode) {
        sent.add("key " + (down ? "down " : "up ") + keyCode);
    }

    public void sendMouseButton(boolean down, int button) {
        sent.add("button " + (down ? "down " : "up ") + button);
    }

    public void sendMouseMove(float dx, float dy) {
        sent.add("mouse move " + Math.round(dx) + "," + Math.round(dy));
    }

    public void sendScroll(int direction) {
        sent.add("scroll " + direction);
    }
}
