/*
 * Downloads each URL given in a start intent on its own thread, streams it into a temp file, then
 * moves it into place and opens or installs it from the main thread. downloadingUrls removes
 * duplicates: a URL already present is ignored until its download ends and the main-thread step
 * removes it. The service stops itself once that set is empty.
 */
package com.dorlatra.qmnetbar.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.FileUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载 extra "url" 指向的文件：先写到 AppConstants.downloadTempDir，完成后安装包移到
 * AppConstants.cacheDir 并安装，其他文件移到公共下载目录并打开。下载中的地址在 downloadingUrls 里。
 */
public class DownloadService extends Service {
    /**
     * Static, so other code can see what is downloading. add returns false for a URL already
     * present, which is the duplicate check in onStartCommand.
     */
    public static final Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing url extra starts nothing.
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null && downloadingUrls.add(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url);
                }
            }).start();
        }
        // Not sticky: if the process is killed, the service is not recreated and interrupted
        // downloads are not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        // The file name is everything after the last slash; for .../app.apk it is app.apk.
        String name = url.substring(url.lastIndexOf("/") + 1);
        boolean apk = url.endsWith(".apk");
        File dir = apk ? new File(AppConstants.cacheDir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        final File target = new File(dir, name);
        // The download is written to the temp directory first, so the final path receives only a
        // complete file moved there by rename.
        File temp = new File(AppConstants.downloadTempDir, name);
        boolean ok = false;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful()) {
                dir.mkdirs();
                temp.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
                // ok is true only when the move into the final directory succeeds; an unsuccessful
                // response leaves it false and writes nothing.
                ok = temp.renameTo(target);
            }
        } catch (Exception e) {
            // Only the exception path removes the temp file.
            temp.delete();
        }
        final boolean done = ok;
        // Result handling is posted to the main thread, and that is also where the URL is
        // released.
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadingUrls.remove(url);
                if (!done) {
                    ToastUtils.show("下载失败");
                } else if (apk) {
                    FileUtils.installApk(DownloadService.this, target.getPath());
                } else {
                    FileUtils.openFile(DownloadService.this, target.getPath());
                }
                // The service stops only when no other download is still running; each finished
                // download checks again.
                if (downloadingUrls.isEmpty()) {
                    stopSelf();
                }
            }
        });
    }
}
