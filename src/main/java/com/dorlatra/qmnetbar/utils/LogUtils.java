package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dorlatra.qmnetbar.BaseApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述：打印日志工具类
 */
public class LogUtils {
    /**
     * 文件存储路径
     **/
    private static String LOG_FILE_PATH;

    /**
     * 是否输出日志
     **/
    private static Boolean LOG_SWITCH = true;

    /**
     * 是否输出到文件
     **/
    private static Boolean LOG_TO_FILE = false;

    /**
     * 日志标记
     **/
    private static String LOG_TAG = "cxh";

    /**
     * LOG_FILE_PATH and LOG_FILE_NAME are set only by init and are null before it.
     */
    private static String LOG_FILE_NAME;

    /**
     * 输出日类型 v代表 输出 error warring debug info 所有信息
     **/
    private static char LOG_TYPE = 'v';

    /**
     * 日志保留天数
     **/
    private static int LOG_SAVE_DAYS = 7;

    /**
     * 日志时间格式
     **/
    private static final SimpleDateFormat LOG_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 文件时间格式
     **/
    private static final SimpleDateFormat FILE_SUFFIX = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 创建消息主体
     *
     * @param msg 内容
     * @return 消息
     */
    private static String createMessage(String msg) {
        // Prefixes the caller location when one is found, e.g. "[main(1): MainActivity.java:42] -
        // msg". Otherwise msg is used alone.
        String functionName = getFunctionName();
        return functionName == null ? msg : (functionName + " - " + msg);
    }

    /**
     * Log.d
     *
     * @param message 内容
     */
    public static void d(Object message) {
        d(LOG_TAG, message);
    }

    /**
     * Log.d
     *
     * @param tag     标签
     * @param message 内容
     */
    public static void d(String tag, Object message) {
        d(tag, message, null);
    }

    /**
     * @param tag     标签
     * @param message 内容
     * @param tr      异常堆栈
     */

    public static void d(String tag, Object message, Throwable tr) {
        // message must not be null, because toString is called on it. The same holds for every
        // level.
        log(tag, message.toString(), tr, 'd');
    }

    /**
     * 删除过期日志文件
     **/
    public static void delFile() {
        // Only one file is checked: the one dated exactly LOG_SAVE_DAYS before today. Older files
        // are left alone.
        String dateBefore = FILE_SUFFIX.format(getDateBefore());
        File file = new File(LOG_FILE_PATH, LOG_FILE_NAME + dateBefore);
        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * Log.e
     *
     * @param message 内容
     */
    public static void e(Object message) {
        e(LOG_TAG, message);
    }

    /**
     * Log.e
     *
     * @param tag     标签
     * @param message 内容
     */
    public static void e(String tag, Object message) {
        e(tag, message, null);
    }

    /**
     * @param tag     标签
     * @param message 内容
     * @param tr      异常堆栈
     */

    public static void e(String tag, Object message, Throwable tr) {
        log(tag, message.toString(), tr, 'e');
    }

    private static Date getDateBefore() {
        Date date = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        // Calendar is lenient, so a day below 1 rolls back into the previous month. Day 3 minus 7
        // gives -4, which becomes the 26th of a preceding 30-day month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - LOG_SAVE_DAYS);
        return now.getTime();
    }

    /**
     * 获取当前方法名，线程名
     *
     * @return
     */
    private static String getFunctionName() {
        // Walks the stack past native frames, Thread frames (getStackTrace itself) and
        // LogUtils.java frames, so the first frame left is the logger's caller.
        String name = null;
        try {
            StackTraceElement[] sts = Thread.currentThread().getStackTrace();

            if (sts == null) {
                return null;
            }
            for (StackTraceElement st : sts) {
                if (st.isNativeMethod()) {
                    continue;
                }

                if (st.getClassName().equals(Thread.class.getName())) {
                    continue;
                }

                // A frame without a file name makes this throw. The catch below then returns null,
                // and the message is logged without a prefix.
                if (st.getFileName().equals("LogUtils.java")) {
                    continue;
                }
                name = "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): "
                        + st.getFileName() + ":" + st.getLineNumber() + "]";
                return name;
            }

        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Log.i
     *
     * @param message 内容
     */
    public static void i(Object message) {
        i(LOG_TAG, message);
    }

    /**
     * Log.i
     *
     * @param tag     标签
     * @param message 内容
     */
    public static void i(String tag, Object message) {
        i(tag, message, null);
    }

    /**
     * @param tag     标签
     * @param message 内容
     * @param tr      异常堆栈
     */

    public static void i(String tag, Object message, Throwable tr) {
        log(tag, message.toString(), tr, 'i');
    }

    /**
     * @param context 上下文
     *                描述：初始化
     */
    public static void init(Context context) {
        // Log files go to a folder named after the package at the external storage root.
        LOG_FILE_PATH = Environment.getExternalStorageDirectory().
                getPath() + File.separator + BaseApplication.getInstance().getPackageName();
        LOG_FILE_NAME = "Log";
    }

    /**
     * 输出日志,写入文件
     *
     * @param tag   标签
     * @param msg   内容
     * @param tr    异常堆栈
     * @param level 日志等级
     */

    private static void log(String tag, String msg, Throwable tr, char level) {
        if (LOG_SWITCH) {
            // With LOG_TYPE 'v', each level reaches its own Log method.
            if ('e' == level && ('e' == LOG_TYPE || 'v' == LOG_TYPE)) { // 输出错误信息
                Log.e(tag, createMessage(msg), tr);
            } else if ('w' == level && ('w' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.w(tag, createMessage(msg), tr);
            } else if ('d' == level && ('d' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.d(tag, createMessage(msg), tr);
            } else if ('i' == level && ('d' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.i(tag, createMessage(msg), tr);
            } else {
                Log.v(tag, createMessage(msg), tr);
            }

            if (LOG_TO_FILE) {
                // 写入文件
                log2File(String.valueOf(level), tag, msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr)));
            }

        }
    }

    /**
     * @param desc 描述
     * @param tag  标签
     * @param msg  消息
     */
    private static synchronized void log2File(String desc, String tag, String msg) {

        // synchronized keeps appended lines whole and serializes use of the shared
        // SimpleDateFormat instances, which are not thread-safe.
        Date now = new Date();
        String fileName = FILE_SUFFIX.format(now);

        String needWriteMessage = LOG_FORMAT.format(now) + ":" + desc + ":" + tag + ":" + msg;
        File dir = new File(LOG_FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = null;

        // One file per day, named LOG_FILE_NAME followed by yyyy-MM-dd.
        file = new File(LOG_FILE_PATH, LOG_FILE_NAME + fileName);

        try {
            // The file is opened in append mode and closed after each line. On IOException the
            // stack trace is printed and the line is dropped.
            FileWriter fileWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(fileWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Log.v
     *
     * @param message 内容
     */
    public static void v(Object message) {
        v(LOG_TAG, message);
    }

    /**
     * Log.v
     *
     * @param tag     标签
     * @param message 内容
     */
    public static void v(String tag, Object message) {
        v(tag, message, null);
    }

    /**
     * @param tag     标签
     * @param message 内容
     * @param tr      异常堆栈
     */

    public static void v(String tag, Object message, Throwable tr) {
        log(tag, message.toString(), tr, 'v');
    }

    /**
     * Log.w
     *
     * @param message 内容
     */
    public static void w(Object message) {
        w(LOG_TAG, message);
    }

    /**
     * Log.w
     *
     * @param tag     标签
     * @param message 内容
     */
    public static void w(String tag, Object message) {
        w(tag, message, null);
    }

    /**
     * @param tag     标签
     * @param message 内容
     * @param tr      异常堆栈
     */

    public static void w(String tag, Object message, Throwable tr) {
        log(tag, message.toString(), tr, 'w');
    }
}
