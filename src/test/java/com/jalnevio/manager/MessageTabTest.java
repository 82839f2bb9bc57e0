/*
 * Exercises the Message tab's tiles for online consultation, the satisfaction survey, satisfaction
 * details and complaints. Each test logs in, opens a tile on tab 3, and then reads the screens
 * together with the server's store and request log. pickDate sets dates through the row's own
 * DatePickerDialog. Picker screens' answers are fed back with receiveResult, using the intent
 * peeked when that screen was started. The details test also runs NotificationService on the push
 * the server queued and opens the notification's saved intent, covering the path from a subscribed
 * query to its listed result.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnevio.manager.activity.AllEmployeSortedActivity;
import com.jalnevio.manager.activity.ComplaintsActivity;
import com.jalnevio.manager.activity.ConsultOnLineActivity;
import com.jalnevio.manager.activity.ConsultOnlineListActivity;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.SatisfactionDetailActivity;
import com.jalnevio.manager.activity.SatisfactionSurveyActivity;
import com.jalnevio.manager.activity.ScreenDateAndEmployeeActivity;
import com.jalnevio.manager.activity.ScreenSatisfactionDetailActivity;
import com.jalnevio.manager.services.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G1–G4: Home's Message tab (online consultation, satisfaction survey and details, complaints). */
public class MessageTabTest extends AppTestBase {

    /**
     * Opens a customer's unread consultations, checks they are marked read, sends a reply, and
     * sees that customer leave the unread list.
     */
    @Test
    public void unreadConsultationsAreListedOpenedReadAndAnswered() throws Exception {
        HomeActivity home = logIn();
        // Tab 3 is the Message tab. This tile opens the list of customers who have unread
        // consultations.
        clickTile(home, 3, R.id.layout_news_online);
        ConsultOnlineListActivity list = follow(home, ConsultOnlineListActivity.class);
        waitFor(() -> shows(list, "张女士") && shows(list, "赵女士"));
        ListView customers = list.findViewById(R.id.list_view);
        // The first row is the customer with two unread messages, and the count is shown in the
        // row.
        assertTrue(shows(customers.getChildAt(0), "张女士") && shows(customers.getChildAt(0), "2"));
        customers.performItemClick(customers.getChildAt(0), 0, 0);
        ConsultOnLineActivity chat = follow(list, ConsultOnLineActivity.class);
        // Opening the chat marks the customer's messages read on the server. The wait covers both
        // the shown message and the UpdateConsulationReadState call in the server log.
        waitFor(() -> shows(chat, "下午三点可以吗？") && server.log().toString().contains("UpdateConsulationReadState"));
        // Every stored message from this customer's mobile must now be read.
        for (Object o : where(server.store(), "msg_consultations", "sender", "13900000001")) {
            assertTrue(((JSONObject) o).getBooleanValue("isRead"));
        }

        EditText answer = chat.findViewById(R.id.et_online_consult_sendmessage);
        answer.setText("可以，已为您预约");
        chat.findViewById(R.id.btn_online_consult_send).performClick();
        // A sent reply clears the input field and appears in the chat.
        waitFor(() -> answer.length() == 0 && shows(chat, "可以，已为您预约"));
        JSONObject reply = where(server.store(), "msg_consultations", "content", "可以，已为您预约").getJSONObject(0);
        // The reply is stored against the customer's mobile, so it reaches that customer's thread.
        assertEquals("13900000001", reply.getString("memberMobile"));

        // 再进列表：只剩未读的赵女士
        clickTile(home, 3, R.id.layout_news_online);
        ConsultOnlineListActivity again = follow(home, ConsultOnlineListActivity.class);
        waitFor(() -> shows(again, "赵女士"));
        // With all of that customer's messages read, only the other customer is still listed.
        assertFalse(shows(again, "张女士"));
    }

    /**
     * Checks that a reply made only of spaces is refused before any request is sent.
     */
    @Test
    public void anEmptyReplySendsNothing() throws Exception {
        HomeActivity home = logIn();
        clickTile(home, 3, R.id.layout_news_online);
        ConsultOnlineListActivity list = follow(home, ConsultOnlineListActivity.class);
        waitFor(() -> shows(list, "赵女士"));
        ListView customers = list.findViewById(R.id.list_view);
        // Row 1 is the second customer, clicked with both position and id set to 1.
        customers.performItemClick(customers.getChildAt(1), 1, 1);
        ConsultOnLineActivity chat = follow(list, ConsultOnLineActivity.class);
        waitFor(() -> shows(chat, "面部护理多少钱？"));
        ((EditText) chat.findViewById(R.id.et_online_consult_sendmessage)).setText("  ");
        chat.findViewById(R.id.btn_online_consult_send).performClick();
        waitFor(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // No SendMemberAsk request reaches the server log.
        assertFalse(server.log().toString().contains("SendMemberAsk"));
    }

    /** Sets a date through the picker the row opens, as a user would. */
    private static void pickDate(View row, int year, int month, int day) {
        row.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so the caller's 1-based month is reduced by one. For
        // example, 5 becomes 4.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date listener write the chosen date into the row before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds two votes, surveys a seven-day range for one employee, and checks the total and the
     * count at each satisfaction level.
     */
    @Test
    public void surveyOverDatesAndAnEmployeeShowsTheirScores() throws Exception {
        HomeActivity home = logIn();
        for (String day : new String[]{"2024-05-04", "2024-05-07"}) {
            // Each added vote copies the first satisfaction row and changes only its score and its
            // date. Every other field, the employee included, stays the same.
            JSONObject vote = (JSONObject) table(server.store(), "msg_satisfaction").getJSONObject(0).clone();
            vote.put("satisfact", "30");
            vote.put("addDate", day + " 12:00:00");
            table(server.store(), "msg_satisfaction").add(vote);
        }
        clickTile(home, 3, R.id.layout_news_survey);
        // peek leaves the started intent queued for follow, while the kept copy lets the screen's
        // result be returned to home later.
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        ScreenDateAndEmployeeActivity screen = follow(home, ScreenDateAndEmployeeActivity.class);
        pickDate(screen.findViewById(R.id.rl_start), 2024, 5, 1);
        pickDate(screen.findViewById(R.id.rl_end), 2024, 5, 7);
        screen.findViewById(R.id.rl_select_person1).performClick();
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        AllEmployeSortedActivity employees = follow(screen, AllEmployeSortedActivity.class);
        // Typing a character filters the employee list so that the wanted employee is at row 0.
        employees.getEditText().setText("王");
        ListView rows = employees.findViewById(R.id.country_lvcountry);
        shadowOf(rows).performItemClick(0);
        // The employee list's result intent reaches the filter screen as RESULT_OK.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(employees).getResultIntent());
        screen.getmToolBarHelper().getTvRight().performClick();
        // The filter's result goes back to home, which then opens the survey for the chosen range
        // and employee.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        SatisfactionSurveyActivity survey = follow(home, SatisfactionSurveyActivity.class);
        // With 6 votes, a count of 2 is a share of 33.3%, and that share rounds back to 2 when
        // shown.
        waitFor(() -> shows(survey, "调查总人数:6人"));
        // 5月1日至7日王经理的6次评价：非常满意2、满意1、一般2、不满意1（4月20日那次和李美的不算），人数由占比四舍五入
        assertTrue(shows(survey, "2024-05-01 ~ 2024-05-07") && shows(survey, "员工姓名:王经理"));
        assertFalse(shows(survey, "李美"));
        View row = ((ListView) survey.findViewById(R.id.listv_satisfaction_info)).getChildAt(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_very_satisfied_value)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_satisfied_value)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_commonly_value)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_not_satisfied_value)).getText().toString());
        // No vote in the range is at the lowest level, so it shows 0.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_vernot_satisfied_value)).getText().toString());
    }

    /**
     * Subscribes a satisfaction-details query, runs the push it produces through
     * NotificationService, and opens the notification's details.
     */
    @Test
    public void satisfactionDetailsAreSubscribedAndListedWhenTheirPushIsOpened() throws Exception {
        HomeActivity home = logIn();
        clickTile(home, 3, R.id.layout_news_detailed);
        ScreenSatisfactionDetailActivity screen = follow(home, ScreenSatisfactionDetailActivity.class);
        pickDate(screen.findViewById(R.id.rl_start), 2024, 5, 1);
        pickDate(screen.findViewById(R.id.rl_end), 2024, 5, 7);
        ExpandableListView choices = screen.findViewById(R.id.el_expandablelistview);
        // Group 0 is expanded and the looper idled, so its child rows are laid out before one of
        // them is clicked.
        choices.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the expansion, child view 2 at flat position 2 is the 非常满意 option.
        choices.performItemClick(choices.getChildAt(2), 2, 0);
        assertTrue(shows(choices, "非常满意"));
        screen.getmToolBarHelper().getTvRight().performClick();
        follow(screen, SatisfactionDetailActivity.class);
        // Saving subscribes the query on the server. The answer arrives later as a push, not in
        // this reply.
        waitFor(() -> "满意度明细预约查询成功,请等待查询结果!".equals(ShadowToast.getTextOfLatestToast()));

        // 推送服务发来的结果通知：交给应用的推送处理，点开它显示的通知
        JSONArray pushes = table(server.store(), "report_pushes");
        // The subscription queues exactly one push.
        assertEquals(1, pushes.size());
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, NotificationService.class)
                .putExtra(NotificationService.DATA, pushes.getJSONObject(pushes.size() - 1).getString("message"));
        // startCommand runs onStartCommand once, with flags 0 and start id 1.
        Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
        // The notification's PendingIntent keeps the intent it will start, and that intent builds
        // the details screen directly.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        SatisfactionDetailActivity details = Robolectric.buildActivity(SatisfactionDetailActivity.class, tapped).setup().get();
        waitFor(() -> shows(details, "2024-05-03 15:00:00"));
        // 5月1日至7日全店的"非常满意"：张女士5月2日、赵女士5月3日
        assertTrue(shows(details, "2024-05-02 10:00:00") && shows(details, "赵女士") && shows(details, "非常满意"));
        // Two rows in the adapter mean only the two top ratings in the range are listed.
        assertEquals(2, ((ListView) details.findViewById(R.id.listv_detail)).getAdapter().getCount());
    }

    /**
     * Checks that a range over 31 days and a start after the end are each refused with their own
     * toast.
     */
    @Test
    public void detailsOverMoreThan31DaysOrBackwardsAreRefused() throws Exception {
        HomeActivity home = logIn();
        clickTile(home, 3, R.id.layout_news_detailed);
        ScreenSatisfactionDetailActivity screen = follow(home, ScreenSatisfactionDetailActivity.class);
        pickDate(screen.findViewById(R.id.rl_start), 2024, 4, 1);
        // This range is over five weeks long, past the 31-day limit, so the screen refuses it at
        // once.
        pickDate(screen.findViewById(R.id.rl_end), 2024, 5, 7);
        screen.getmToolBarHelper().getTvRight().performClick();
        assertEquals("查询天数不能大于31天", ShadowToast.getTextOfLatestToast());
        // Moving the start to one day after the end triggers the other refusal.
        pickDate(screen.findViewById(R.id.rl_start), 2024, 5, 8);
        screen.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> "开始日期不能大于结束日期".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt started the details screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void complaintsAreListed() throws Exception {
        HomeActivity home = logIn();
        clickTile(home, 3, R.id.layout_news_complaint);
        ComplaintsActivity complaints = follow(home, ComplaintsActivity.class);
        // Both complaints loaded from the server are listed, and at least one of them is still
        // unhandled.
        waitFor(() -> shows(complaints, "前台等候时间太长") && shows(complaints, "希望增加晚间预约"));
        assertTrue(shows(complaints, "未处理"));
    }
}
