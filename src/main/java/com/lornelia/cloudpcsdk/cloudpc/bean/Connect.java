/*
 * Connect only serves as a namespace for Meal. Meal is Serializable, so it can travel in an Intent
 * or Bundle. All its fields are strings, the port included, and only game_mark can be changed
 * after it has been created.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import java.io.Serializable;

/** A cloud-PC connection. */
public class Connect {
    /** The host allocated to the user (its address and key) and the game to start on it, handed to the stream screen. */
    public static class Meal implements Serializable {
        private String ip, port, connect_key, login_name, game_mark;

        public String getIp() {
            return ip;
        }

        public String getPort() {
            return port;
        }

        public String getConnect_key() {
            return connect_key;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getGame_mark() {
            return game_mark;
        }

        /**
         * Lets a caller change which game starts on the same allocated host.
         */
        public void setGame_mark(String game_mark) {
            this.game_mark = game_mark;
        }
    }
}
