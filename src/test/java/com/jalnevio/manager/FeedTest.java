/*
 * Robolectric tests of the team feed. Each test logs in, opens SharedActivity from a Home tile,
 * drives its screens by finding list rows by their text and clicking them, then checks both the
 * views and what the ChainServer store recorded. Writing and picker screens are kept as
 * ActivityControllers so a writing screen can be paused while a picker covers it and resumed
 * afterwards. Feed tabs are reached through the pager's fragments, and waits use waitFor because
 * replies come back asynchronously.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnevio.manager.activity.ChooseAnteActivity;
import com.jalnevio.manager.activity.ChooseRangeActivity;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.NoticeDetailsActivity;
import com.jalnevio.manager.activity.SendLogActivity;
import com.jalnevio.manager.activity.SendNoticeActivity;
import com.jalnevio.manager.activity.SendSharedActivity;
import com.jalnevio.manager.activity.SharedActivity;
import com.jalnevio.manager.activity.SharedDetailsActivity;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1–C5: the team feed (shares, logs, notices), likes, collections, replies; writing a share, a log, a notice. */
public class FeedTest extends AppTestBase {

    /** Home after login, with the manager's name shown. */
    private HomeActivity home() throws Exception {
        // logIn waits only for the sync dialog to close; this adds a wait until UserInfo holds a
        // name.
        final HomeActivity home = logIn();
        waitFor(() -> UserInfo.getInstance(home).getName() != null);
        return home;
    }

    /** Opens the feed from a Home tab's "work share" tile and waits for its first page. */
    private ActivityController<SharedActivity> openFeed(HomeActivity home, int tab, String shown) throws Exception {
        // clickTile first switches the pager to the tab; the tests open the feed from tabs 0 and
        // 2.
        clickTile(home, tab, R.id.layout_work_share);
        ActivityController<SharedActivity> feed = start(home, SharedActivity.class);
        // The share tab showing the expected text marks the first page as loaded.
        waitFor(() -> shows(page(feed.get(), 0), shown));
        return feed;
    }

    /** The feed's tab: 0 分享, 1 日志, 2 公告, 3 我的收藏. */
    private static View page(SharedActivity feed, int tab) {
        ViewPager pager = (ViewPager) feed.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** Starts the activity the given one started last, keeping its controller (to pause, resume, destroy it). */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent would throw here, and a wrong class fails with both names shown.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume; the returned controller
        // allows pause, resume and destroy later.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The list row that shows the text (waiting for it). */
    private static View row(View root, String text) throws Exception {
        // waitFor returns no value, so the row is looked up once more after the wait.
        waitFor(() -> findRow(root, text) != null);
        return findRow(root, text);
    }

    private static View findRow(View view, String text) {
        // A row is a view whose direct parent is a ListView and which shows the text. The view
        // itself is checked before its children, so for text inside a nested reply list the outer
        // feed row matches first.
        if (view.getParent() instanceof ListView && shows(view, text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findRow(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickRow(View root, String text) throws Exception {
        View row = row(root, text);
        ListView list = (ListView) row.getParent();
        // The position comes from the ListView and the id from its adapter, so the item click
        // listener gets the values a real tap would give.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The feed's "+" menu, then one of its items. */
    private static void menu(SharedActivity feed, int item) throws Exception {
        feed.getmToolBarHelper().getIvRight().performClick();
        // Menu items appear only after the click, so the test waits for the item's id.
        waitFor(() -> feed.findViewById(item) != null);
        feed.findViewById(item).performClick();
    }

    /** Picks this shop and 望京门店 as recipients, and @-mentions 李美, on a writing screen; then sends. */
    private void recipientsMentionAndSend(ActivityController<? extends BaseActivity> writing) throws Exception {
        BaseActivity send = writing.get();
        send.findViewById(R.id.tv_send_range).performClick();
        // Pausing while a picker is in front, and resuming once it closes, follows the order
        // Android uses when one activity covers another.
        writing.pause();
        ActivityController<ChooseRangeActivity> range = start(send, ChooseRangeActivity.class);
        // The click order gives the shown text 本店,望京门店 that is checked below.
        clickRow(range.get().getWindow().getDecorView(), "本店");
        clickRow(range.get().getWindow().getDecorView(), "望京门店");
        range.get().getmToolBarHelper().getTvRight().performClick();
        writing.resume();
        send.findViewById(R.id.rl_ante).performClick();
        writing.pause();
        ActivityController<ChooseAnteActivity> ante = start(send, ChooseAnteActivity.class);
        clickRow(ante.get().getWindow().getDecorView(), "李美");
        ante.get().findViewById(R.id.tv).performClick();
        writing.resume();
        assertTrue(shows(send, "本店,望京门店"));
        send.getmToolBarHelper().getTvRight().performClick();
        // The writing screen finishing is the point after which the store is checked.
        waitFor(send::isFinishing);
    }

    /** The last share the stand-in stored: its type, two recipient shops and 李美 @-mentioned in the text. */
    private JSONObject assertSent(String publishType, String mentionedIn) {
        // The last entry of feed_shares is the newest one stored.
        JSONArray shares = server.store().getJSONArray("feed_shares");
        JSONObject sent = shares.getJSONObject(shares.size() - 1);
        assertEquals(publishType, sent.getString("publishType"));
        assertEquals("E001", sent.getString("publisherCode"));
        JSONArray range = sent.getJSONArray("sendRange");
        assertEquals(2, range.size());
        assertEquals("S001", range.getJSONObject(0).getString("rangeCode"));
        assertEquals("S002", range.getJSONObject(1).getString("rangeCode"));
        assertEquals("E002", sent.getJSONArray("selectEmployeeList").getJSONObject(0).getString("selectEmployeeCode"));
        // The mention is appended after the typed text, with a trailing space; for example,
        // 新品上架，大家多推荐 becomes 新品上架，大家多推荐 @李美.
        assertTrue(sent.getString(mentionedIn).endsWith("@李美 "));
        return sent;
    }

    @Test
    public void aShareSentToTwoShopsWithAMentionIsListedUnderShares() throws Exception {
        SharedActivity feed = openFeed(home(), 0, "今天的护理心得").get();
        menu(feed, R.id.iv_share);
        ActivityController<SendSharedActivity> writing = start(feed, SendSharedActivity.class);
        ((EditText) writing.get().findViewById(R.id.et_send_shared)).setText("新品上架，大家多推荐 ");
        // The photo picker is not run. Its result is handed back directly: a result list holding a
        // temporary file's path.
        writing.get().findViewById(R.id.rl_photo).performClick();
        File photo = File.createTempFile("new", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(photo.getPath())));
        // Passing the started intent lets receiveResult match the result to that request.
        shadowOf(writing.get()).receiveResult(shadowOf(writing.get()).getNextStartedActivity(), Activity.RESULT_OK, picked);
        recipientsMentionAndSend(writing);
        // publishType is 1 here, 2 for a log and 3 for a notice, as the three writing tests
        // assert.
        JSONArray files = assertSent("1", "content").getJSONArray("fileUrlList");
        assertEquals(photo.getName(), files.getJSONObject(0).getString("fileNameS"));
        waitFor(() -> shows(page(feed, 0), "新品上架，大家多推荐 @李美"));
    }

    @Test
    public void aDailyLogFromThePopupIsListedUnderLogs() throws Exception {
        SharedActivity feed = openFeed(home(), 0, "今天的护理心得").get();
        menu(feed, R.id.iv_diary);
        // The diary menu opens a popup, and bt_log chooses the daily log and closes it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_log).performClick();
        assertFalse(popup.isShowing());
        ActivityController<SendLogActivity> writing = start(feed, SendLogActivity.class);
        EditText today = (EditText) writing.get().findViewById(R.id.et_send_log_today);
        // The hint confirms that the daily-log variant of the screen opened.
        assertEquals("请填写今日工作总结", today.getHint().toString());
        today.requestFocus();
        today.setText("回访三位顾客 ");
        ((EditText) writing.get().findViewById(R.id.et_send_log_tomorrow)).setText("准备周末活动");
        ((EditText) writing.get().findViewById(R.id.et_send_log_summary)).setText("回访要趁早");
        recipientsMentionAndSend(writing);
        assertEquals("明日工作计划", assertSent("2", "content").getString("title2"));
        // Logs appear on tab 1, and the row shows the today text with the mention next to its
        // title.
        waitFor(() -> shows(page(feed, 1), "回访三位顾客 @李美") && shows(page(feed, 1), "今日工作总结"));
    }

    @Test
    public void aNoticeIsListedUnderNotices() throws Exception {
        SharedActivity feed = openFeed(home(), 0, "今天的护理心得").get();
        menu(feed, R.id.iv_notice);
        ActivityController<SendNoticeActivity> writing = start(feed, SendNoticeActivity.class);
        ((EditText) writing.get().findViewById(R.id.et_send_log_today)).setText("五一放假安排");
        ((EditText) writing.get().findViewById(R.id.et_send_log_tomorrow)).setText("五一照常营业 ");
        // The notice screen reuses the log screen's field ids for its title and body.
        recipientsMentionAndSend(writing);
        assertSent("3", "content");
        waitFor(() -> shows(page(feed, 2), "五一放假安排") && shows(page(feed, 2), "五一照常营业 @李美"));
    }

    @Test
    public void sendingWithoutTextOrRecipientsShowsTheReasonAndSendsNothing() throws Exception {
        SharedActivity feed = openFeed(home(), 0, "今天的护理心得").get();
        menu(feed, R.id.iv_share);
        SendSharedActivity send = start(feed, SendSharedActivity.class).get();
        send.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> "内容和图片请至少有一项".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) send.findViewById(R.id.et_send_shared)).setText("没选范围");
        // Without this, ToastUtil would hold back the second reason and the wait would time out.
        allowNextToast();
        send.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> "请选择发送范围".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        // The server log must hold no ADDSHARE request.
        assertFalse(server.log().toString().contains("ADDSHARE"));
    }

    @Test
    public void aLikeACollectionAndAReplyAreSeenAgainAfterReloading() throws Exception {
        HomeActivity home = home();
        // This test opens the feed from tab 2's tile.
        ActivityController<SharedActivity> feed = openFeed(home, 2, "今天的护理心得");
        View share = row(page(feed.get(), 0), "今天的护理心得");
        share.findViewById(R.id.layout_zan).performClick();
        // A like adds the liker's name to the row.
        waitFor(() -> shows(share, "王经理"));
        share.findViewById(R.id.layout_collection).performClick();
        // The collection is checked in the store, as collecters of the first share.
        waitFor(() -> server.store().getJSONArray("feed_shares").getJSONObject(0).getJSONArray("collecters").contains("E001"));
        share.findViewById(R.id.layout_replay).performClick();
        waitFor(() -> shows(feed.get(), "发送"));
        ((EditText) feed.get().findViewById(R.id.et_replay_content)).setText("学到了");
        feed.get().findViewById(R.id.bt_send_replay).performClick();
        waitFor(() -> shows(page(feed.get(), 0), "学到了"));
        // 回复别人的回复
        clickRow(row(page(feed.get(), 0), "今天的护理心得").findViewById(R.id.lv_replay), "欢迎大家交流");
        ((EditText) feed.get().findViewById(R.id.et_replay_content)).setText("谢谢分享");
        feed.get().findViewById(R.id.bt_send_replay).performClick();
        waitFor(() -> shows(page(feed.get(), 0), "谢谢分享"));
        // The feed is destroyed before reopening, so what shows next must come back from the
        // server.
        feed.pause().stop().destroy();

        SharedActivity again = openFeed(home, 0, "今天的护理心得").get();
        View reloaded = row(page(again, 0), "今天的护理心得");
        assertTrue(shows(reloaded, "王经理") && shows(reloaded, "学到了") && shows(reloaded, "谢谢分享"));
        JSONArray replies = server.store().getJSONArray("feed_shares").getJSONObject(0).getJSONArray("replyList");
        // Index 2 is the reply to a reply, so its receiveCode names the person answered.
        assertEquals("E002", replies.getJSONObject(2).getString("receiveCode"));
        // The like and collection icons show the stored state as selected.
        assertTrue(reloaded.findViewById(R.id.iv_zan).isSelected() && reloaded.findViewById(R.id.iv_collection).isSelected());
        // Tab 3 lists the collected share.
        waitFor(() -> shows(page(again, 3), "今天的护理心得"));
    }

    @Test
    public void aCollectedNoticeOpensItsDetailsTakesAReplyAndIsUncollected() throws Exception {
        SharedActivity feed = openFeed(home(), 0, "今天的护理心得").get();
        View collections = page(feed, 3);
        // This notice is entry 1 of feed_shares, as checked at the end.
        clickRow(collections, "三月起周一闭店盘点");
        ActivityController<NoticeDetailsActivity> details = start(feed, NoticeDetailsActivity.class);
        NoticeDetailsActivity notice = details.get();
        assertTrue(shows(notice, "三月排班") && shows(notice, "发送范围：朝阳门店"));
        notice.findViewById(R.id.layout_replay).performClick();
        ((EditText) notice.findViewById(R.id.et_replay_content)).setText("收到");
        notice.findViewById(R.id.bt_send_replay).performClick();
        waitFor(() -> shows(notice.findViewById(R.id.lv_replay), "收到"));
        details.pause().stop().destroy();
        // 关闭公告详情刷新公告列表和我的收藏
        SwipeRefreshLayout collected = (SwipeRefreshLayout) collections.findViewById(R.id.lv_listview);
        // The wait also needs the collections refresh to finish, so the row used next belongs to
        // the reloaded list.
        waitFor(() -> shows(page(feed, 2), "收到") && !collected.isRefreshing());

        // tv_cancel removes the collection; the row disappears and the notice's collecters empty.
        row(collections, "三月起周一闭店盘点").findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> findRow(collections, "三月起周一闭店盘点") == null);
        assertTrue(server.store().getJSONArray("feed_shares").getJSONObject(1).getJSONArray("collecters").isEmpty());
    }

    @Test
    public void detailsOpenedWithOnlyAShareCodeLoadItFromTheServer() throws Exception {
        home();
        // Only shared_code is passed, so the details screen must fetch the share itself; home()
        // runs first so a user is logged in.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SharedDetailsActivity.class).putExtra("shared_code", "SH001");
        SharedDetailsActivity details = Robolectric.buildActivity(SharedDetailsActivity.class, push).setup().get();
        waitFor(() -> shows(details, "今天的护理心得") && shows(details, "发送范围：全公司"));
    }
}
