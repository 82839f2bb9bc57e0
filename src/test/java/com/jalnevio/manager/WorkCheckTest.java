/*
 * Exercises the message list and the work-check screens end to end under Robolectric. Each test
 * logs in and walks from a home tile to a list screen. It opens a filter from the toolbar's right
 * icon, hands the filter's result back, then asserts on list rows, per-row counts and stored
 * messages. Screens that later need pausing and resuming are built as controllers by open from the
 * previous activity's next started intent, while plain hops use follow. Server-backed steps are
 * awaited with waitFor, usually together with answered, which waits for the progress layout to be
 * hidden.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalnevio.manager.activity.AllEmployeSortedActivity;
import com.jalnevio.manager.activity.CheckWorkAllMainActivity;
import com.jalnevio.manager.activity.HandleResultActivity;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.IsHandleActivity;
import com.jalnevio.manager.activity.MessageActivity;
import com.jalnevio.manager.activity.MessageDetailsActivity;
import com.jalnevio.manager.activity.MyMessageAllActivity;
import com.jalnevio.manager.activity.MyMessageAllGroupByEmployeeActivity;
import com.jalnevio.manager.activity.ScreenDateActivity;
import com.jalnevio.manager.activity.ScreenDateAndEmployeeActivity;
import com.jalnevio.manager.activity.ScreenResultActivity;
import com.jalnevio.manager.activity.TaskingDistributionAllActivity;
import com.jalnevio.manager.activity.TaskingDistributionGroupByEmployeeActivity;
import com.jalnevio.manager.activity.TaskingDistributionHandleActiivty;
import com.jalnevio.manager.activity.TaskingMyMessageHandleActiivty;
import com.jalnevio.manager.activity.WorkDistruCheckEventRemindActivity;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.dao.MyMessageDao;
import com.jalnevio.manager.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1–D4: messages, the work-check hub, work-assignment checks, real-time checks. */
public class WorkCheckTest extends AppTestBase {

    @Test
    public void messagesOfTwoDatesAreListedFilteredByDateOpenedAndMarkedRead() throws Exception {
        HomeActivity home = logIn();
        clickTile(home, 0, R.id.layout_news);
        // Built as a controller rather than followed, because the test pauses and resumes this
        // screen, both to refetch and to receive filter results.
        ActivityController<MessageActivity> messages = open(home, MessageActivity.class);
        ListView list = messages.get().findViewById(R.id.lv_message);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(shows(row(list, 0), "请提交本周总结") && shows(row(list, 1), "五一活动今日开始"));
        // The message count kept in Constants matches the two rows.
        assertEquals("2", Constants.getMyMessage(home));
        // 再次回到页面：只取 ticket 之后的，不重复入库
        messages.pause().resume();
        // calls counts logged paths ending in the endpoint, so two means the first load plus one
        // more made on resume; answered then makes sure that second reply is handled before the
        // store is counted.
        waitFor(() -> calls("GetMessageByLastModifiedTicket.ashx") == 2 && answered(messages.get()));
        assertEquals(2, MyMessageDao.findNoTitleButweenDate("", "").size());

        messages.get().getmToolBarHelper().getIvRight().performClick();
        ScreenDateActivity screen = follow(messages.get(), ScreenDateActivity.class);
        // Start and end are the same day, so only that day's message should survive the filter.
        pickDates(screen, "2024-05-02", "2024-05-02");
        handBack(messages, screen);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertTrue(shows(row, "请提交本周总结"));

        // View, position and id go straight to the list's click listener; position 0 is the one
        // remaining row.
        list.performItemClick(row, 0, 0);
        MessageDetailsActivity details = follow(messages.get(), MessageDetailsActivity.class);
        assertTrue(shows(details, "请提交本周总结"));
        waitFor(() -> MyMessageDao.findNoTitleButweenDate("2024-05-02", "2024-05-02").get(0).isRead());
        // The unread dot is hidden once the message is read, checked on the row rebuilt at
        // position 0.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.imagev_dian).getVisibility());
        // The other day's message stays unread, so opening one message marks only that one.
        assertFalse(MyMessageDao.findNoTitleButweenDate("2024-05-01", "2024-05-01").get(0).isRead());
    }

    @Test
    public void workAssignmentChecksAreListedByDateAndEmployeeAndGroupedByEmployee() throws Exception {
        ActivityController<TaskingDistributionAllActivity> all = open(hub(0, R.id.layout_check, R.id.rl_checkwork), TaskingDistributionAllActivity.class);
        ListView list = all.get().findViewById(R.id.list_view);
        waitFor(() -> answered(all.get()));
        // Before any filter the list has seven rows, and Constants holds a count of 14.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("14", Constants.getWorkAllocation(all.get()));

        ScreenDateAndEmployeeActivity screen = filter(all.get());
        pickDates(screen, "2024-05-01", "2024-05-02");
        handBack(all, screen);
        waitFor(() -> list.getAdapter().getCount() == 2 && answered(all.get()));
        // 最近的日期在前；合计不含 g08/g09，处理数/总数
        assertCounts(row(list, 0), "2024-05-02", "0/1", R.id.tv_run_off_count, "0/0");
        View day1 = row(list, 1);
        // The earlier day carries the only handled items: two of three overall and one of two in
        // the run-off column.
        assertCounts(day1, "2024-05-01", "2/3", R.id.tv_run_off_count, "1/2");
        // The visiting column shows a bare count, not a handled/total pair.
        assertEquals("1", text(day1, R.id.tv_visiting_count));

        // Opens the per-employee breakdown of that earlier day. Its two rows add up to the day's
        // totals: 2/2 plus 0/1 gives 2/3, and 1/1 plus 0/1 gives 1/2.
        day1.findViewById(R.id.layout_goto_group_by_employee).performClick();
        ActivityController<TaskingDistributionGroupByEmployeeActivity> group = open(all.get(), TaskingDistributionGroupByEmployeeActivity.class);
        ListView employees = group.get().findViewById(R.id.list_view);
        waitFor(() -> employees.getAdapter().getCount() == 2 && answered(group.get()));
        assertCounts(row(employees, 0), "王经理", "2/2", R.id.tv_run_off_count, "1/1");
        View li = row(employees, 1);
        assertCounts(li, "李美", "0/1", R.id.tv_run_off_count, "0/1");
        // layout2 on the second employee's row opens that employee's items of one kind, here a
        // single entry.
        li.findViewById(R.id.layout2).performClick();
        TaskingDistributionHandleActiivty handle = follow(group.get(), TaskingDistributionHandleActiivty.class);
        ListView items = handle.findViewById(R.id.lv_satisfaction);
        assertEquals(1, items.getAdapter().getCount());
        assertTrue(shows(row(items, 0), "赵女士30天未到店"));

        // A fresh filter from the same list, this time also narrowed to one employee.
        screen = filter(all.get());
        screen.findViewById(R.id.rl_select_person1).performClick();
        AllEmployeSortedActivity picker = follow(screen, AllEmployeSortedActivity.class);
        ListView people = picker.findViewById(R.id.country_lvcountry);
        // The row is found by the text it shows; no view is passed, only the position.
        people.performItemClick(null, position(people, "李美"), 0);
        // screen is a plain activity, not a controller, so the pick goes back through the
        // two-activity overload without a pause and resume.
        handBack(screen, picker);
        pickDates(screen, "2024-05-01", "2024-05-01");
        handBack(all, screen);
        waitFor(() -> list.getAdapter().getCount() == 1 && answered(all.get()));
        // Narrowed to the second employee and one day, the row matches that employee's row in the
        // breakdown: 0/1 overall and 0/1 in run-off.
        assertCounts(row(list, 0), "2024-05-01", "0/1", R.id.tv_run_off_count, "0/1");
    }

    @Test
    public void assignmentItemsAreFilteredByHandledStateAndResultAndOpenTheirReminders() throws Exception {
        // The same assignment list, reached from the tile on tab 2 instead of tab 0.
        ActivityController<TaskingDistributionAllActivity> all = open(hub(2, R.id.layout_check_work, R.id.rl_checkwork), TaskingDistributionAllActivity.class);
        ListView list = all.get().findViewById(R.id.list_view);
        ScreenDateAndEmployeeActivity screen = filter(all.get());
        pickDates(screen, "2024-05-01", "2024-05-01");
        handBack(all, screen);
        waitFor(() -> list.getAdapter().getCount() == 1 && answered(all.get()));

        row(list, 0).findViewById(R.id.layout2).performClick();
        ActivityController<TaskingDistributionHandleActiivty> handle = open(all.get(), TaskingDistributionHandleActiivty.class);
        ListView items = handle.get().findViewById(R.id.lv_satisfaction);
        // Unfiltered, the opened category has two items.
        assertEquals(2, items.getAdapter().getCount());
        handle.get().getmToolBarHelper().getIvRight().performClick();
        ScreenResultActivity result = follow(handle.get(), ScreenResultActivity.class);
        // Sets the handled filter to yes through its own picker screen.
        result.findViewById(R.id.rl_ishandle).performClick();
        IsHandleActivity isHandle = follow(result, IsHandleActivity.class);
        isHandle.findViewById(R.id.rl_yes).performClick();
        handBack(result, isHandle);
        result.findViewById(R.id.rl_handle_result).performClick();
        HandleResultActivity results = follow(result, HandleResultActivity.class);
        ListView names = results.findViewById(R.id.lv_handle_result);
        // Result names come from the server, so the test waits for both before picking the second.
        waitFor(() -> names.getAdapter().getCount() == 2);
        names.performItemClick(null, 1, 1);
        handBack(result, results);
        // The picked values are read from the filter's whole window.
        View chosen = result.getWindow().getDecorView();
        assertEquals("是", text(chosen, R.id.tv_ishandle));
        assertEquals("顾客无意向", text(chosen, R.id.tv_handle_result));
        // The right text confirms the filter, after which its result goes back to the item list.
        result.getmToolBarHelper().getTvRight().performClick();
        handBack(handle, result);
        // Of the two items, only one matches handled plus the chosen result.
        assertEquals(1, items.getAdapter().getCount());
        assertTrue(shows(row(items, 0), "张女士25天未到店"));

        row(list, 0).findViewById(R.id.layout1).performClick();
        TaskingDistributionHandleActiivty birthday = follow(all.get(), TaskingDistributionHandleActiivty.class);
        // Opens the event reminder of the first item; its details load from the server, hence the
        // wait for the customer's name.
        row((ListView) birthday.findViewById(R.id.lv_satisfaction), 0).findViewById(R.id.rl_event_remind).performClick();
        WorkDistruCheckEventRemindActivity remind = follow(birthday, WorkDistruCheckEventRemindActivity.class);
        waitFor(() -> shows(remind, "张女士"));
        assertTrue(shows(remind, "2024-05-03") && shows(remind, "王经理"));

        // g09 今日事件提醒：列出回访提醒
        row(list, 0).findViewById(R.id.layout9).performClick();
        TaskingDistributionHandleActiivty visits = follow(all.get(), TaskingDistributionHandleActiivty.class);
        assertTrue(shows(row((ListView) visits.findViewById(R.id.lv_satisfaction), 0), "回访护理效果"));
    }

    @Test
    public void realTimeChecksAreListedGroupedByEmployeeAndOpenTheirReminders() throws Exception {
        // The real-time check list is the hub's other entry.
        ActivityController<MyMessageAllActivity> all = open(hub(2, R.id.layout_check_work, R.id.rl_realtime_checkwork), MyMessageAllActivity.class);
        ListView list = all.get().findViewById(R.id.lv_satisfaction);
        ScreenDateAndEmployeeActivity screen = filter(all.get());
        pickDates(screen, "2024-05-01", "2024-05-02");
        handBack(all, screen);
        waitFor(() -> list.getAdapter().getCount() == 2 && answered(all.get()));
        View day2 = row(list, 0);
        // Rows here use their own count ids; the later day sits first, with 0/1 in
        // tv_my_message_five.
        assertEquals("0/1", text(day2, R.id.tv_my_message_five));
        View day1 = row(list, 1);
        assertEquals("2/3", text(day1, R.id.tv_all_count));
        assertEquals("1/2", text(day1, R.id.tv_my_message_one));

        day1.findViewById(R.id.layout_goto_group_by_employee).performClick();
        ActivityController<MyMessageAllGroupByEmployeeActivity> group = open(all.get(), MyMessageAllGroupByEmployeeActivity.class);
        ListView employees = group.get().findViewById(R.id.lv_satisfaction);
        waitFor(() -> employees.getAdapter().getCount() == 2 && answered(group.get()));
        View li = row(employees, 1);
        // In the grouped list, tv_date holds the employee's name rather than a date.
        assertEquals("李美", text(li, R.id.tv_date));
        li.findViewById(R.id.layout1).performClick();
        TaskingMyMessageHandleActiivty handle = follow(group.get(), TaskingMyMessageHandleActiivty.class);
        ListView items = handle.findViewById(R.id.lv_satisfaction);
        assertEquals(1, items.getAdapter().getCount());
        assertTrue(shows(row(items, 0), "赵女士明天10点预约"));

        // g14 事件提醒：筛选页不显示处理结果；点开提醒
        day2.findViewById(R.id.layout5).performClick();
        TaskingMyMessageHandleActiivty events = follow(all.get(), TaskingMyMessageHandleActiivty.class);
        events.getmToolBarHelper().getIvRight().performClick();
        ScreenResultActivity result = follow(events, ScreenResultActivity.class);
        // For this category the filter hides its handle-result row.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.rl_handle_result).getVisibility());
        row((ListView) events.findViewById(R.id.lv_satisfaction), 0).findViewById(R.id.rl_event_remind).performClick();
        WorkDistruCheckEventRemindActivity remind = follow(events, WorkDistruCheckEventRemindActivity.class);
        waitFor(() -> shows(remind, "赵女士"));
        assertTrue(shows(remind, "提醒续卡"));
    }

    @Test
    public void aFilterWhoseEndPrecedesItsStartIsRefused() throws Exception {
        ActivityController<TaskingDistributionAllActivity> all = open(hub(0, R.id.layout_check, R.id.rl_checkwork), TaskingDistributionAllActivity.class);
        ScreenDateAndEmployeeActivity screen = filter(all.get());
        pickDates(screen, "2024-05-02", "2024-05-01");
        waitFor(() -> "开始日期不能大于结束日期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused filter shows a toast and the screen stays open, so nothing is handed back.
        assertFalse(screen.isFinishing());
    }

    /** Home tile → work-check hub → one of its two entries. */
    private CheckWorkAllMainActivity hub(int tab, int tileId, int entryId) throws Exception {
        HomeActivity home = logIn();
        clickTile(home, tab, tileId);
        CheckWorkAllMainActivity hub = follow(home, CheckWorkAllMainActivity.class);
        // The click starts the chosen list; the hub is returned so open can read that start from
        // it.
        hub.findViewById(entryId).performClick();
        return hub;
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        // With nothing started, the intent is null and the next line throws before any comparison.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the same intent, so its extras reach the new
        // screen; the controller is kept for later pause and resume.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static ScreenDateAndEmployeeActivity filter(BaseActivity list) {
        // The toolbar's right icon opens the date-and-employee filter on each list screen used
        // here.
        list.getmToolBarHelper().getIvRight().performClick();
        return follow(list, ScreenDateAndEmployeeActivity.class);
    }

    /** Picks the dates in the screen's date pickers and confirms. */
    private static void pickDates(ScreenDateActivity screen, String start, String end) {
        pickDate(screen, R.id.rl_start, start);
        pickDate(screen, R.id.rl_end, end);
        // There is no order check here: an end before the start is left to the screen, which
        // refuses it.
        screen.getmToolBarHelper().getTvRight().performClick();
    }

    /** Hands the finished picker's result back to its caller, as Android would (caller paused, then resumed). */
    private static void handBack(ActivityController<?> caller, Activity picker) {
        // Pausing first and resuming after the result mirrors how Android delivers a result to an
        // activity coming back to the front, so any reload done on resume sees the new filter.
        caller.pause();
        handBack(caller.get(), picker);
        caller.resume();
    }

    private long calls(String endpoint) {
        // Matching on the path's ending counts one endpoint whatever prefix the server logs.
        return server.log().stream().filter(path -> path.endsWith(endpoint)).count();
    }

    private static boolean answered(Activity activity) {
        // Only GONE counts as answered; a progress view that is invisible but still laid out means
        // waiting goes on.
        return activity.findViewById(R.id.layout_progress).getVisibility() == View.GONE;
    }

    private static int position(ListView list, String name) {
        // Linear search by shown text: the first matching row wins, and no match fails the test
        // with the name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(row(list, i), name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Checks the row head in tv_date, the overall handled/total pair in tv_all_count, and one more
     * column chosen by titleId.
     */
    private static void assertCounts(View row, String head, String all, int titleId, String title) {
        assertEquals(head, text(row, R.id.tv_date));
        assertEquals(all, text(row, R.id.tv_all_count));
        assertEquals(title, text(row, titleId));
    }
}
