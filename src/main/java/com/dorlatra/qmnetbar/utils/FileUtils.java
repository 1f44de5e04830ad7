/*
 * Picks app and storage directories and hands files to other apps with an ACTION_VIEW intent.
 * installApk and openFile only choose the MIME type, and view builds the Uri through uriFor.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    /** 应用自己的目录：外部存储上的应用目录，没有外部存储时用内部 files 目录。 */
    public static String getAppDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is not available.
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /** 外部存储的根目录，未挂载时用内部 files 目录。 */
    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context.getFilesDir().getPath();
    }

    public static void installApk(Context context, String path) {
        view(context, path, "application/vnd.android.package-archive");
    }

    /** 用能处理该类型的应用打开文件；没有应用能打开时提示。 */
    public static void openFile(Context context, String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        view(context, path, type == null ? "*/*" : type);
    }

    /** A file's Uri for another app: the app's FileProvider from Android 7 on, which refuses file:// Uris. */
    public static Uri uriFor(Context context, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider uses this
        // authority or when the file lies outside the provider's configured paths.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
    }

    private static void view(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFor(context, new File(path)), type);
        // NEW_TASK lets a non-Activity context start the intent, and the read grant lets the
        // receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The catch covers both the case of no matching app and any other start failure, and
            // shows the same toast for both.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("没有可以打开该文件的应用");
        }
    }
}
