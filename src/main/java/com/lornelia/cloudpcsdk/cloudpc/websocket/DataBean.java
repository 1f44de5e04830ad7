/*
 * Holds the payloads the queue websocket pushes: DataBean wraps whatever object
 * WebSocketUtil.receive parsed, and the nested classes are the shapes Gson fills. Gson sets the
 * private fields by name, so each field name must match its JSON key exactly; a key missing from
 * the message leaves a string null and an int 0.
 */
package com.lornelia.cloudpcsdk.cloudpc.websocket;

/** A message the queue websocket pushes: its data is a UserNum (queueing_order) or a WaitSucc (push_single_queueing). */
public class DataBean {
    /**
     * Receivers cast this by the type they were dispatched with; a wrong cast throws
     * ClassCastException at runtime.
     */
    private final Object data;

    public DataBean(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /** The user's place in the queue. */
    public static class UserNum {
        private int order;

        public int getOrder() {
            return order;
        }
    }

    /** A resource found for the queued user, to be confirmed within the countdown. */
    public static class WaitSucc {
        private String txt, mould_data, time_slot_txt, resourceid, productcode, pcode, product_vip, login_name, game_mark;
        /**
         * The only field with a setter, so its value can be changed after Gson fills it.
         */
        private int time_slot_in;

        public String getTxt() {
            return txt;
        }

        public String getMould_data() {
            return mould_data;
        }

        public int getTime_slot_in() {
            return time_slot_in;
        }

        public void setTime_slot_in(int time_slot_in) {
            this.time_slot_in = time_slot_in;
        }

        public String getTime_slot_txt() {
            return time_slot_txt;
        }

        public String getResourceid() {
            return resourceid;
        }

        public String getProductcode() {
            return productcode;
        }

        public String getPcode() {
            return pcode;
        }

        public String getProduct_vip() {
            return product_vip;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getGame_mark() {
            return game_mark;
        }
    }

    /** The price template of a WaitSucc (its mould_data, a JSON text). */
    public static class MouldData {
        /**
         * The prices arrive as strings and are kept as text; the dialog templates take int prices,
         * so the reader must convert them.
         */
        private String mould, notvip_price, vip_price;
        private TimeSlotDataBean time_slot_data;

        public String getMould() {
            return mould;
        }

        public TimeSlotDataBean getTime_slot_data() {
            return time_slot_data;
        }

        public String getNotvip_price() {
            return notvip_price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public static class TimeSlotDataBean {
            /**
             * start_time, end_time and price are all kept as text, as the JSON gives them.
             */
            private String start_time, end_time, price;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
