/*
 * Drives start-up under Robolectric. A splash screen is built and followed to login or home,
 * credentials are submitted, and the tests check what was stored, toasted or started. Where the
 * outcome depends on the server, waitFor polls for it, and the server's request log shows whether
 * anything was sent.
 */
package com.jalnevio.manager;

import android.widget.EditText;

import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.LoginActivity;
import com.jalnevio.manager.activity.SplashActivity;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.CustomerDao;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.dao.PermissionDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1–A3: start, log in, sync. */
public class StartTest extends AppTestBase {

    /**
     * Runs the splash screen through Robolectric's setup (create, start, resume) and follows it to
     * the login screen it opens when no login is saved.
     */
    private LoginActivity launchToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, LoginActivity.class);
    }

    @Test
    public void loginSyncsTheShopAndShowsHomeWithItsFiveTabs() throws Exception {
        HomeActivity home = logIn();
        assertEquals(5, home.vp.getAdapter().getCount());
        waitFor(() -> EmployeeDao.queryAll().size() == 2 && CustomerDao.queryAll().size() == 2
                && PermissionDao.isPermission(121));
        // 编码9999的特殊员工不入库；自己的员工编码按手机号记下
        assertEquals("E001", UserInfo.getInstance(home).getEmployeeCode());
        // A code the sync did not grant stays false, so the wait above cannot pass on a lookup
        // that answers true for everything.
        assertFalse(PermissionDao.isPermission(999));
        assertTrue(UserInfo.isLogin(home));
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndStaysOnLogin() throws Exception {
        LoginActivity login = launchToLogin();
        submit(login, MOBILE, "bad");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started next, so the failed login leaves the user on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserInfo.isLogin(login));
    }

    @Test
    public void emptyPasswordSendsNothing() throws Exception {
        LoginActivity login = launchToLogin();
        submit(login, MOBILE, "");
        waitFor(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        // An empty request log shows the blank password was refused before any call went out.
        assertTrue(server.log().isEmpty());
    }

    @Test
    public void savedLoginGoesFromSplashStraightToHome() throws Exception {
        logIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No assertion follows; the check rests on follow finding home as the splash's next
        // screen.
        follow(splash, HomeActivity.class);
    }
}
