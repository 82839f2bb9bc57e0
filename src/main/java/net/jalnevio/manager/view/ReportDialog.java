/*
 * Shows a search dialog for report screens and hands the chosen filters back to the caller. The
 * long constructor takes one visibility value for each filter section: start date, end date,
 * employee picker, amount field, business-type radio group, satisfaction spinner and card-type
 * spinner. onCreate applies them. Both date text views open one shared date-picker builder, and
 * the isEndDate flag decides which field receives the picked date. The query button checks the
 * range and then passes the dialog to the registered QueryReportCondition, which reads the filters
 * through the getters. The employee choice arrives through the SelectEmp callback.
 */
package net.jalnevio.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;

import net.jalnevio.manager.dao.PermissionDaoImpl;
import net.jalnevio.manager.domain.Employee;
import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.manager.util.PermissionManager;
import net.jalnevio.manager.util.StringUtil;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.managerClient.R;

/**
 * 报表中的搜索对话框.
 */
public class ReportDialog extends Dialog implements View.OnClickListener ,SelectEmployeePopmenu.SelectEmp{
	
	/**
	 * Callback run once the query button's checks pass; the implementer receives this dialog and
	 * pulls every filter from its getters.
	 */
	public interface QueryReportCondition {
		
		void getQueryInfo(ReportDialog dialog);
		
	}

	private EditText ed_arrageMoney;
	private Button btn_query;
	/**
	 * Each of these seven flags is passed straight to setVisibility in initSpinner, so each must
	 * be a valid View visibility constant.
	 */
	private int startDateVisible;//是否隐藏输入开始日期
	private int endDateVisible;//是否隐藏输入结束日期
	private int employeeSpinnerVisible;//是否隐藏员工选择
	private int etMoneyVisible;//是否隐藏输入金额
	private int radioGroupVisible;//是否隐藏单选框
	private int satisfiedVisible;//是否隐藏状态选择
	private int cardTypeVisible ;//是否隐藏卡类型选择
	protected static final int FLAG_GET_ALL_EMPLOYEE = 1001;
	/**
	 * One builder serves both date fields; its positive button writes to the start or end field
	 * according to isEndDate.
	 */
	private DatePickDialog.Builder refuseDialog;
	private Context context;
	private TextView tv_start_date;//开始日期
	private TextView tv_end_date;//结束日期
	private TextView tv_between;
	private RadioGroup rgroup_type;//业务类型
	/**
	 * An empty string means all types. Radio clicks set it to 销售 or 服务, and selectType resets it
	 * to empty when the range is zero days.
	 */
	private String type = "";//业务类型 默认所有类型
	private RadioButton rbtn_sale;
	private RadioButton rbtn_service;
	
	private RelativeLayout layout_follow_employee;
	private RelativeLayout layout_ed_arrageMoney;//安排金额布局;
	/**
	 * Order matters: getSatisfied maps index 0 to no filter and indexes 1 to 5 to the codes 50
	 * down to 10.
	 */
	private static final String[] SATISFIED = { "全部", "非常满意",
			"满意", "一般", "不满意", "非常不满意" };
	/**
	 * onClick stores the spinner's displayed label in selectCardType, not its index, so these
	 * strings are what the caller receives.
	 */
	private static final String[] CARDTYPE ={"全部","次卡异动","会员卡异动","价格和折扣异动","业绩修改异动"};
	private MySpinner satisfiedSpinner;
	private MySpinner cardTypeSpinner;
	private String date;
	private String reportName;
	public String getSelectEmpName() {
		return selectEmpName;
	}

	public String getSelectEmpCode() {
		return selectEmpCode;
	}
	
	public String getSelectCardType() {
		return selectCardType;
	}
	
	public void setSelectCardType(String selectCardType) {
		this.selectCardType = selectCardType;
	}

	private RelativeLayout ll_sp_satisfied;
	private RelativeLayout ll_card_type;
	private TextView textv_select_employee;
	private String selectEmpName;
	public String selectEmpCode ;
	private String selectCardType;
	
	
	private MySpinner employeeSpinner;
	private QueryReportCondition queryInterface;
	/**
	 * Caller-supplied value from setInterface; only the value 4 makes onClick demand a business
	 * type for multi-day ranges.
	 */
	private int position;
	/**
	 * Overwritten by selectType and again at each stage of the query check, so it holds whichever
	 * difference was computed last.
	 */
	private int daysDifference;
	private boolean isEndDate;
	/**
	 * Filled by showEmployees; getEmployeeCode indexes it by the spinner selection, so it must be
	 * loaded before a non-zero selection is read.
	 */
	private ArrayList<Employee> empList;
	public String getType() {
		return type;
	}

	/**
	 * Must be called before the user queries; otherwise the query button runs its checks but
	 * notifies no one.
	 */
	public void setInterface(QueryReportCondition queryInterface,int position) {
		this.queryInterface = queryInterface;
		this.position = position;
	}

	public ReportDialog(Context context) {
		super(context);
	}

	public ReportDialog(Context context,int startDateVisible,int endDateVisible,
			int employeeSpinnerVisible,int etMoneyVisible,int radioGroupVisible,
			int satisfiedVisible,int cardTypeVisible,int style,String reportName) {
		super(context);
		this.startDateVisible = startDateVisible;
		this.endDateVisible = endDateVisible;
		this.employeeSpinnerVisible = employeeSpinnerVisible;
		this.etMoneyVisible = etMoneyVisible;
		this.radioGroupVisible = radioGroupVisible;
		this.satisfiedVisible = satisfiedVisible;
		this.cardTypeVisible = cardTypeVisible;
		this.context = context;
		this.reportName = reportName;
	}

	/**
	 * The order of these calls matters. initView binds the views and builds refuseDialog, and both
	 * initSpinner and setListener dereference them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_report);
		initView();
		initSpinner();
		setListener();
	}

	private void initView() {
			if(context!=null){
			refuseDialog = new DatePickDialog.Builder(context);
			// Both fields start on today's date, so the initial range is zero days, consistent
			// with the radio buttons starting unclickable.
			date = SystemUtil.getCurrentTime("yyyy-MM-dd");
			tv_start_date = (TextView) findViewById(R.id.tv_start_date);
			tv_start_date.setText(date);

			tv_end_date = (TextView) findViewById(R.id.tv_end_date);
			tv_end_date.setText(date);
			
			tv_between = (TextView) findViewById(R.id.tv_between);
			rgroup_type = (RadioGroup) findViewById(R.id.rgroup_type);
			rbtn_sale = (RadioButton)findViewById(R.id.rbtn_sale);

			rbtn_sale.setOnClickListener(this);
			rbtn_service = (RadioButton)findViewById(R.id.rbtn_service);
			rbtn_service.setOnClickListener(this);

			layout_follow_employee = (RelativeLayout) findViewById(R.id.layout_follow_employee);
			ed_arrageMoney = (EditText)findViewById(R.id.ed_arrageMoney);
			layout_ed_arrageMoney = (RelativeLayout)findViewById(R.id.layout_ed_arrageMoney);
			ll_sp_satisfied = (RelativeLayout) findViewById(R.id.ll_if_handle);
			ll_card_type = (RelativeLayout) findViewById(R.id.ll_handle_result);
			textv_select_employee = (TextView)findViewById(R.id.textv_select_employee);
		}
	}

	
	public void initSpinner(){
		RootPopMenu satisfiedPopMenu = new ListPopMenu(context, SATISFIED);
		RootPopMenu cardTypePopMenu = new ListPopMenu(context, CARDTYPE);
		btn_query = (Button)findViewById(R.id.bt_query_birthday_customer);
		btn_query.setOnClickListener(this);
		employeeSpinner = (MySpinner)findViewById(R.id.sp_follow_employee);
		satisfiedSpinner = (MySpinner)findViewById(R.id.sp_follow_satisfied);
		cardTypeSpinner = (MySpinner)findViewById(R.id.sp_card_type);
		satisfiedSpinner.setPopMenu(satisfiedPopMenu);
		satisfiedSpinner.setSelection(0);
		cardTypeSpinner.setPopMenu(cardTypePopMenu);
		cardTypeSpinner.setSelection(0);
		
		// The business-type buttons stay unclickable until a date pick or a failed query check
		// makes the range longer than zero days.
		rgroup_type.setClickable(false);
		rbtn_sale.setClickable(false);
		rbtn_service.setClickable(false);
		
		tv_start_date.setVisibility(startDateVisible);
		tv_end_date.setVisibility(endDateVisible);
		// The separator between the dates follows the start date's visibility, so it hides
		// together with the start field.
		tv_between.setVisibility(startDateVisible);
		layout_follow_employee.setVisibility(employeeSpinnerVisible);
		layout_ed_arrageMoney.setVisibility(etMoneyVisible);
		ed_arrageMoney.setVisibility(etMoneyVisible);
		ll_sp_satisfied.setVisibility(satisfiedVisible);
		rgroup_type.setVisibility(radioGroupVisible);
		ll_card_type.setVisibility(cardTypeVisible);
	}

	private void setListener() {
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
		refuseDialog.setPositiveButton("确定", new View.OnClickListener() {
			public void onClick(View v) {

				date = refuseDialog.getDate();
				// isEndDate is set in onClick just after the picker is shown; this listener reads
				// it later, when the user confirms.
				if (!isEndDate) {
					tv_start_date.setText(date);
				} else if (isEndDate) {
					tv_end_date.setText(date);
					
				}
				// Recomputes the range after every pick, enabling or clearing the business-type
				// buttons.
				selectType();
			}
		});
		
		// Cancel leaves both fields with their previous text.
		refuseDialog.setCancelButton("取消", new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		
		employeeSpinner.setOnSpinnerClickListener(new MySpinner.OnSpinnerClickListener() {
			
			@Override
			public void onSpinnerClick(MySpinner mySpinner) {
				showEmployees(mySpinner,reportName);
			}
		});
		
	}
	
	/**
	 * 筛选员工的弹出popmenu
	 * @param mySpinner
	 * @param reportName
	 */
	private void showEmployees(MySpinner mySpinner, String reportName) {
		PermissionManager permissionManager = new PermissionManager();
		int code = getCode(reportName);

		// A code of 0 means the report name is unmapped, and no employee popup appears.
		if (code != 0) {
			empList = permissionManager
					.getEmployeeByPermission(code + "", context);

			if (empList != null && empList.size() > 0) {
				SelectEmployeePopmenu menu = new SelectEmployeePopmenu(context,empList,true);
				menu.setSelectEmpInter(this);
				// Resets the label before showing the popup; the user's choice comes back through
				// getSelectEmp.
				textv_select_employee.setText("请选择员工");
				employeeSpinner.setText("");
				employeeSpinner.setPopMenu(menu);
				menu.showDown(employeeSpinner);
			}
		}
	}
	
	/**
	 * 返回权限
	 * @param reportName 模块名称
	 */
	private int getCode(String reportName) {
		// Maps a report name to the permission code used to list employees; any other name,
		// including null, returns 0.
		if ("销售分类统计".equals(reportName)) {
			return 11301;
		} else if ("员工产能查询".equals(reportName)) {
			return 11501;
		} else if ("满意度明细".equals(reportName)) {
			return 119;
		} else if ("满意度调查".equals(reportName)) {
			return 11701;
		} else {
			return 0;
		}
	}

	/**
	 * 如果日期相同，选择业务类型为全部.<br>
	 * 如果日期相差一天以上，只能选择销售或则服务中的业务类型，不能选择全部业务.
	 */
	public void selectType() {
		String endDate = tv_end_date.getText().toString().trim();
		String startDate =tv_start_date.getText().toString().trim();
		// End date first; the query check treats a negative result as a start date later than the
		// end date.
		daysDifference = DateUtil.getDateDays(endDate, startDate);
		// At zero days, both buttons are cleared and disabled and the type returns to all. A
		// negative difference changes nothing.
		if(daysDifference==0){
			rbtn_sale.setClickable(false);
			rbtn_sale.setSelected(false);
			rbtn_sale.setPressed(false);
			rbtn_sale.setChecked(false);
			rbtn_service.setClickable(false);
			rbtn_service.setSelected(false);
			rbtn_service.setPressed(false);
			rbtn_service.setChecked(false);
			type = "";
		}else if(daysDifference>0){
			rbtn_sale.setClickable(true);
			rbtn_service .setClickable(true); 	
		}
	}
	
	public String getEmployeeCode(String viewCode) {
		int selection = employeeSpinner.getSelection();
		String employeeCodesStr ;
		
		// Selection 0 gets the stored employee codes for viewCode. Any other selection reads that
		// index of empList directly, and a null code becomes an empty string.
		if (selection == 0) {
			PermissionDaoImpl permission = PermissionDaoImpl.getInstance(context);
			employeeCodesStr = permission.getEmployeeCodesStr(viewCode);
		}else{
			Employee emp = empList.get(selection);
			employeeCodesStr = emp.getCode() == null ? "" : emp.getCode();
		}
		
		return employeeCodesStr;
	}
	
	public int getPosition() {
		return position;
	}
	public String getStartDate() {
		
		return tv_start_date.getText().toString().trim();
	}

	public String getEndDate() {
		
		return tv_end_date.getText().toString().trim();
	}
	
	/**
	 * Converts the spinner index to a code. For example, index 2 (满意) gives "40". Index 0, or any
	 * index outside 0 to 5, gives an empty string, meaning no filter.
	 */
	public String getSatisfied() {
		int selection = satisfiedSpinner.getSelection();
		String satisfied = "";
		
		switch (selection) {
		case 0:
			satisfied = "";
			break;

		case 1:
			satisfied = "50";
			break;
		case 2:
			satisfied = "40";
			break;
		case 3:
			satisfied = "30";
			break;
		case 4:
			satisfied = "20";
			break;
		case 5:
			satisfied = "10";
			break;
		default:
			break;
		}
		
		return satisfied;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_start_date:
			refuseDialog.create().show();
			isEndDate = false;
			break;
		case R.id.tv_end_date:
			refuseDialog.create().show();
			isEndDate = true;
			break;
		// These buttons are clickable only after selectType or the query check enables them.
		case R.id.rbtn_sale:
			type = "销售";
			break;
		case R.id.rbtn_service:
			type = "服务";
			break;
		case R.id.bt_query_birthday_customer:
			String startDate = tv_start_date.getText().toString().trim();
			String endStart = tv_end_date.getText().toString().trim();
			// The checks run in order: reversed range, then the business-type requirement when
			// position is 4, then the 31-day limit. Any failure shows a toast and stops.
			int dateDays = DateUtil.getDateDays(endStart, startDate);
			if(dateDays<0){
				Toast.makeText(context, "开始日期不能大于结束日期！", Toast.LENGTH_SHORT).show();
			}else{
				if(position == 4 ){
					daysDifference = StringUtil.getDateDays(endStart,startDate);
					//日期跨度超过一天时必须选择业务类型
					if(daysDifference>0&& type.equals("")){
						rbtn_sale.setClickable(true);
						rbtn_service .setClickable(true); 	
						Toast.makeText(context, "请选择查询业务！", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				//选择的时间段不能超过31天
				Date start = Date.valueOf(startDate);
				Date end = Date.valueOf(endStart);
				try {
					if(end.before(start)){
						Toast.makeText(context, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
						return;
					}
					daysDifference = DateUtil.daysBetween(start, end);
					// For example, a 40-day span from daysBetween is rejected here, while 31
					// passes.
					if(daysDifference>31){
						Toast.makeText(context, "查询天数不能大于31天", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (ParseException e) {
						e.printStackTrace();
					}
				if(cardTypeSpinner != null && cardTypeSpinner.getText() != null){
					selectCardType = cardTypeSpinner.getText().toString();
				}
				// The caller is notified only while the dialog is showing.
				if(queryInterface!=null&&this.isShowing()){
					queryInterface.getQueryInfo(this);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * After a successful query, this equals the DateUtil.daysBetween result for the chosen range.
	 */
	public int getDaysDifference() {
		return daysDifference;
	}
	
	public String getArrageMoney() {
		return ed_arrageMoney.getText().toString().trim();
	}

	@Override
	public void getSelectEmp(String EmpName, String EmpCode) {//接口获得选择的员工
		selectEmpName = EmpName;
		selectEmpCode = EmpCode;
		// A null or empty name means no specific employee, so the label reads 所有员工; the code is
		// stored as given, even when null.
		if(EmpName != null && !"".equals(EmpName)){
			textv_select_employee.setText(EmpName);
		}else{
			textv_select_employee.setText("所有员工");
		}
		// Clears the spinner's own text so only the label shows the choice.
		employeeSpinner.setText("");
	}
	
}
