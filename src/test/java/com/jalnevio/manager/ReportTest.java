/*
 * Exercises the Report tab's screens against the fake server under both network modes. Setup logs
 * in and keeps the intent of the network check service that Home started. network() reruns that
 * check with the shop's server reachable or not, and waits for the static inner and outer flags to
 * match. On the inner network, a report queries directly and must not send the subscription
 * command. On the outer network, byPush waits for a new push row in the server store, hands its
 * message to the notification service and opens the screen its notification starts. shown()
 * reduces any report screen to one comparable string, built from a list's rows or from the chart's
 * dataset read by reflection.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnevio.manager.activity.AllCustomerSortedActivity;
import com.jalnevio.manager.activity.AllEmployeSortedActivity;
import com.jalnevio.manager.activity.CustomerReturnVisitActivity;
import com.jalnevio.manager.activity.CustomerVisitingActivity;
import com.jalnevio.manager.activity.CustomerVisitingQueryActivity;
import com.jalnevio.manager.activity.DailyPaperActivity;
import com.jalnevio.manager.activity.EmployeeDeuctActivity;
import com.jalnevio.manager.activity.EmployeeTypeActivity;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.IsHandleActivity;
import com.jalnevio.manager.activity.MyCapacityActivity;
import com.jalnevio.manager.activity.MyPerformanceActivity;
import com.jalnevio.manager.activity.PassagerCountActivity;
import com.jalnevio.manager.activity.ScreenDateActivity;
import com.jalnevio.manager.activity.ScreenDateAndEmployeeAndTypeActivity;
import com.jalnevio.manager.activity.ScreenDateAndTimeCardActivity;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.services.CheckNetWorkService;
import com.jalnevio.manager.services.NotificationService;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.jalnevio.server.ChainServer.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs F1–F6 (Report tab) and A11 (inner/outer network check). */
public class ReportTest extends AppTestBase {
    /**
     * The home screen whose tiles are clicked, logged in again before every test.
     */
    private HomeActivity home;
    /**
     * The intent of the check Home started. It is reused for each rerun, so the service always
     * gets the same extras.
     */
    private Intent networkCheck;
    /**
     * The check currently running. It is stopped before the next one is built and after the test.
     */
    private ServiceController<CheckNetWorkService> network;

    @Before
    public void logInAndKeepTheNetworkCheck() throws Exception {
        home = logIn();
        // Skips other started services until the network check is reached. Home must have started
        // it: if the queue runs out first, the null intent ends the setup with an exception.
        do {
            networkCheck = shadowOf(home).getNextStartedService();
        } while (!networkCheck.getComponent().getClassName().equals(CheckNetWorkService.class.getName()));
    }

    @After
    public void stopTheNetworkCheck() throws Exception {
        if (network != null) {
            // Stops the last check so it does not outlive the test.
            stop(network);
        }
    }

    @Test
    public void dailyReportSumsTheLastWeekOfTheShop() throws Exception {
        // dayRow adds shop code S001 to each row.
        JSONArray days = table(server.store(), "report_days");
        days.add(dayRow("date", day(0), "employeeCode", "E001", "cash", 100, "card", 50));
        days.add(dayRow("date", day(0), "employeeCode", "E002", "cash", 0, "card", 20));
        days.add(dayRow("date", day(-1), "employeeCode", "E002", "cash", 30, "card", 0));
        days.add(dayRow("date", day(-8), "employeeCode", "E001", "cash", 999, "card", 999));
        // Eight points per series, oldest first, ending today. Today's cash is 100 + 0 = 100 and
        // today's card use is 50 + 20 = 70. Yesterday's cash is 30. The row from eight days back,
        // with 999, falls outside the range and appears nowhere.
        String expected = "现金: 0 0 0 0 0 0 30 100 | 卡耗: 0 0 0 0 0 0 0 70";
        onBothNetworks(() -> open(R.id.layout_daily_paper, DailyPaperActivity.class), expected);
    }

    @Test
    public void customerTrafficSumsBothEmployeesPerDay() throws Exception {
        // Two days, with new and old customer counts per day summed over both employees.
        onBothNetworks(() -> filtered(R.id.layout_passenger, ScreenDateActivity.class, PassagerCountActivity.class, null),
                "新客人数: 3 5 | 老客人数: 7 0");
    }

    @Test
    public void salesCategoriesSumMyOwnSales() throws Exception {
        onBothNetworks(() -> filtered(R.id.layout_sales, ScreenDateActivity.class, MyCapacityActivity.class, null), "充值=1000 项目=500");
    }

    @Test
    public void cardChangesListTheChosenCardTypeBetweenTheDates() throws Exception {
        onBothNetworks(() -> filtered(R.id.layout_inquiry, ScreenDateAndTimeCardActivity.class, MyPerformanceActivity.class, screen -> {
            ExpandableListView types = screen.findViewById(R.id.el_expandablelistview);
            types.expandGroup(0);
            // Waits until the expanded group's rows exist. Flat position 3 is the third child of
            // the first group, because the group header is position 0.
            waitFor(() -> types.getChildCount() > 3);
            types.performItemClick(types.getChildAt(3), 3, 2);
        }), "张女士 会员卡充值 余额 500→1500 王经理 | 赵女士 会员卡消费 余额 800→600 李美");
    }

    @Test
    public void employeeCommissionOfTheChosenEmployeeAndTypeOrOfAllOnOneDay() throws Exception {
        onBothNetworks(() -> filtered(R.id.layout_employee, ScreenDateAndEmployeeAndTypeActivity.class, EmployeeDeuctActivity.class, screen -> {
            // Picks one employee and the sales type. Each choice is handed back to the filter
            // screen before the report opens.
            screen.findViewById(R.id.rl_select_person1).performClick();
            handBack(screen, pick(follow(screen, AllEmployeSortedActivity.class), "李美"));
            screen.findViewById(R.id.rl_select_type).performClick();
            EmployeeTypeActivity type = follow(screen, EmployeeTypeActivity.class);
            type.findViewById(R.id.rl_sale).performClick();
            handBack(screen, type);
        }), "销售: 700 300");
        // 一天内：每个员工一根柱(王经理、李美)
        byPush(() -> filtered(R.id.layout_employee, ScreenDateAndEmployeeAndTypeActivity.class, EmployeeDeuctActivity.class,
                screen -> pickDate(screen, R.id.rl_end, "2024-05-01")), " (单位：元): 500 700");
    }

    @Test
    public void aReturnVisitIsFoundRecordedWithTheNextPlanAndDeleted() throws Exception {
        // The filter is a date range, one customer and visits not yet handled. The toolbar's save
        // then starts the listing.
        CustomerVisitingQueryActivity query = open(R.id.layout_visitList_query, CustomerVisitingQueryActivity.class);
        pickDate(query, R.id.rl_start, "2024-05-01");
        pickDate(query, R.id.rl_end, "2024-05-02");
        query.findViewById(R.id.rl_customer_visiting).performClick();
        handBack(query, pick(follow(query, AllCustomerSortedActivity.class), "张女士"));
        query.findViewById(R.id.rl_isVisiting).performClick();
        IsHandleActivity isHandle = follow(query, IsHandleActivity.class);
        isHandle.findViewById(R.id.rl_no).performClick();
        handBack(query, isHandle);
        query.getmToolBarHelper().getTvRight().performClick();
        // Built from the started intent, with its controller kept so the listing can be paused and
        // resumed later.
        ActivityController<CustomerVisitingActivity> listing = Robolectric.buildActivity(CustomerVisitingActivity.class,
                shadowOf(query).getNextStartedActivity()).setup();
        CustomerVisitingActivity visits = listing.get();
        ListView list = visits.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Two matching visits, each recorded by a different employee. The third customer's visit
        // is filtered out.
        assertTrue(shows(row(list, 0), "李美") && shows(row(list, 1), "王经理") && !shows(visits, "赵女士"));

        row(list, 0).findViewById(R.id.rl_modification).performClick();
        CustomerReturnVisitActivity visit = follow(visits, CustomerReturnVisitActivity.class);
        // This switch click is what turns isVisit to True in the store row checked below.
        visit.findViewById(R.id.siv_setting).performClick();
        ((EditText) visit.findViewById(R.id.et_real_return_content)).setText("已回访，效果很好");
        pickDate(visit, R.id.layout_real_date, "2024-05-03");
        pickTime(10, 30);
        ((EditText) visit.findViewById(R.id.et_pre_return_content)).setText("下周做肩颈护理");
        pickDate(visit, R.id.layout_pre_date, "2024-05-02");
        pickTime(9, 5);
        visit.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改成功"));
        JSONObject v001 = table(server.store(), "report_visits").getJSONObject(0);
        assertEquals("True", v001.getString("isVisit"));
        // Stored times use an unpadded month and day, and a zero-padded hour and minute.
        assertEquals("2024-5-3 10:30", v001.getString("realVisitDate"));
        assertEquals("已回访，效果很好", v001.getString("realVisitContent"));
        assertEquals("王经理", v001.getString("realVisitEmploy"));
        assertEquals("2024-5-2 09:05", v001.getString("predictVisitDate"));
        assertEquals("下周做肩颈护理", v001.getString("predictVisitContent"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(visit::isFinishing);
        // Pausing and resuming makes the listing load again, so the recorded visit drops out of
        // the not-handled rows.
        listing.pause().resume();
        // 已回访的不再列在"未处理"里
        waitFor(() -> list.getAdapter().getCount() == 1 && shows(row(list, 0), "新品介绍"));

        row(list, 0).findViewById(R.id.rl_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        // The third stored visit is marked deleted rather than removed from the table.
        assertTrue(table(server.store(), "report_visits").getJSONObject(2).getBooleanValue("deleteState"));
        // 删除只发一次请求(原先另发一个不带参数的请求，提示"回访记录不存在")
        assertEquals(2, server.log().stream().filter(p -> p.endsWith("PutEditReturnVisit.ashx")).count());
    }

    @Test
    public void filtersRefuseAStartAfterTheEndOrMoreThan31Days() throws Exception {
        ScreenDateActivity screen = open(R.id.layout_passenger, ScreenDateActivity.class);
        CustomerVisitingQueryActivity query = open(R.id.layout_visitList_query, CustomerVisitingQueryActivity.class);
        // Both filter screens get the same two checks: a start after the end, and a range longer
        // than 31 days.
        for (BaseActivity filter : new BaseActivity[]{screen, query}) {
            refused(filter, "2024-05-10", "2024-05-01", "开始日期不能大于结束日期");
            refused(filter, "2024-03-01", "2024-05-01", "查询天数不能大于31天");
        }
        // Refused filters leave the screen open.
        assertFalse(screen.isFinishing());
    }

    // ---- helpers ----

    private interface Fill {
        /**
         * Extra choices made on the filter screen after the dates are picked. It may throw, as the
         * waits and picks inside it do.
         */
        void into(ScreenDateActivity screen) throws Exception;
    }

    /** Opens the report on the inner network, then again on the outer one, where its result comes by push. */
    private void onBothNetworks(Callable<Activity> open, String expected) throws Exception {
        network(true);
        Activity inner = open.call();
        waitFor(() -> expected.equals(shown(inner)));
        // The inner run must not send the command that subscribes the report for a push.
        assertFalse(server.log().toString().contains("MobileSendCommand"));

        network(false);
        // The same report, reopened on the outer network, must give the same result by way of the
        // push.
        byPush(open, expected);
    }

    /** On the outer network: the report is subscribed, and its result fetched when the push is tapped. */
    private void byPush(Callable<Activity> open, String expected) throws Exception {
        // The row count before opening, so the new push row is the one at index pushes.
        int pushes = table(server.store(), "report_pushes").size();
        Activity outer = open.call();
        waitFor(() -> table(server.store(), "report_pushes").size() == pushes + 1);
        // String.valueOf turns a missing toast into the string null instead of throwing while the
        // wait polls.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("预约查询成功,请等待查询结果!"));
        Activity pushed = openThePush(table(server.store(), "report_pushes").getJSONObject(pushes).getString("message"));
        // The tapped push must open the same report screen as the one that subscribed.
        assertEquals(outer.getClass(), pushed.getClass());
        waitFor(() -> expected.equals(shown(pushed)));
    }

    /** Runs the network check Home started, with the shop's server within reach (inner network) or not. */
    private void network(boolean inner) throws Exception {
        // Read by the JDK's default proxy selection. Listing the shop host sends its requests past
        // the proxy, and the empty value undoes that for the inner case.
        System.setProperty("http.nonProxyHosts", inner ? "" : "shop1.chain.example");
        if (network != null) {
            // Only one check runs at a time, so the static flags waited on come from this run
            // alone.
            stop(network);
        }
        network = Robolectric.buildService(CheckNetWorkService.class, networkCheck).create();
        // Outer reachability is required in both modes, while inner must match the mode asked for.
        waitFor(() -> CheckNetWorkService.NETWORK_INNER_STATE == inner && CheckNetWorkService.NETWORK_OUTTER_STATE);
    }

    /** Hands the push to the app's push handling and taps the notification it shows. */
    private Activity openThePush(String message) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The push message goes straight to the notification service under its data key, without
        // passing through the broadcast receiver.
        Intent push = new Intent(app, NotificationService.class).putExtra(NotificationService.DATA, message);
        Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected. It is cancelled next so the following push can be
        // awaited the same way.
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        manager.cancelAll();
        // The intent saved in the notification's pending intent names the screen to build.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(Class.forName(tapped.getComponent().getClassName()).asSubclass(Activity.class), tapped)
                .setup().get();
    }

    private <T extends Activity> T open(int tile, Class<T> screen) {
        clickTile(home, 1, tile);
        return follow(home, screen);
    }

    /** Opens a report through its filter screen: dates 2024-05-01..02, then what the fill picks. */
    private <T extends Activity> T filtered(int tile, Class<? extends ScreenDateActivity> filter, Class<T> report, Fill fill)
            throws Exception {
        ScreenDateActivity screen = open(tile, filter);
        pickDate(screen, R.id.rl_start, "2024-05-01");
        pickDate(screen, R.id.rl_end, "2024-05-02");
        if (fill != null) {
            fill.into(screen);
        }
        screen.getmToolBarHelper().getTvRight().performClick();
        // The filter's result is handed back to Home, which then starts the report screen.
        handBack(home, screen);
        return follow(home, report);
    }

    private static void refused(BaseActivity filter, String start, String end, String message) throws Exception {
        allowNextToast();
        pickDate(filter, R.id.rl_start, start);
        pickDate(filter, R.id.rl_end, end);
        filter.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // A refused filter starts no screen.
        assertTrue(shadowOf(filter).getNextStartedActivity() == null);
    }

    private static void pickTime(int hour, int minute) {
        // The latest dialog is cast to a time picker: the one the screen opened after the date was
        // picked.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the time confirmed by the button reach the screen before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the employee or customer of that name in the picker. */
    /** What the report shows: each line/bar series as "title: y y", a pie as "name=value", a list as its rows. */
    private static String shown(Activity report) throws Exception {
        View root = report.getWindow().getDecorView();
        // Report screens that have a list are read from its rows. All others are read from the
        // first chart view found.
        ListView list = root.findViewById(R.id.list_view);
        StringBuilder out = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View r = row(list, i);
                // Each row gives name, price, code and date separated by spaces, and rows are
                // joined with " | ".
                out.append(i > 0 ? " | " : "").append(text(r, R.id.tv_achievement_ConsumeGoodsName)).append(' ')
                        .append(text(r, R.id.tv_achievement_Price)).append(' ').append(text(r, R.id.tv_achievement_ConsumptionCode))
                        .append(' ').append(text(r, R.id.tv_achievement_AddDate));
            }
            return out.toString();
        }
        GraphicalView chart = find(root);
        if (chart == null) {
            return "";
        }
        // A line or bar chart keeps an XY dataset in its mDataset field. When that field is null,
        // the chart is a pie, read from mCategories.
        XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) field(chart, "mDataset");
        if (dataset == null) {
            CategorySeries pie = (CategorySeries) field(chart, "mCategories");
            for (int i = 0; i < pie.getItemCount(); i++) {
                // Pie items print as name=value joined by spaces, for example a category with
                // value 1000.0 prints as name=1000.
                out.append(i > 0 ? " " : "").append(pie.getCategory(i)).append('=').append(number(pie.getValue(i)));
            }
            return out.toString();
        }
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            // For example, a series with values 30 and 100 prints as "title: 30 100", and series
            // are joined with " | ".
            out.append(s > 0 ? " | " : "").append(series.getTitle()).append(':');
            for (int i = 0; i < series.getItemCount(); i++) {
                out.append(' ').append(number(series.getY(i)));
            }
        }
        return out.toString();
    }

    private static String number(double value) {
        // Whole numbers print without a decimal part, so 30.0 becomes 30, while 2.5 stays 2.5.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Depth-first search for the first chart view under the given view, returning null if there is
     * none.
     */
    private static GraphicalView find(View view) {
        if (view instanceof GraphicalView) {
            return (GraphicalView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GraphicalView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JSONObject dayRow(Object... keysAndValues) {
        // The true argument keeps insertion order, so shopCode comes first, followed by the pairs
        // in the order given.
        JSONObject row = new JSONObject(true);
        row.put("shopCode", "S001");
        // Arguments alternate key and value, and each key must be a string.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /**
     * Today's date moved by offset days, for example -1 for yesterday or -8 for eight days back,
     * formatted as the report rows store it.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
