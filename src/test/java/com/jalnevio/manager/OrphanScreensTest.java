/*
 * Drives, after a fresh login, screens that are opened straight from an Intent naming their class,
 * and checks the rows, toasts, charts or result Intents each one produces. Every screen is built
 * by open, which binds the Intent to the logged-in home activity and runs the Robolectric
 * lifecycle, so views and first loads exist on return. Before a click under test, freshToasts
 * clears earlier toasts so the latest toast can only come from that click, and the main looper is
 * idled so posted work has run. The @After step resets a static network flag that one test sets,
 * because static state outlives a single test.
 */
package com.jalnevio.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnevio.manager.activity.AddActivity;
import com.jalnevio.manager.activity.AddConsultActivity;
import com.jalnevio.manager.activity.AddCustomerArchiveActivity;
import com.jalnevio.manager.activity.AllCustomerSortedActivity;
import com.jalnevio.manager.activity.AllEmployeSortedActivity;
import com.jalnevio.manager.activity.AllEmployeeMutilChooseActivity;
import com.jalnevio.manager.activity.AllProjectMutilChooseActivity;
import com.jalnevio.manager.activity.CooperationOrganizationActivity;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.activity.MyDeductActivity;
import com.jalnevio.manager.activity.MyRankingActivity;
import com.jalnevio.manager.activity.ProgramsNameActivity;
import com.jalnevio.manager.activity.SalePlanActivity;
import com.jalnevio.manager.activity.SalePlanCustomerActivity;
import com.jalnevio.manager.activity.SaleProjectAddActivity;
import com.jalnevio.manager.activity.SaleProjectDetailItemActivity;
import com.jalnevio.manager.activity.SaleProjectNoPassActivity;
import com.jalnevio.manager.activity.ScreenMakeVisitingPlanActivity;
import com.jalnevio.manager.activity.ScreenSaleFollowActivity;
import com.jalnevio.manager.activity.SendSharedActivity;
import com.jalnevio.manager.activity.SetRemindForUpdateActivity;
import com.jalnevio.manager.activity.TargetMonitorActivity;
import com.jalnevio.manager.activity.TargetSetActivity;
import com.jalnevio.manager.activity.TypeCooperationActivity;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.dao.PorjectDao;
import com.jalnevio.manager.entity.MemorialDayEntity.ContentBean.MemorialDayManageListEntityBean;
import com.jalnevio.manager.entity.ProjectEntity;
import com.jalnevio.manager.entity.SaleFollowForPlanEntity;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity;
import com.jalnevio.manager.services.CheckNetWorkService;
import com.jalnevio.manager.utils.SharedpreferencesUtil;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.jalnevio.server.ChainServer.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I1–I9: screens nothing in the app starts, opened from the intent their code expects (after login). */
public class OrphanScreensTest extends AppTestBase {
    /**
     * Set before every test by logIn; open uses it as the context each Intent is bound to, and the
     * old add menu is started from it.
     */
    private HomeActivity home;

    @Before
    public void logInFirst() throws Exception {
        // Runs before each test, so every screen is opened as the logged-in employee.
        home = logIn();
    }

    @After
    public void offTheShopNetwork() {
        // The flag is static and survives into later tests, so it is cleared here to keep the
        // inner-network path limited to the commission test that switches it on.
        CheckNetWorkService.NETWORK_INNER_STATE = false;
    }

    /**
     * Walks customer list, plan list, edit and detail screens, then the add screen's validation in
     * the order its checks fire.
     */
    @Test
    public void aCustomersSalePlansAreListedOpenedAndANewOneIsChecked() throws Exception {
        SalePlanActivity customers = open(SalePlanActivity.class, new Intent());
        ListView list = customers.findViewById(R.id.country_lvcountry);
        // The adapter fills only after the data arrives, so the test waits for both customer rows
        // before reading their texts.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // rows joins each row's fields with spaces and rows with " | ", so this also fixes the
        // order: 张女士 before 赵女士.
        assertEquals("张女士 2024-04-05 2 | 赵女士 2024-03-21 1", rows(list, R.id.tv_customer_name, R.id.tv_customer_cardNum, R.id.tv_customer_job));

        // Row 0 is 张女士, so the plan list that follows belongs to her, as the toolbar title below
        // confirms.
        list.performItemClick(row(list, 0), 0, 0);
        SalePlanCustomerActivity plans = follow(customers, SalePlanCustomerActivity.class);
        ListView planList = plans.findViewById(R.id.lv_sale_plan_customer);
        waitFor(() -> planList.getAdapter().getCount() == 2);
        assertEquals("祛痘疗程方案 李美 审核中 | 补水方案 王经理 未通过",
                rows(planList, R.id.tv_sale_plan_name, R.id.tv_sale_plan_analysis_name, R.id.tv_sale_plan_status));
        // The title is a fixed prefix joined by a dash to the chosen customer's name.
        assertEquals("销售方案-张女士", plans.getmToolBarHelper().getTvTitle().getText().toString());

        // 未通过的方案打开修改页；其它的打开详情页，详情按方案ID取最新的(此时已审核通过)
        planList.performItemClick(row(planList, 1), 1, 1);
        // Row 1 is the 补水方案 plan with status 未通过, so the edit screen opens with its name already
        // filled in.
        SaleProjectNoPassActivity noPass = follow(plans, SaleProjectNoPassActivity.class);
        assertEquals("补水方案", ((EditText) noPass.findViewById(R.id.et_sale_plan_name)).getText().toString());
        where(server.store(), "orphan_sale_plans", "pid", "11").getJSONObject(0).put("sP_StatusCode", 1);
        // The store row for pid 11 was just switched to status code 1, while the list still shows
        // row 0 as 审核中; the detail can show 已通过 only by fetching the plan again.
        planList.performItemClick(row(planList, 0), 0, 0);
        SaleProjectDetailItemActivity detail = follow(plans, SaleProjectDetailItemActivity.class);
        // The detail fetch is asynchronous, so the status is awaited before the other fields are
        // checked.
        waitFor(() -> shows(detail, "已通过"));
        assertTrue(shows(detail, "每周一次祛痘护理") && shows(detail, "2024-04-01 10:00"));

        // 新增：方案名称必填；详情和语音备忘录至少一个
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        plans.getmToolBarHelper().getIvRight().performClick();
        SaleProjectAddActivity add = follow(plans, SaleProjectAddActivity.class);
        // 王经理 is the logged-in employee, as the ranking chart's (自己) label later shows, and the
        // add screen names that person.
        assertTrue(shows(add, "王经理"));
        // With every field empty, the name check fires first.
        save(add);
        assertEquals("方案名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_sale_plan_name)).setText("美白方案");
        // Now a name is present but neither a detail text nor a voice memo, so the second rule
        // fires.
        save(add);
        assertEquals("方案详情或者语音备忘录必须填写一个！", ShadowToast.getTextOfLatestToast());
        // The record icon opens a popup whose own record and complete buttons produce the voice
        // memo.
        add.findViewById(R.id.iv_record).performClick();
        View recorder = popup().getContentView();
        recorder.findViewById(R.id.iv_record).performClick();
        recorder.findViewById(R.id.tv_complete).performClick();
        // The popup closes once recording completes; saving before that would still lack the memo.
        waitFor(() -> !popup().isShowing());
        save(add);
        // save cleared earlier toasts, so a null latest toast means neither validation rule
        // complained.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFollowUpFilterListsThePlanNamesAndReturnsTheChosenEmployeesFollowUps() throws Exception {
        SaleFollowArchiveEntity customer = new SaleFollowArchiveEntity();
        customer.setCode("M001");
        customer.setName("张女士");
        // The filter screen takes the customer entity as a Serializable extra under "data".
        ScreenSaleFollowActivity filter = open(ScreenSaleFollowActivity.class, new Intent().putExtra("data", customer));
        // With no employee chosen yet, confirming is refused before any query runs.
        confirm(filter);
        assertEquals("请选择服务员工", ShadowToast.getTextOfLatestToast());

        filter.findViewById(R.id.rl_program).performClick();
        ProgramsNameActivity programs = follow(filter, ProgramsNameActivity.class);
        ListView names = programs.findViewById(R.id.lv_listview);
        waitFor(() -> names.getAdapter().getCount() == 2);
        assertEquals("祛痘疗程方案 | 补水方案", rows(names, R.id.tv_state));
        names.performItemClick(row(names, 0), 0, 0);
        // The program picker's choice reaches the filter, which the shows check on its chosen
        // names later confirms.
        handBack(filter, programs);
        filter.findViewById(R.id.rl_employee).performClick();
        // pick clicks the 李美 row in the employee picker, which is then handed back the same way.
        handBack(filter, pick(follow(filter, AllEmployeSortedActivity.class), "李美"));
        pickDate(filter, R.id.rl_start, "2024-04-01");
        pickDate(filter, R.id.rl_end, "2024-04-10");
        assertTrue(shows(filter, "祛痘疗程方案") && shows(filter, "李美"));

        confirm(filter);
        // The follow-up query answers asynchronously, so the test waits until the screen has set
        // its result Intent.
        waitFor(() -> shadowOf(filter).getResultIntent() != null);
        // The result carries the chosen plan name and only the follow-ups matching 李美, the plan
        // and the date range: here one, 皮肤好转.
        SaleFollowForPlanEntity result = (SaleFollowForPlanEntity) shadowOf(filter).getResultIntent().getSerializableExtra("resultData");
        assertEquals("祛痘疗程方案", result.getContent().getSalesPlanName());
        assertEquals(1, result.getContent().getSalesFollowList().size());
        assertEquals("皮肤好转", result.getContent().getSalesFollowList().get(0).getFollowContent());
    }

    @Test
    public void theReturnVisitPlanFilterTakesTheChosenCustomerAndRefusesAStartAfterTheEnd() throws Exception {
        ScreenMakeVisitingPlanActivity filter = open(ScreenMakeVisitingPlanActivity.class, new Intent());
        filter.findViewById(R.id.rl_customer).performClick();
        // The customer picker's choice is handed back and shown on the filter screen.
        handBack(filter, pick(follow(filter, AllCustomerSortedActivity.class), "赵女士"));
        assertEquals("赵女士", ((TextView) filter.findViewById(R.id.tv_customer_name)).getText().toString());
        pickDate(filter, R.id.rl_start, "2024-05-10");
        // The start 2024-05-10 lies after the end 2024-05-01, so confirming must be refused.
        pickDate(filter, R.id.rl_end, "2024-05-01");
        confirm(filter);
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCommissionAndMyRankingShowTheShopsRowsBetweenTheDates() throws Exception {
        CheckNetWorkService.NETWORK_INNER_STATE = true; // 门店服务器可达(内网)：直接查询
        // Both screens read the range from the string extras "startTime" and "endTime".
        Intent dates = new Intent().putExtra("startTime", "2024-05-01").putExtra("endTime", "2024-05-02");
        MyDeductActivity deduct = open(MyDeductActivity.class, dates);
        ListView list = deduct.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("面部护理 项目 30 点牌 | 精华液 产品 12 轮牌", rows(list, R.id.tv_royaltymatter_ConsumeGoodsName,
                R.id.tv_royaltymatter_ConsumptionType, R.id.tv_royaltymatter_MoneyOfRoyalty, R.id.tv_royaltymatter_TurnOrAppoint));
        // The total is the sum of the commission column: 30 + 12 = 42.
        assertTrue(shows(deduct, "合计：42"));

        MyRankingActivity ranking = open(MyRankingActivity.class, dates);
        waitFor(() -> ((ViewGroup) ranking.findViewById(R.id.root_view)).getChildCount() > 0);
        // The ranking screen adds its chart as the first child of root_view once the data has
        // loaded.
        GraphicalView chart = (GraphicalView) ((ViewGroup) ranking.findViewById(R.id.root_view)).getChildAt(0);
        // field reads the chart's mDataset; the first series holds one bar per employee.
        XYSeries bars = ((XYMultipleSeriesDataset) field(chart, "mDataset")).getSeriesAt(0);
        // 李美 has 50 and the logged-in employee has 42, the same 42 as the commission total above.
        assertEquals(Arrays.asList(50.0, 42.0), Arrays.asList(bars.getY(0), bars.getY(1)));
        // The own bar's label carries the (自己) marker, tab included, and labels follow the bar
        // order.
        assertEquals("[李美, 王经理(自己\t)]", ((XYMultipleSeriesRenderer) field(chart, "mRenderer")).getXTextLabels().values().toString());
        // 日期之间没有提成：名次图是空的
        MyRankingActivity none = open(MyRankingActivity.class, new Intent().putExtra("startTime", "2023-05-01").putExtra("endTime", "2023-05-02"));
        // A chart is still added when no rows fall between the dates, so the wait ends.
        waitFor(() -> ((ViewGroup) none.findViewById(R.id.root_view)).getChildCount() > 0);
        chart = (GraphicalView) ((ViewGroup) none.findViewById(R.id.root_view)).getChildAt(0);
        // The series exists but holds no points.
        assertEquals(0, ((XYMultipleSeriesDataset) field(chart, "mDataset")).getSeriesAt(0).getItemCount());
    }

    @Test
    public void memorialDayRemindersKeepAtMostThreeChoicesAndReturnThem() throws Exception {
        MemorialDayManageListEntityBean day = new MemorialDayManageListEntityBean();
        day.setRemindTime1Days(1);
        // -1 marks an empty slot, so the screen opens with two reminders chosen (1 and 7 days).
        day.setRemindTime2Days(-1);
        day.setRemindTime3Days(7);
        SetRemindForUpdateActivity remind = open(SetRemindForUpdateActivity.class, new Intent().putExtra("data", day));
        ListView list = remind.findViewById(R.id.lv_listview);
        // Row 1 is the one-day choice, checked from remindTime1Days = 1.
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_select)).isChecked());
        // Row 5 becomes the third choice; by the final result it is the 30-day option.
        list.performItemClick(row(list, 5), 5, 5);
        // Toasts are cleared here so the toast asserted below can only come from the fourth
        // choice.
        freshToasts();
        list.performItemClick(row(list, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 would be a fourth choice and is refused with this toast, leaving three checked.
        assertEquals("最多选择三项！", ShadowToast.getTextOfLatestToast());
        // Row 3 must be the 7-day choice: unchecking it leaves 1 and 30, which matches the result
        // below.
        list.performItemClick(row(list, 3), 3, 3);
        remind.getmToolBarHelper().getTvRight().performClick();
        MemorialDayManageListEntityBean chosen = (MemorialDayManageListEntityBean) shadowOf(remind).getResultIntent().getSerializableExtra("data");
        // Slots fill in list order, and the unused third slot comes back with an empty label and
        // -1.
        assertEquals("提前1天=1 提前30天=30 =-1", chosen.getRemindTime1() + "=" + chosen.getRemindTime1Days() + " "
                + chosen.getRemindTime2() + "=" + chosen.getRemindTime2Days() + " " + chosen.getRemindTime3() + "=" + chosen.getRemindTime3Days());
    }

    /**
     * Checks each screen's loaded URL, the multi-select employee and project pickers, and the old
     * add menu.
     */
    @Test
    public void webPagesPickersAndTheOldAddMenu() throws Exception {
        // Shop code and phone number are appended as a query; one page below loads without them.
        String me = "?shopCode=S001&mobile=" + MOBILE;
        Object[][] pages = {
                {TargetMonitorActivity.class, "http://plans.example/management/monitoring.html" + me},
                {TargetSetActivity.class, "http://plans.example/management/setting.html" + me},
                {AddConsultActivity.class, "http://app.company.example/advisorySheetNew.html" + me},
                {AddCustomerArchiveActivity.class, "http://app.company.example/customerFileNew.html" + me},
                {CooperationOrganizationActivity.class, "http://webapp.example/returnVisitRemind.html"},
                {TypeCooperationActivity.class, "http://webapp.example/cooperate.html" + me}};
        // Each page must load exactly the expected URL, query string included, into its webview.
        for (Object[] page : pages) {
            // The table holds Object, so the class needs an unchecked cast to be passed to open.
            @SuppressWarnings("unchecked")
            Activity web = open((Class<? extends Activity>) page[0], new Intent());
            assertEquals(page[1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }

        // 多选员工：选中的记在本地，再打开仍是选中的
        AllEmployeeMutilChooseActivity employees = open(AllEmployeeMutilChooseActivity.class, new Intent());
        pick(employees, "李美");
        employees.getmToolBarHelper().getTvRight().performClick();
        // Confirming finishes the picker and stores true under 李美's employee code E002.
        assertTrue(employees.isFinishing() && SharedpreferencesUtil.getBoolean(employees, "E002", false));
        // A new instance reads the stored flags back, so 李美 starts out checked.
        ListView again = open(AllEmployeeMutilChooseActivity.class, new Intent()).findViewById(R.id.country_lvcountry);
        assertEquals("李美 true | 王经理 false", checks(again));

        // 多选项目：返回选中项目的名称和编号
        PorjectDao.savaAll(Arrays.asList(project("P01", "面部护理", 198), project("P02", "背部按摩", 288), project("P03", "足疗", 98)));
        // The project picker lists the three projects saved to the local DAO just above.
        AllProjectMutilChooseActivity projects = open(AllProjectMutilChooseActivity.class, new Intent());
        pick(projects, "面部护理");
        pick(projects, "足疗");
        projects.getmToolBarHelper().getTvRight().performClick();
        Intent chosen = shadowOf(projects).getResultIntent();
        // Names and codes are comma-joined in list order, so P02, left unpicked, is absent from
        // both.
        assertEquals("面部护理,足疗 P01,P03", chosen.getStringExtra("project_name") + " " + chosen.getStringExtra("project_code"));

        // 旧的"+"菜单：分享 → 写分享；日志 → 日志菜单
        AddActivity menu = Robolectric.buildActivity(AddActivity.class, new Intent(home, AddActivity.class)).setup().get();
        menu.findViewById(R.id.iv_diary).performClick();
        // The diary icon opens a popup that holds the log button.
        assertTrue(popup().getContentView().findViewById(R.id.bt_log) != null);
        menu.findViewById(R.id.iv_share).performClick();
        // The share icon starts the share-writing screen and finishes the menu.
        assertEquals(SendSharedActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass keeps the extras already put on the Intent; setup() takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(screen, extras.setClass(home, screen)).setup().get();
    }

    private static PopupWindow popup() {
        // Robolectric records popup windows on the application; the newest one is the one just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void freshToasts() throws Exception {
        allowNextToast();
        // After the reset, the latest toast text stays null until a new toast is shown.
        ShadowToast.reset();
    }

    private static void confirm(BaseActivity screen) throws Exception {
        freshToasts();
        // The toolbar's right text is the screen's confirm action.
        screen.getmToolBarHelper().getTvRight().performClick();
        // Idling the main looper runs posted work, so toasts and results are in place before any
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 保存 → 确认框 → 确定 */
    private static void save(SaleProjectAddActivity add) throws Exception {
        freshToasts();
        // Saving first asks for confirmation; the positive button below accepts it.
        add.getmToolBarHelper().getTvRight().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row that shows the text in a picker. */
    /** The rows of a list, each as the texts of the views given. */
    private static String rows(ListView list, int... ids) {
        // For rows ("a","b","c") and ("d","e","f") this yields "a b c | d e f"; an empty list
        // yields "".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = row(list, i);
            for (int j = 0; j < ids.length; j++) {
                // A row's first field is preceded by " | " except on row 0; later fields are
                // preceded by a space.
                out.append(i > 0 && j == 0 ? " | " : j > 0 ? " " : "").append(((TextView) r.findViewById(ids[j])).getText());
            }
        }
        return out.toString();
    }

    /**
     * Gives each row as its name and checkbox state, e.g. "李美 true | 王经理 false".
     */
    private static String checks(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = row(list, i);
            out.append(i > 0 ? " | " : "").append(((TextView) r.findViewById(R.id.tv_customer_name)).getText())
                    .append(' ').append(((CheckBox) r.findViewById(R.id.cb_customer_select)).isChecked());
        }
        return out.toString();
    }

    /**
     * Builds a project bean with code, name and price for the local DAO.
     */
    private static ProjectEntity.PorjectContentBean project(String code, String name, double price) {
        ProjectEntity.PorjectContentBean project = new ProjectEntity.PorjectContentBean();
        project.setCode(code);
        project.setName(name);
        project.setPrice(price);
        return project;
    }
}
