package com.jalnevio.manager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;
import android.widget.ListView;

import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.LoginActivity;
import com.jalnevio.manager.activity.SortingBaseActivity;
import com.jalnevio.manager.activity.SplashActivity;
import com.jalnevio.manager.engine.SyncManager;
import com.jalnevio.manager.services.CheckNetWorkService;
import com.jalnevio.server.ChainServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test starts as a fresh process of the app, with the chain's server stand-in and its seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    protected ChainServer server;

    @Before
    public void startServer() throws Exception {
        // a new process: the app's singletons start empty
        resetStatic("com.jalnevio.manager.base.UserInfo", "userInfo");
        resetStatic("com.jalnevio.manager.engine.SyncManager", "syncManager");
        resetStatic("com.jalnevio.manager.base.AppStatusTracker", "tracker");
        // Reset to 0 so the first toast of a test passes ToastUtil's interval check.
        resetStatic("com.jalnevio.manager.utils.ToastUtil", "lastTime", 0L);
        resetStatic("com.jalnevio.manager.utils.NotificationUtil", "instance");
        resetStatic("org.greenrobot.eventbus.EventBus", "defaultInstance");
        // Both network flags start false, as in a new process.
        CheckNetWorkService.NETWORK_INNER_STATE = false;
        CheckNetWorkService.NETWORK_OUTTER_STATE = false;
        // Started only after the statics are cleared. Each test gets its own server with seed
        // data, which stopServer stops.
        server = ChainServer.withSeed().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void resetStatic(String className, String field) throws Exception {
        resetStatic(className, field, null);
    }

    protected static void resetStatic(String className, String field, Object value) throws Exception {
        // Lookup by name, so a renamed class or field fails here at run time, not at compile time.
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Launches the app, logs in with the seed's manager and returns Home once the login's sync has closed its dialog. */
    public HomeActivity logIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final LoginActivity login = follow(splash, LoginActivity.class);
        submit(login, MOBILE, PASSWORD);
        // Uses peek, not get, because getNextStartedActivity would consume the intent that follow
        // reads next. The login answer arrives on a background thread, hence the wait.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = follow(login, HomeActivity.class);
        SyncManager sync = SyncManager.getInstance(login);
        CountDownLatch synced = (CountDownLatch) field(sync, "countDownLatch");
        Dialog dialog = (Dialog) field(sync, "dialog");
        // Home is returned only after the sync latch reaches zero and its dialog has closed, so
        // tests start with synced data.
        waitFor(() -> synced.getCount() == 0 && !dialog.isShowing());
        return home;
    }

    /** Stops a network check the test created, and waits for a check under way to end. */
    public static void stop(ServiceController<CheckNetWorkService> check) throws Exception {
        check.destroy();
        // awaitTermination is true only once the pool has shut down and its tasks have ended.
        // False after 10 s fails the test.
        assertTrue(((ExecutorService) field(check.get(), "threadPool")).awaitTermination(10, TimeUnit.SECONDS));
    }

    /** Shows a tab of Home and clicks one of its tiles. */
    public static void clickTile(HomeActivity home, int tab, int tileId) {
        // The tab is selected first so its page gets built, since ViewPager only keeps pages near
        // the current one.
        home.vp.setCurrentItem(tab);
        home.fragmentList.get(tab).getView().findViewById(tileId).performClick();
    }

    public static void submit(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Idles the main looper until the condition holds (the app's HTTP answers arrive on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s in all. The sleep lets
        // background threads post their answers.
        for (int i = 0; i < 1000; i++) {
            looper.idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // One last check, so a failure reports "timed out".
        assertTrue("timed out", condition.call());
    }

    /** Starts the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Consumes the intent, so a second follow from the same activity sees the next one
        // started, or none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }

    /** Whether a visible TextView under the view shows the text. */
    public static boolean shows(View view, String text) {
        // A hidden parent hides its children, so a match inside it is not counted. Text matches by
        // substring.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** ToastUtil shows one toast in a short while: lets the next one through. */
    protected static void allowNextToast() throws Exception {
        resetStatic("com.jalnevio.manager.utils.ToastUtil", "lastTime", 0L);
    }

    /** The view of a list's row, as its adapter makes it. */
    public static View row(ListView list, int position) {
        // A fresh row from the adapter, separate from the rows the ListView holds.
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Hands the finished picker's result back to the screen that started it, as Android would. */
    public static void handBack(Activity caller, Activity picker) {
        // Only a finished picker has a result to hand back.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Clicks a date row and sets "yyyy-MM-dd" in the date picker it opens. */
    public static void pickDate(Activity screen, int rowId, String date) {
        screen.findViewById(rowId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        // Picker months start at 0, so a month of "03" is passed as 2.
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the date callback reaches the screen before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of a sorted picker that shows the text. */
    public static Activity pick(SortingBaseActivity picker, String text) {
        ListView list = picker.findViewById(R.id.country_lvcountry);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(row(list, i), text)) {
                // The position doubles as the id here.
                list.performItemClick(row(list, i), i, i);
                return picker;
            }
        }
        throw new AssertionError("no " + text);
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so inherited
        // fields are not found.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
