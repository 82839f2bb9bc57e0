/*
 * Tests push handling end to end in Robolectric. A payload is broadcast to the app's receiver the
 * way the push SDK does, the IntentService that the receiver started is then run by hand, and the
 * posted notification is tapped to see which screen and extras it starts. Other tests check that
 * the push client id is uploaded to the server, uploaded again when the SDK reports one, cleared
 * on request, and resent until the server confirms it. The started-service queue is drained by
 * lastService, so each runService sees only services started since the previous one.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.jalnevio.manager.activity.ConsultOnLineActivity;
import com.jalnevio.manager.activity.DailyPaperActivity;
import com.jalnevio.manager.activity.LogDetailsActivity;
import com.jalnevio.manager.activity.MyMessageAllActivity;
import com.jalnevio.manager.activity.NoticeDetailsActivity;
import com.jalnevio.manager.activity.SharedDetailsActivity;
import com.jalnevio.manager.activity.TaskingDistributionAllActivity;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.services.NotificationService;
import com.jalnevio.manager.services.PutClientIdService;
import com.jalnevio.server.ChainServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs H1 (a push message becomes a notification that opens its screen) and A5 (the push client id is uploaded). */
public class PushTest extends AppTestBase {
    // the action the GeTui SDK broadcasts to the app's receiver
    private static final String GETUI_ACTION = "com.igexin.sdk.action.YOUR_PUSH_APP_ID";

    /**
     * Set before every test and used for broadcasts, the started activity and service queues, and
     * the notification manager.
     */
    private Application app;

    @Before
    public void freshNotifications() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginAndANewClientIdFromGeTuiUploadTheClientId() throws Exception {
        logIn();
        runService(PutClientIdService.class);
        String cid = PushManager.getInstance().getClientid(app);
        // The upload has reached the server once the employee row for the logged-in mobile holds
        // the SDK's client id.
        waitFor(() -> cid.equals(manager().getString("clientId")));
        // GeTui tells a client id other than the one the login knew: uploaded again; told again: nothing
        broadcast(new Intent(GETUI_ACTION).putExtra("action", 10002).putExtra("clientid", cid));
        runService(PutClientIdService.class);
        // Two uploads in total: the one after login and the one caused by the broadcast.
        waitFor(() -> uploads() == 2);
        broadcast(new Intent(GETUI_ACTION).putExtra("action", 10002).putExtra("clientid", cid));
        // A repeated identical broadcast must start no PutClientIdService at all.
        assertNull(lastService(PutClientIdService.class));
        // deleting the client id clears it on the server, so no more pushes come to this phone
        PutClientIdService.deleteClientId(app);
        runService(PutClientIdService.class);
        // Clearing writes an empty string to the server row; the field is not removed.
        waitFor(() -> "".equals(manager().getString("clientId")));
    }

    @Test
    public void clientIdIsSentAgainUntilTheServerSaysItIsSaved() throws Exception {
        final int[] asked = {0};
        // The server answers with a non-success reply to the first two calls and with success from
        // the third on, so the service must keep sending.
        server.on("updateManagerClientid.aspx", (r, s) -> ChainServer.ok(++asked[0] < 3 ? "请稍后" : "修改成功"));
        logIn();
        runService(PutClientIdService.class);
        waitFor(() -> asked[0] == 3);
        // One more pass before asserting gives an extra request time to arrive, so exactly 3 shows
        // that sending stops after the success reply.
        waitFor(() -> true);
        assertEquals(3, asked[0]);
    }

    @Test
    public void eachKindOfPushOpensItsItem() throws Exception {
        logIn();
        // A copy of the first share row, changed into a log entry with its own code, so the log
        // details screen has a row of its own to load.
        JSONObject log = (JSONObject) ChainServer.table(server.store(), "feed_shares").getJSONObject(0).clone();
        log.put("code", "SH101");
        log.put("publishType", "2");
        log.put("content", "本周日志：完成月度盘点");
        ChainServer.table(server.store(), "feed_shares").add(log);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's work checks for g01 and g10, so the screens these pushes open show today with
        // 0/1.
        ChainServer.table(server.store(), "work_checks").add(workCheck("W91", "工作分配信息", "g01", today));
        ChainServer.table(server.store(), "work_checks").add(workCheck("W92", "即时信息", "g10", today));

        // The feed kind picks the screen: 1 opens share details, 2 log details and 3 notice
        // details, each loading the item named by its code.
        Activity share = open(feed("新分享", 1, "SH001"), SharedDetailsActivity.class);
        assertEquals("SH001", share.getIntent().getStringExtra("shared_code"));
        waitFor(() -> shows(share, "今天的护理心得"));
        Activity logDetails = open(feed("新日志", 2, "SH101"), LogDetailsActivity.class);
        waitFor(() -> shows(logDetails, "本周日志：完成月度盘点"));
        Activity notice = open(feed("新公告", 3, "SH002"), NoticeDetailsActivity.class);
        waitFor(() -> shows(notice, "三月起周一闭店盘点"));

        Activity check = open(work("title", "g01"), TaskingDistributionAllActivity.class);
        // The whole push entity travels under "key_intent_data", and its title is the one that was
        // pushed.
        assertEquals("g01", ((PushMessageEntity) check.getIntent().getSerializableExtra("key_intent_data")).getBody().getTitle());
        waitFor(() -> shows(check, today) && shows(check, "0/1"));
        Activity realTime = open(work("title", "g10"), MyMessageAllActivity.class);
        waitFor(() -> shows(realTime, today) && shows(realTime, "0/1"));

        Activity report = open(work("type", "108"), DailyPaperActivity.class);
        // work() sets ticketCode to "T" plus the kind, so the type-108 push carries T108.
        assertEquals("T108", ((PushMessageEntity) report.getIntent().getSerializableExtra("foreignData")).getBody().getTicketCode());
        // the pushed result is fetched by its ticket (the chart it shows: ReportTest)
        waitFor(() -> server.log().toString().contains("MobileGetResult"));

        // The consultation's data field is itself a JSON string; its sender becomes the
        // "senderMobile" extra.
        Activity consult = open("{\"head\":\"pushConsultation\",\"body\":{\"data\":\"{\\\"sender\\\":\\\"13900000001\\\"}\"}}",
                ConsultOnLineActivity.class);
        assertEquals("13900000001", consult.getIntent().getStringExtra("senderMobile"));
        waitFor(() -> shows(consult, "下午三点可以吗？"));
    }

    @Test
    public void twoPushesOfOneKindOpenEachItsOwnItem() throws Exception {
        logIn();
        // If two pushes of one kind shared a single PendingIntent, tapping the first would start
        // the second's item; each assertion catches that.
        assertEquals("SH001", firstOfTwo(feed("新分享", 1, "SH001"), feed("新分享", 1, "SH002")).getStringExtra("shared_code"));
        assertEquals("g01", ((PushMessageEntity) firstOfTwo(work("title", "g01"), work("title", "g02"))
                .getSerializableExtra("key_intent_data")).getBody().getTitle());
        // The replace changes only the ticket code, so both payloads have the same type and differ
        // only in their item.
        assertEquals("T108", ((PushMessageEntity) firstOfTwo(work("type", "108"), work("type", "108").replace("T108", "T2"))
                .getSerializableExtra("foreignData")).getBody().getTicketCode());
        String consult = "{\"head\":\"pushConsultation\",\"body\":{\"data\":\"{\\\"sender\\\":\\\"13900000001\\\"}\"}}";
        assertEquals("13900000001", firstOfTwo(consult, consult.replace("13900000001", "13900000002")).getStringExtra("senderMobile"));
    }

    @Test
    public void aPushOfAnUnknownKindPostsNothing() throws Exception {
        logIn();
        // One of each unknown case: feed kind 9, title g99, report type 999 and an unknown head.
        // None of the four may leave an active notification.
        for (String payload : new String[]{feed("未知", 9, "SH001"), work("title", "g99"), work("type", "999"),
                "{\"head\":\"pushOther\",\"body\":{\"title\":\"g01\"}}"}) {
            push(payload);
            runService(NotificationService.class);
        }
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    /** Pushes the payload, runs the service the receiver started, and opens the one notification it posted. */
    private Activity open(String payload, Class<? extends Activity> screen) throws Exception {
        push(payload);
        runService(NotificationService.class);
        // Exactly one active notification is required, so a push that posts two fails here.
        waitFor(() -> notifications().getActiveNotifications().length == 1);
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        // Cleared before the tap, so the next call's count of active notifications starts from
        // zero.
        notifications().cancelAll();
        posted.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Pushes two messages, each shown as a notification of its own, and taps the first one: the intent it starts. */
    private Intent firstOfTwo(String first, String second) throws Exception {
        push(first);
        runService(NotificationService.class);
        waitFor(() -> notifications().getActiveNotifications().length == 1);
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        push(second);
        runService(NotificationService.class);
        // Two active notifications mean the second did not replace the first.
        waitFor(() -> notifications().getActiveNotifications().length == 2);
        notifications().cancelAll();
        posted.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    private void push(String payload) throws Exception {
        // The payload is sent as UTF-8 bytes under "payload", with the action number the receiver
        // expects for push messages.
        broadcast(new Intent(GETUI_ACTION).putExtra("action", 10001).putExtra("payload", payload.getBytes("UTF-8")));
    }

    private void broadcast(Intent intent) throws Exception {
        app.sendBroadcast(intent);
        waitFor(() -> true);
    }

    /** Runs the service of the class started last as Android would (created, handed its intent) until it stops. */
    private void runService(Class<? extends IntentService> service) throws Exception {
        // Fails with the service's name when the receiver started no such service.
        Intent intent = lastService(service);
        assertTrue("no " + service.getSimpleName() + " started", intent != null);
        // startCommand(0, 1) passes flags 0 and start id 1, as for the first start of a service.
        IntentService running = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
        // An IntentService stops itself after its work is done, so this waits for the handling to
        // finish.
        waitFor(() -> shadowOf(running).isStoppedBySelf());
    }

    /**
     * Drains the application's whole queue of started services and keeps the last intent of the
     * given class, or null if there is none. Intents of other services are dropped too.
     */
    private Intent lastService(Class<?> service) {
        Intent last = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            last = i.getComponent().getClassName().equals(service.getName()) ? i : last;
        }
        return last;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private JSONObject manager() {
        // The first employee row whose phone is the logged-in mobile.
        return ChainServer.where(server.store(), "employees", "phone", MOBILE).getJSONObject(0);
    }

    /**
     * Counts every request in the server log whose path names the client-id update, from the start
     * of the test.
     */
    private int uploads() {
        int n = 0;
        for (String path : server.log()) {
            n += path.contains("updateManagerClientid") ? 1 : 0;
        }
        return n;
    }

    /**
     * The nested date holds the kind and the share code as a JSON string inside the message, so
     * the receiver parses twice.
     */
    private static String feed(String summary, int kind, String code) {
        JSONObject date = new JSONObject();
        date.put("enumShareInfo", kind);
        date.put("shareCode", code);
        JSONObject message = new JSONObject();
        message.put("messageSummary", summary);
        message.put("messageContent", "有人@了你");
        message.put("messageDate", date.toJSONString());
        return message.toJSONString();
    }

    /** A work message; the title (g01...) or report type (108...) names its kind. */
    private static String work(String field, String kind) {
        // field is either "title" or "type", so a single builder makes both kinds of work message.
        JSONObject body = new JSONObject();
        body.put(field, kind);
        body.put("data", "工作提醒");
        body.put("message", "您有新的工作提醒");
        // For example, kind "108" gives T108 and kind "g01" gives Tg01.
        body.put("ticketCode", "T" + kind);
        JSONObject message = new JSONObject();
        message.put("head", "pushMessage");
        message.put("body", body);
        return message.toJSONString();
    }

    /**
     * Builds an unhandled work check for shop S001 on the given day at 10:00, so it counts as 0/1
     * for that day.
     */
    private static JSONObject workCheck(String code, String type, String title, String day) {
        JSONObject row = new JSONObject();
        row.put("code", code);
        row.put("shopCode", "S001");
        row.put("type", type);
        row.put("title", title);
        row.put("message", "推送的提醒");
        row.put("dateTime", day + " 10:00:00");
        row.put("employeeCode", "E001");
        row.put("employeeName", "王经理");
        row.put("isHandle", "false");
        row.put("customerCode", "M001");
        row.put("modified", 91);
        return row;
    }
}
