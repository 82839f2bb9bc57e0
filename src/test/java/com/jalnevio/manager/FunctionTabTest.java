/*
 * Drives the home screen's first and third tabs through Robolectric against the test server. Each
 * test logs in, clicks tiles or rows, follows the screen that was started, and then checks both
 * what the screens show and what the server's store holds. Small helpers find views by their text,
 * click list rows by adapter position, confirm the app's message boxes and run one sales-plan
 * review. The sales-plan and shift-change tests reopen their lists after saving, because only a
 * fresh fetch shows the new state. The last test empties three server tables before login to check
 * the first tab with no adverts.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnevio.manager.activity.AdjustWorkTimeAuditActivity;
import com.jalnevio.manager.activity.AdjustWorkTimeAuditDetailActivity;
import com.jalnevio.manager.activity.ConditionalSelectionActivity;
import com.jalnevio.manager.activity.ForumInfoActivity;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.LunboLinkUrlWeb;
import com.jalnevio.manager.activity.MyPhotoBigActivity;
import com.jalnevio.manager.activity.MyWorkActivity;
import com.jalnevio.manager.activity.RealTimeMonitorActivity;
import com.jalnevio.manager.activity.SaleProjectRelatedActivity;
import com.jalnevio.manager.activity.SalesProgramsCheckActivity;
import com.jalnevio.manager.activity.ScreenSalesProgramsCheckActivity;
import com.jalnevio.manager.activity.StateActivity;
import com.jalnevio.manager.activity.StateSalesProgramsCheckActivity;
import com.jalnevio.manager.cusview.MP3PlayerPopupWindow;
import com.jalnevio.manager.dao.PermissionDao;
import com.jalnevio.manager.utils.Constants;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1, B2, E1–E4: Manager tab banner and web pages; Function tab photos, sales-plan review, forum, shift-change audit. */
public class FunctionTabTest extends AppTestBase {

    /** Logs in, waits for the permissions and opens the Function tab; returns its view. */
    private View functionTab(HomeActivity home) throws Exception {
        // waitFor polls until PermissionDao reports this permission code, so the tab is opened
        // only after the logged-in account's permissions are in place.
        waitFor(() -> PermissionDao.isPermission(139));
        home.findViewById(R.id.rb_settings).performClick();
        // The third fragment in the list is the one this button brings up. Its root view is what
        // the tests search and click in.
        return home.fragmentList.get(2).getView();
    }

    /** Clicks the visible view under root that shows exactly the text. */
    private static void click(View root, String text) {
        // A missing text fails with an assertion that names the text, rather than with a
        // NullPointerException on the click.
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    /**
     * Depth-first, pre-order search. A TextView, including any subclass such as a button, matches
     * only on its whole text. A ViewGroup's children are tried in index order, so the first match
     * in that order wins, and null comes back when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Leaves that are not matching TextViews, and groups with no matching descendant, give
        // null.
        return null;
    }

    /**
     * Opens the screen while the stand-in holds its answers (it answers under its own lock), so that the screen is
     * drawn before its request is answered, as on a phone: the audit screen hands the answer to the tab pages that
     * the first drawing creates.
     */
    private <T extends Activity> T followBeforeAnswers(Activity from, Class<T> expected) {
        // The lock is held only for the follow call. Once follow returns, the server can answer
        // the request the screen sent while it was being created.
        synchronized (server) {
            return follow(from, expected);
        }
    }

    /**
     * getChildAt counts only the rows currently laid out, so the adapter position is shifted by
     * the first visible one. For example, position 3 with first visible position 2 is child 1. A
     * position that is off screen gives null.
     */
    private static View shownRow(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void clickItem(ListView list, int position) {
        // performItemClick passes the shown row, its adapter position and its adapter id to the
        // list's item-click listener, as a tap would, without touch events.
        list.performItemClick(shownRow(list, position), position, list.getItemIdAtPosition(position));
    }

    /** Waits for the app's message box with the text and presses its 确定. */
    private static void confirm(String message) throws Exception {
        // The wait continues until the latest alert is showing and carries exactly this message.
        // An older dialog, a dismissed one or one with other text does not end it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posts, such as finishing the
        // screen, before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the plan at the position, chooses pass or not and saves. */
    private static void review(SalesProgramsCheckActivity plans, int position, boolean pass) throws Exception {
        // position is an adapter position in the plans list. The state screen opened for that plan
        // is where the decision is made.
        clickItem((ListView) plans.findViewById(R.id.lv_listview), position);
        StateSalesProgramsCheckActivity state = follow(plans, StateSalesProgramsCheckActivity.class);
        // iv_left_yes records a pass and iv_right_no a rejection. The toolbar's right text then
        // saves that choice.
        state.findViewById(pass ? R.id.iv_left_yes : R.id.iv_right_no).performClick();
        state.getmToolBarHelper().getTvRight().performClick();
        confirm("保存成功");
        // A successful save finishes the state screen, which leaves the plan list on top for the
        // next review.
        assertTrue(state.isFinishing());
    }

    /**
     * Lists two photo groups, opens and shares one picture, then uploads a new picture after
     * choosing both of its type parts.
     */
    @Test
    public void photosOfTwoTypesAreListedOneOpenedAndAPictureUploadedWithTheChosenType() throws Exception {
        HomeActivity home = logIn();
        functionTab(home).findViewById(R.id.layout_my_work).performClick();
        final MyWorkActivity work = follow(home, MyWorkActivity.class);
        // The list is ready once both groups' day labels show. The counts then confirm one group
        // holds two pictures and the other holds one.
        waitFor(() -> shows(work, "03月05日") && shows(work, "03月01日"));
        assertTrue(shows(work, "2张") && shows(work, "1张"));

        // 打开最新的一组照片（身体;护理后）
        ListView list = (ListView) work.findViewById(R.id.listView1);
        // Row 0 is the newest group. The first cell of its grid opens that picture in the large
        // view.
        ViewGroup grid = (ViewGroup) shownRow(list, 0).findViewById(R.id.gridView);
        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        MyPhotoBigActivity big = follow(work, MyPhotoBigActivity.class);
        assertTrue(shows(big, "身体;护理后"));
        big.getmToolBarHelper().getIvRight().performClick();
        // The share button starts a chooser. Its EXTRA_INTENT wraps the share intent, whose text
        // ends with the picture's type, a newline and the picture's URL.
        Intent share = shadowOf(big).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("身体;护理后\nhttp://employee.service.example/photos/b1.jpg"));

        // 从相册选一张，选类型后上传
        work.getmToolBarHelper().getIvRight().performClick();
        // The toolbar button opens a dialog, and the option is found by its text inside that
        // dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从本地相册选取");
        Intent picker = shadowOf(work).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // The picker result carries only a file path, so a small real file is written at that path
        // in the cache directory.
        File picture = new File(work.getCacheDir(), "p1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // A RESULT_OK result with the path list under ImgSelActivity.INTENT_RESULT is how the
        // picker hands back its choice. The work screen reacts by opening the type selection.
        shadowOf(work).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, paths));
        final ConditionalSelectionActivity select = follow(work, ConditionalSelectionActivity.class);
        waitFor(() -> shows(select, "手部") && shows(select, "护理前"));
        // Saving before any type is chosen must be refused with a toast.
        select.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> "请选择类型".equals(ShadowToast.getTextOfLatestToast()));
        click(select.getWindow().getDecorView(), "手部");
        click(select.getWindow().getDecorView(), "护理前");
        // With one body part and one stage chosen, saving uploads the picture and finishes the
        // screen.
        select.getmToolBarHelper().getTvRight().performClick();
        waitFor(select::isFinishing);
        // The upload is expected as the third entry of the server's photo table. Its type joins
        // the two choices with a semicolon, in the same form as the group opened above.
        JSONObject uploaded = server.store().getJSONArray("function_photos").getJSONObject(2);
        assertEquals("手部;护理前", uploaded.getString("imageType"));
        assertEquals("http://employee.service.example/photos/p1.jpg",
                uploaded.getJSONArray("image").getJSONObject(0).getString("imageUrlB"));
    }

    /**
     * Passes one plan and rejects another, then reopens the list and filters it by the not-passed
     * state.
     */
    @Test
    public void salesPlansAreApprovedAndRejectedAndTheListShowsTheirNewStates() throws Exception {
        HomeActivity home = logIn();
        View tab = functionTab(home);
        tab.findViewById(R.id.layout_sales_programs_check).performClick();
        final SalesProgramsCheckActivity plans = follow(home, SalesProgramsCheckActivity.class);
        waitFor(() -> shows(plans, "补水疗程方案") && shows(plans, "申请修改"));
        // Row 0 is passed and row 1 rejected. Each goes through its own state screen and its own
        // success dialog.
        review(plans, 0, true);
        review(plans, 1, false);
        // The server stores the logged-in manager's name as the reviewer of the first plan.
        assertEquals("王经理", server.store().getJSONArray("function_sale_plans").getJSONObject(0).getString("reviewerName"));

        // 重新打开列表：新的状态
        tab.findViewById(R.id.layout_sales_programs_check).performClick();
        final SalesProgramsCheckActivity again = follow(home, SalesProgramsCheckActivity.class);
        waitFor(() -> shows(again, "未通过") && !shows(again, "审核中") && !shows(again, "申请修改"));
        // 筛选今天审核过、状态为“未通过”的方案
        again.getmToolBarHelper().getIvRight().performClick();
        // The filter is started for a result. Its intent is kept so the filter's answer can be
        // delivered back to this list with receiveResult.
        Intent filterIntent = shadowOf(again).getNextStartedActivityForResult().intent;
        final ScreenSalesProgramsCheckActivity filter = follow(again, ScreenSalesProgramsCheckActivity.class);
        filter.findViewById(R.id.rl_state).performClick();
        Intent stateIntent = shadowOf(filter).getNextStartedActivityForResult().intent;
        StateActivity state = follow(filter, StateActivity.class);
        // Position 4 of the state list is the 未通过 entry, as the assertion after the hand-back
        // confirms.
        clickItem((ListView) state.findViewById(R.id.lv_state), 4);
        // The state picker's result code and intent are passed to the filter as if the picker had
        // returned to it.
        shadowOf(filter).receiveResult(stateIntent, shadowOf(state).getResultCode(), shadowOf(state).getResultIntent());
        assertTrue(shows(filter, "未通过"));
        filter.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // 筛选页延时100毫秒关闭
            return filter.isFinishing();
        });
        // Delivering the filter's result makes the list reload with the chosen state. Idling the
        // looper lets that reload run before the checks.
        shadowOf(again).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Only the plan that was not passed remains listed. The other two plans are filtered out.
        assertTrue(shows(again, "身体塑形方案"));
        assertFalse(shows(again, "补水疗程方案") || shows(again, "美白方案"));
    }

    /**
     * Checks a plan that is still under review: saving without a choice is refused, its voice memo
     * downloads and plays, and its related follow-ups list.
     */
    @Test
    public void aPlanUnderReviewPlaysItsVoiceMemoListsItsFollowUpsAndIsNotSavedWithoutAChoice() throws Exception {
        HomeActivity home = logIn();
        functionTab(home).findViewById(R.id.layout_sales_programs_check).performClick();
        final SalesProgramsCheckActivity plans = follow(home, SalesProgramsCheckActivity.class);
        waitFor(() -> shows(plans, "补水疗程方案"));
        clickItem((ListView) plans.findViewById(R.id.lv_listview), 0);
        StateSalesProgramsCheckActivity state = follow(plans, StateSalesProgramsCheckActivity.class);

        // Saving with neither pass nor fail chosen is refused with a toast, and the plan's status
        // code on the server stays 2.
        state.getmToolBarHelper().getTvRight().performClick();
        waitFor(() -> "请选择通过或者未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().getJSONArray("function_sale_plans").getJSONObject(0).getIntValue("sP_StatusCode"));

        // 录音：从服务器下载后播放
        File voice = new File(state.getCacheDir(), "plan1.mp3");
        // Registers how the shadow player treats the path the app downloads to: a length of 3000
        // ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        state.findViewById(R.id.tv_recorder).performClick();
        // Tapping the recorder first downloads the memo and then shows the player popup. Waiting
        // for that popup as the latest one also covers the download.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof MP3PlayerPopupWindow);
        PopupWindow player = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView play = (ImageView) player.getContentView().findViewById(R.id.iv_play);
        assertTrue(voice.exists() && player.isShowing());
        // The play button's image is compared by the resource it was created from, not by pixels.
        assertEquals(R.drawable.icon_suspended, shadowOf(play.getDrawable()).getCreatedFromResId());

        // 关联销售跟进
        state.findViewById(R.id.rl_sales_follow).performClick();
        // The follow-ups screen loads the sales follow-up records linked to this plan from the
        // server.
        final SaleProjectRelatedActivity related = follow(state, SaleProjectRelatedActivity.class);
        waitFor(() -> shows(related, "客户反馈皮肤变好"));
    }

    /**
     * Opens the second forum entry from the tab's list, then opens the forum site through the
     * forum tile.
     */
    @Test
    public void theForumListOpensAnEntryAndTheForumTileOpensTheForumSite() throws Exception {
        HomeActivity home = logIn();
        final View tab = functionTab(home);
        // The tab's forum list loads from the server, and both titles showing means the fetch has
        // completed.
        waitFor(() -> shows(tab, "如何提高客户回头率") && shows(tab, "店长每日工作清单"));
        // Position 1 is the second entry. Its detail screen shows that entry's body text.
        clickItem((ListView) tab.findViewById(R.id.listv_forum_first), 1);
        final ForumInfoActivity info = follow(home, ForumInfoActivity.class);
        waitFor(() -> shows(info, "早会、巡店、检查预约、晚间复盘。"));

        // The forum tile opens the shared web screen with the forum title and loads the forum
        // site's address.
        tab.findViewById(R.id.layout_forum).performClick();
        LunboLinkUrlWeb web = follow(home, LunboLinkUrlWeb.class);
        assertTrue(shows(web, "管理论坛"));
        assertEquals("http://m.forum.example", shadowOf((WebView) web.findViewById(R.id.WV_show)).getLastLoadedUrl());
    }

    /**
     * Approves a shift change and checks that it leaves the first audit page and appears on the
     * second.
     */
    @Test
    public void anApprovedShiftChangeMovesFromTheUnauditedToTheAuditedTab() throws Exception {
        HomeActivity home = logIn();
        View tab = functionTab(home);
        tab.findViewById(R.id.layout_adjust_work_time_audit).performClick();
        // followBeforeAnswers keeps the server from answering until the audit screen and its pages
        // exist.
        final AdjustWorkTimeAuditActivity audit = followBeforeAnswers(home, AdjustWorkTimeAuditActivity.class);
        final ViewPager pages = (ViewPager) audit.findViewById(R.id.viewPager);
        // Page 0 of the pager holds the unaudited requests and page 1 the audited ones.
        waitFor(() -> shows(pages.getChildAt(0), "李美"));
        clickItem((ListView) pages.getChildAt(0).findViewById(R.id.lv_listview), 0);
        AdjustWorkTimeAuditDetailActivity detail = follow(audit, AdjustWorkTimeAuditDetailActivity.class);
        // The detail screen shows the request's kind and shift. Its approve button is shown
        // because the request is still unaudited.
        assertTrue(shows(detail, "与人换班") && shows(detail, "晚班") && detail.findViewById(R.id.iv_left_yes).isShown());
        detail.findViewById(R.id.iv_left_yes).performClick();
        detail.getmToolBarHelper().getTvRight().performClick();
        confirm("保存成功");
        assertTrue(detail.isFinishing());

        // After reopening, the approved request must appear on page 1 with its passed state and
        // must no longer appear on page 0.
        tab.findViewById(R.id.layout_adjust_work_time_audit).performClick();
        final AdjustWorkTimeAuditActivity again = followBeforeAnswers(home, AdjustWorkTimeAuditActivity.class);
        final ViewPager pagesAgain = (ViewPager) again.findViewById(R.id.viewPager);
        waitFor(() -> shows(pagesAgain.getChildAt(1), "已通过"));
        assertTrue(shows(pagesAgain.getChildAt(1), "李美"));
        assertFalse(shows(pagesAgain.getChildAt(0), "李美"));
    }

    /**
     * Checks the first tab's banner and advert list from the server's data, and the web pages that
     * the banner, an advert row and the monitor tile open.
     */
    @Test
    public void theManagerTabShowsTheServersAdvertsAndOpensTheirPagesAndTheMonitor() throws Exception {
        HomeActivity home = logIn();
        // Fragment 0 is read directly, without clicking any tab button.
        final View tab = home.fragmentList.get(0).getView();
        final ListView adverts = (ListView) tab.findViewById(R.id.listv_preferential_activitis);
        // Waiting for the banner's title and for two rows in the advert list means the server's
        // data has arrived.
        waitFor(() -> shows(tab, "春季护肤节") && adverts.getCount() == 2);
        // Constants holds the advert info the app saved, so its text includes the second advert's
        // title.
        assertTrue(Constants.getAdvertInfoListInfo(home).contains("会员日"));
        ViewPager banner = (ViewPager) tab.findViewById(R.id.vp_banner);
        // The banner has one dot per page, and two pages give two dots.
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.ll_points)).getChildCount());
        // 当前页的轮播图
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            // The pager lays its pages side by side. The current page is the child whose left edge
            // equals the pager's scroll offset, so only that page is clicked.
            if (child.getLeft() == banner.getScrollX()) {
                child.performClick();
            }
        }
        LunboLinkUrlWeb web = follow(home, LunboLinkUrlWeb.class);
        assertEquals("http://ms.service.example/news/spring.html", shadowOf((WebView) web.findViewById(R.id.WV_show)).getLastLoadedUrl());

        // Tapping the second advert row opens that advert's own page in the same web screen.
        clickItem(adverts, 1);
        web = follow(home, LunboLinkUrlWeb.class);
        assertEquals("http://ms.service.example/news/ad2.html", shadowOf((WebView) web.findViewById(R.id.WV_show)).getLastLoadedUrl());

        tab.findViewById(R.id.layout_real_time_monitor).performClick();
        RealTimeMonitorActivity monitor = follow(home, RealTimeMonitorActivity.class);
        // The monitor address carries the shop code and the logged-in mobile as query parameters.
        assertEquals("http://monitor.example/management/index.html?shopCode=S001&mobile=13800000001",
                shadowOf((WebView) monitor.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Checks that the first tab still opens with an empty banner and an empty advert list when the
     * server has no adverts.
     */
    @Test
    public void aShopWithoutAdvertsStillShowsTheManagerTab() throws Exception {
        // Empties the banner, advert-centre and advert tables before login, so the app receives
        // empty lists.
        for (String table : new String[]{"function_banners", "function_advert_centers", "function_adverts"}) {
            server.store().getJSONArray(table).clear();
        }
        HomeActivity home = logIn();
        View tab = home.fragmentList.get(0).getView();
        // The saved advert info contains the bannerList key even when the lists are empty, which
        // marks the reply as handled.
        waitFor(() -> Constants.getAdvertInfoListInfo(home).contains("bannerList"));
        // With no banners there are no page dots, and the advert list has no rows.
        assertEquals(0, ((ViewGroup) tab.findViewById(R.id.ll_points)).getChildCount());
        assertEquals(0, ((ListView) tab.findViewById(R.id.listv_preferential_activitis)).getCount());
    }
}
