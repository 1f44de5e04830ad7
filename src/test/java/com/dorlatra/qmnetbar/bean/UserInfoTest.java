/*
 * Saves a user and checks every place the login state is read from. It then calls exitLogin and
 * checks that each of them reports logged out.
 */
package com.dorlatra.qmnetbar.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.PreferenceStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login state the screens read: the saved user, its name in the settings, and its grade. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void savedUserIsLoggedInUntilExit() {
        // AppUtils must be initialised before the preference store is used.
        AppUtils.init(RuntimeEnvironment.getApplication());
        // Success 1 makes the user count as logged in, and grade status 1 makes the grade active.
        UserInfo vip = new Gson().fromJson("{\"Success\":1,\"UserName\":\"u1\",\"UserGrade\":\"1\",\"UserGradeStatus\":1}", UserInfo.class);
        UserInfo.saveUserInfo(vip);
        assertTrue(AppUtils.isUserLoggedIn());
        assertEquals("u1", UserInfo.getSPUserName());
        assertEquals("1", AppUtils.getUserGrade());
        assertTrue(AppUtils.isGradeStatusActive());
        // The whole user is kept as JSON under the "userInfo" preference key.
        assertEquals("u1", new Gson().fromJson(PreferenceStore.getInstance().getString("userInfo"), UserInfo.class).getUserName());

        UserInfo.exitLogin();
        assertFalse(AppUtils.isUserLoggedIn());
        // After exit the stored user name reads as an empty string.
        assertEquals("", UserInfo.getSPUserName());
        assertFalse(AppUtils.isGradeStatusActive());
    }
}
