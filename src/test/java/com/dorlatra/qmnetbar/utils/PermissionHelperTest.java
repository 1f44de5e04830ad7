/*
 * Checks both outcomes of PermissionHelper for READ_PHONE_STATE. A permission already granted on
 * the shadow application reports onSuccess. A refusal answered in AndPermission's
 * PermissionActivity reports onFailed with the permission's name. Each callback appends one entry
 * to results, so the final list shows which callbacks ran and how many times.
 */
package com.dorlatra.qmnetbar.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runtime permissions go through AndPermission: granted ones succeed, refused ones come back by name. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> results = new ArrayList<>();

    private void request(Activity activity) {
        PermissionHelper.requestPermissions(activity, new PermissionHelper.Callback() {
            @Override
            public void onSuccess() {
                results.add("granted");
            }

            @Override
            public void onFailed(List<String> permissions) {
                results.add("denied " + permissions);
            }
        }, Manifest.permission.READ_PHONE_STATE);
        // Delivers any callback the helper posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantedPermissionsReportSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Once the shadow application holds the permission, the helper reports success without
        // starting a request screen.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        request(activity);
        assertEquals("[granted]", results.toString());
    }

    @Test
    public void refusedPermissionsAreReportedByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        request(activity);
        // Without the permission, the helper starts PermissionActivity; it is built from that
        // recorded intent so the test can supply the system's answer.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        // Supplies a refusal for the single requested permission as the result of request code 1.
        dialog.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Advances the looper by one second so that a delayed callback from the library also runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[denied [" + Manifest.permission.READ_PHONE_STATE + "]]", results.toString());
    }
}
