/*
 * Drives ApiClient's blocking calls against the shared local ApiServer: sending and checking a
 * code, registering, logging in, reading user info, and paging a list. Codes are read back from
 * the server with lastCode, so no SMS is involved. Each registration takes a new phone number, so
 * tests sharing one server never collide on a user.
 */
package com.dorlatra.qmnetbar.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import apiserver.ApiServer;

/** ApiClient against the API server stand-in: register, login, user info, a refused code and a paged list. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The random start lies between 10000000 and 89999999, so "137" plus this number is an
     * 11-digit phone number. The start is random so that reruns against a long-lived server do not
     * reuse numbers.
     */
    private static int nextPhone = 10000000 + new Random().nextInt(80000000);
    private ApiServer server;
    private ApiClient api;

    @Before
    public void setUp() throws Exception {
        // One server serves the whole JVM, so state left by other test classes is visible here.
        server = ApiServer.shared();
        AppUtils.init(RuntimeEnvironment.getApplication());
        api = new ApiClient(null);
    }

    /** Sends the phone a code of the type and enters the code the server sent. */
    private String verify(String phone, int type) {
        // Type 1 is passed to both calls, so the code is checked against the kind it was sent for.
        assertEquals(1, api.sendVerifyCode(phone, type).toBlocking().single().getSuccess());
        assertEquals(1, api.verifyCode(phone, server.lastCode(phone), type, null).toBlocking().single().getSuccess());
        return phone;
    }

    private UserInfo register() {
        // registByPhone only succeeds after verify has passed for the same number.
        return api.registByPhone(verify("137" + nextPhone++, 1), "secret1").toBlocking().single();
    }

    @Test
    public void registersAfterCodeThenLogsIn() {
        UserInfo registered = register();
        assertEquals(1, registered.getSuccess());
        String phone = registered.getUserName();
        assertEquals(phone, registered.getPhone());

        UserInfo login = api.login(phone, "secret1").toBlocking().single();
        assertEquals(1, login.getSuccess());
        assertEquals(registered.getID(), login.getID());
        // A newly registered user starts with 60 coins on this server.
        assertEquals(60, api.getUserInfo(phone).toBlocking().single().getCurrentCoins());
    }

    @Test
    public void wrongPasswordIsRefused() {
        String phone = register().getUserName();
        assertEquals(0, api.login(phone, "secret2").toBlocking().single().getSuccess());
        // A number that was never registered is refused in the same way as a wrong password.
        assertEquals(0, api.login("13000000000", "secret1").toBlocking().single().getSuccess());
    }

    @Test
    public void badCodeIsRefused() {
        String phone = "137" + nextPhone++;
        api.sendVerifyCode(phone, 1).toBlocking().single();
        // Chooses a code that is certain to differ from the one sent.
        String wrong = server.lastCode(phone).equals("0000") ? "1111" : "0000";
        assertEquals(0, api.verifyCode(phone, wrong, 1, null).toBlocking().single().getSuccess());
        // A failed check leaves the number unable to register.
        assertEquals(0, api.registByPhone(phone, "secret1").toBlocking().single().getSuccess());
    }

    @Test
    public void listPagesAreZeroBased() {
        // With a page size of 2, page 0 is full and page 1 holds one course, so the list has three
        // courses.
        assertEquals(2, api.getCourse(0, 2).toBlocking().single().getCourseList().size());
        assertEquals(1, api.getCourse(1, 2).toBlocking().single().getCourseList().size());
        // Different first titles show that page 1 is not page 0 served again.
        assertNotEquals(api.getCourse(0, 2).toBlocking().single().getCourseList().get(0).getTitle(),
                api.getCourse(1, 2).toBlocking().single().getCourseList().get(0).getTitle());
    }
}
