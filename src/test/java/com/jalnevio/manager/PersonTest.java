/*
 * Drives the Person tab of the home screen end to end against the fake chain server. Each test
 * checks what the screens show and what the server's store or the app's saved settings hold
 * afterwards. Each test logs in through clickInPersonTab, taps one line of the tab, follows the
 * screens that get started and waits for the asynchronous work to land. Before each test, a
 * process-wide proxy selector is installed that records every URL the app connects to in sent.
 * Tests clear that list right before the step whose requests they check, and the previous selector
 * is put back after each test.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnevio.manager.activity.AboutSoftwareActivity;
import com.jalnevio.manager.activity.AllEmployeSortedActivity;
import com.jalnevio.manager.activity.DailyPaperActivity;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.LawContentWebActivity;
import com.jalnevio.manager.activity.LoginActivity;
import com.jalnevio.manager.activity.MyInforActivity;
import com.jalnevio.manager.activity.ScreenDateAndEmployeeActivity;
import com.jalnevio.manager.activity.SetIpActivity;
import com.jalnevio.manager.activity.ShopSeriesSortActivity;
import com.jalnevio.manager.activity.SplashActivity;
import com.jalnevio.manager.activity.UpdatePassWordActivity;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.CustomerDao;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.dao.PermissionDao;
import com.jalnevio.manager.dao.SeriesDao;
import com.jalnevio.manager.services.CheckNetWorkService;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A6–A10: the Person tab (profile, password, about / legal terms / server address, switch shop, log out). */
public class PersonTest extends AppTestBase {

    /** The URLs (host and query) of the requests the app sends, as its HTTP connections ask for a proxy. */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * The selector that was in place before the test. The recording selector delegates to it, and
     * it is restored afterwards.
     */
    private ProxySelector system;

    @Before
    public void recordUrls() {
        // Read before the default is replaced, so the wrapper below forwards to the real selector
        // rather than to itself.
        system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Connections consult the default selector for each request URI, often on a
                // background thread. The copy-on-write list lets the test thread read or clear it
                // at the same time.
                sent.add(uri.toString());
                // Returning the saved selector's answer leaves the routing of every request
                // unchanged, so recording the URL is the only side effect.
                return system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                system.connectFailed(uri, sa, e);
            }
        });
    }

    @After
    public void restoreProxySelector() {
        // Without this, the recording selector would outlive the test, and the next test's wrapper
        // would delegate to it.
        ProxySelector.setDefault(system);
    }

    /** Logs in, opens the Person tab and clicks one of its lines. */
    private HomeActivity clickInPersonTab(int id) throws Exception {
        HomeActivity home = logIn();
        home.findViewById(R.id.rb_person).performClick();
        // Index 4 is the Person page of the view pager. The fragment at the same index in
        // fragmentList is the one whose line gets clicked.
        assertEquals(4, home.vp.getCurrentItem());
        home.fragmentList.get(4).getView().findViewById(id).performClick();
        return home;
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The password of the first employee row in the server store, which these tests treat as the
     * logged-in manager's.
     */
    private String password() {
        return ((JSONObject) server.store().getJSONArray("employees").get(0)).getString("password");
    }

    @Test
    public void profileShowsTheServersNameAndShopAndKeepsThePickedAvatar() throws Exception {
        HomeActivity home = clickInPersonTab(R.id.ll_person);
        View person = home.fragmentList.get(4).getView();
        // The tab loads the name and shop from the server asynchronously, hence the wait before
        // the profile screen is opened.
        waitFor(() -> shows(person, "王经理") && shows(person, "朝阳门店"));
        MyInforActivity info = follow(home, MyInforActivity.class);
        assertTrue(shows(info, "王经理") && shows(info, "朝阳门店") && shows(info, "S001") && shows(info, MOBILE));

        info.findViewById(R.id.imagev_photo).performClick();
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // A cancelled pick must leave the stored head image as the empty string.
        shadowOf(info).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("", Constants.getHeadImage(info));
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/DCIM/head.jpg");
        // A successful pick hands back a list of paths under the picker's result key, and that
        // path is what gets stored.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, paths));
        assertEquals("/sdcard/DCIM/head.jpg", Constants.getHeadImage(info));
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
        HomeActivity home = clickInPersonTab(R.id.drawerv_view_update_pwd);
        UpdatePassWordActivity update = follow(home, UpdatePassWordActivity.class);
        fill(update, R.id.et_update_password_original, PASSWORD);
        fill(update, R.id.et_update_password_new, "654321");
        fill(update, R.id.et_update_password_new_again, "654321");
        update.findViewById(R.id.btn_update_password_install).performClick();
        // Any started activity marks that the change finished and the app navigated away. The
        // checks below then look at the server store and the login flag.
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        assertEquals("654321", password());
        assertFalse(UserInfo.isLogin(update));

        LoginActivity login = backToLogin(update);
        // The old password must now be refused, shown as an error toast, before the new one is
        // accepted.
        submit(login, MOBILE, PASSWORD);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(login, MOBILE, "654321");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, HomeActivity.class);
        assertTrue(UserInfo.isLogin(login));
    }

    @Test
    public void passwordChangeIsRefusedForDifferingNewPasswordsAndAWrongOldOne() throws Exception {
        HomeActivity home = clickInPersonTab(R.id.drawerv_view_update_pwd);
        UpdatePassWordActivity update = follow(home, UpdatePassWordActivity.class);
        // The request count before the mismatched attempt. An equal count afterwards means the
        // mismatch was caught without contacting the server.
        int requests = server.log().size();
        fill(update, R.id.et_update_password_original, PASSWORD);
        fill(update, R.id.et_update_password_new, "654321");
        fill(update, R.id.et_update_password_new_again, "654322");
        update.findViewById(R.id.btn_update_password_install).performClick();
        waitFor(() -> "输入的两次新密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(requests, server.log().size());

        allowNextToast();
        // Only the old password and the repeat field are refilled. The new password field still
        // holds its value from the first attempt, so both new entries now match and only the wrong
        // old password is left to be refused.
        fill(update, R.id.et_update_password_original, "111111");
        fill(update, R.id.et_update_password_new_again, "654321");
        update.findViewById(R.id.btn_update_password_install).performClick();
        waitFor(() -> "原始密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the original password, no screen is started and the session stays
        // logged in.
        assertEquals(PASSWORD, password());
        assertNull(shadowOf(update).peekNextStartedActivity());
        assertTrue(UserInfo.isLogin(update));
    }

    @Test
    public void aboutOpensTheLegalTermsAndFiveQuickLogoTapsSetTheServerAddress() throws Exception {
        HomeActivity home = clickInPersonTab(R.id.drawerv_view_about);
        AboutSoftwareActivity about = follow(home, AboutSoftwareActivity.class);
        assertTrue(shows(about, "400-000-0000"));
        about.findViewById(R.id.tv_xieyi).performClick();
        LawContentWebActivity law = follow(about, LawContentWebActivity.class);
        // The terms screen loads the legal content URL constant into its web view.
        assertEquals(Constants.LAW_CONTENT, shadowOf((WebView) law.findViewById(R.id.WV_show)).getLastLoadedUrl());

        // Two seconds of main-looper time pass before the taps, and no time passes between them,
        // so all five count as one quick run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View logo = about.findViewById(R.id.rl_logo);
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        // Four taps are not enough: no screen has been started yet.
        assertNull(shadowOf(about).peekNextStartedActivity());
        logo.performClick();
        SetIpActivity setIp = follow(about, SetIpActivity.class);
        View save = setIp.getmToolBarHelper().getTvRight();
        save.performClick();
        waitFor(() -> "请输入服务器地址".equals(ShadowToast.getTextOfLatestToast()));
        fill(setIp, R.id.et_ip, "shop9.chain.example");
        save.performClick();
        assertTrue(setIp.isFinishing());
        // The saved address becomes the app's host, with an http scheme put in front of what was
        // typed.
        assertEquals("http://shop9.chain.example", Constants.host);

        // 下一次用门店地址的请求：Home启动的内外网检测
        sent.clear();
        // Both flags are reset so the wait below only passes once the new check has set them
        // again.
        CheckNetWorkService.NETWORK_INNER_STATE = false;
        CheckNetWorkService.NETWORK_OUTTER_STATE = false;
        ServiceController<CheckNetWorkService> check = Robolectric.buildService(CheckNetWorkService.class).create();
        try {
            waitFor(() -> CheckNetWorkService.NETWORK_INNER_STATE && CheckNetWorkService.NETWORK_OUTTER_STATE);
            // The inner check went to the newly saved host, joined with the inner check path
            // constant.
            assertTrue(sent.contains("http://shop9.chain.example" + Constants.CHECK_CONNECTION_INNER));
        } finally {
            // Stopped in finally so that a failed wait does not leave the service running into
            // later tests.
            stop(check);
        }
    }

    @Test
    public void switchedShopIsSentByTheNextRequest() throws Exception {
        HomeActivity home = clickInPersonTab(R.id.drawerv_view_change_shop);
        ShopSeriesSortActivity shops = follow(home, ShopSeriesSortActivity.class);
        ListView list = (ListView) shops.findViewById(R.id.lv_shop);
        // The shop list fills asynchronously, and the server is expected to offer two shops.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(shows(shops, "朝阳门店"));
        assertEquals(2, SeriesDao.queryAll().size());
        // Clicks the second row (position 1). The screen must close, and the user info must switch
        // to that shop's code and name.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(shops.isFinishing());
        assertEquals("S002", UserInfo.getInstance(shops).getShopCode());
        assertEquals("望京门店", UserInfo.getInstance(shops).getShopName());
        // 选中的门店同步后：报表问它的服务器，员工是它的员工
        showsTheShop(home, "http://shop2.chain.example", "周丽", "李美");

        sent.clear();
        // Reopening the shop screen sends the series request again, and its URL must carry the
        // newly chosen shop code.
        home.fragmentList.get(4).getView().findViewById(R.id.drawerv_view_change_shop).performClick();
        ShopSeriesSortActivity again = follow(home, ShopSeriesSortActivity.class);
        assertTrue(shows(again, "望京门店"));
        assertTrue(sent.contains("http://ms.service.example/Interface/Series.aspx?shopcode=S002"));
    }

    @Test
    public void logOutEmptiesTheTablesAndShowsLoginWithTheMobileKept() throws Exception {
        HomeActivity home = clickInPersonTab(R.id.drawerv_view_quit);
        // Waits for the login sync to fill employees and customers and to grant permission 121.
        // Their absence later can then only come from logging out.
        waitFor(() -> EmployeeDao.queryAll().size() == 2 && CustomerDao.queryAll().size() == 2
                && PermissionDao.isPermission(121));
        // Confirms the logout dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        LoginActivity login = backToLogin(home);
        assertTrue(EmployeeDao.queryAll().isEmpty() && CustomerDao.queryAll().isEmpty());
        assertFalse(PermissionDao.isPermission(121));
        assertFalse(UserInfo.isLogin(login));
        // The saved shop code is cleared to the empty string, while the login screen's mobile
        // field keeps the last mobile used.
        assertEquals("", SharedpreferencesUtil.getString(login, UserInfo.FIELD_SHOP_CODE));
        assertEquals(MOBILE, ((EditText) login.findViewById(R.id.et_login_mobile)).getText().toString());

        // 另一门店的店长登录：请求发往那家门店的服务器
        submit(login, "13800000011", PASSWORD);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A manager of the other shop logs in. showsTheShop then proves that requests go to that
        // shop's server and that the picker lists that shop's staff.
        showsTheShop(follow(login, HomeActivity.class), "http://shop2.chain.example", "周丽", "李美");
    }

    /** The way back after logging out: Home with key_exit, the start screen, then Login. */
    private static LoginActivity backToLogin(Activity from) {
        // Each follow takes the activity that the previous one started: Home, then the splash
        // screen, then Login.
        return follow(follow(follow(from, HomeActivity.class), SplashActivity.class), LoginActivity.class);
    }

    /** Once synced for the shop: the daily report asks the shop's server and the employee picker lists its staff only. */
    private void showsTheShop(HomeActivity home, String host, String staff, String notStaff) throws Exception {
        // Waits until the sync has switched the host, granted permission 111 and stored the
        // expected staff member, before any report is opened.
        waitFor(() -> host.equals(Constants.host) && PermissionDao.isPermission(111)
                && EmployeeDao.queryAll().stream().anyMatch(e -> staff.equals(e.getName())));
        sent.clear();
        CheckNetWorkService.NETWORK_INNER_STATE = true; // 门店服务器可达(内网)：直接查询
        clickTile(home, 1, R.id.layout_daily_paper);
        follow(home, DailyPaperActivity.class);
        // A request to the shop host on port 4100 proves that the daily report queried that shop's
        // server directly.
        waitFor(() -> sent.stream().anyMatch(url -> url.startsWith(host + ":4100/")));

        clickTile(home, 3, R.id.layout_news_survey);
        ScreenDateAndEmployeeActivity screen = follow(home, ScreenDateAndEmployeeActivity.class);
        screen.findViewById(R.id.rl_select_person1).performClick();
        AllEmployeSortedActivity picker = follow(screen, AllEmployeSortedActivity.class);
        // The employee picker must list the given staff name and must not list the other shop's.
        assertTrue(shows(picker, staff) && !shows(picker, notStaff));
    }
}
