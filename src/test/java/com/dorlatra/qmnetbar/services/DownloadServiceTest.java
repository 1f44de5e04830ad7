/*
 * Starts DownloadService twice with the same URL and checks several things. The first start marks
 * the URL as downloading, and the mark is cleared when the download ends. The file lands in
 * Downloads with the page's contents, and exactly one viewer activity is opened.
 */
package com.dorlatra.qmnetbar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.dorlatra.qmnetbar.ui.activity.StartFlowTest;
import com.dorlatra.qmnetbar.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

/** A page's download link: fetched once, saved to Downloads and opened. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsOnceThenOpensTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        String url = ApiServer.shared().url() + "/api/Game/help.html";
        Intent start = new Intent(app, DownloadService.class).putExtra("url", url);
        // Two starts with start ids 1 and 2 carry the same URL; the second must not begin another
        // download.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).startCommand(0, 2);
        assertTrue(DownloadService.downloadingUrls.contains(url));
        StartFlowTest.await(() -> !DownloadService.downloadingUrls.contains(url));

        // The saved file takes its name from the last segment of the URL.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "help.html");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("帮助"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/html", open.getType());
        // A null second activity proves that the repeated start opened nothing more.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
