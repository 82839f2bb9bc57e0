/*
 * Lets the user edit one customer return-visit record that arrives as a serialized ContentEntity
 * in the intent, then saves it through ApiClient.editReturnVisit. onCreate finds the views, fills
 * them from the entity and then attaches click listeners. The visited switch sets isHandle, which
 * gates the date and employee pickers, and it also enables or disables the two content fields.
 * Employee names come back from EmployeeAllQueryActivity in onActivityResult, request code 0 for
 * the actual visitor and 1 for the planned one, and their codes are kept in fields for submission.
 * A successful save shows the server's JSON reply in a dialog whose button closes the screen.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.CustomerVisitingBean;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.cusview.SwitchImageView;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerVisitingModificationActivity extends BaseActivity {

	private EditText et_pre_return_content_real;
	private EditText et_pre_return_content;
	private RelativeLayout layout_real_employee;
	private RelativeLayout layout_real_date;
	/**
	 * Gates every picker listener. It starts false, so the date and employee rows do nothing until
	 * the record is loaded as visited or the switch is turned on.
	 */
	private boolean isHandle;
	private SwitchImageView siv_setting;
	String[] results = null;
	private TextView tv_predict_date;
	private TextView tv_predict_employee;
	private TextView tv_customer_date_content_real;
	private TextView tv_customer_employee_name_real;
	private String date;
	private RelativeLayout rl_predict_date;
	private RelativeLayout rl_predict_employee;
	private CustomerVisitingBean.ContentEntity contentEntity;
	/**
	 * The planned and actual employee codes are sent alongside the displayed names. Each starts
	 * from the entity and is replaced only when the matching picker returns a result.
	 */
	private String predict_employeeCode;
	private String real_employeeCode;
	/**
	 * This is the int handed to setResult when Back closes the screen.
	 */
	private int position;
	private String realVisitContent;
	private String pre_content;

	public CustomerVisitingModificationActivity() {
		super("顾客回访查询编辑");
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_customer_visiting_modification);
		initActionBar();

		// initView must run before initData, because initData writes into the views it finds.
		// listener runs last, so its listeners replace the matching ones initData attaches to the
		// two date rows.
		initView();
		initData();

		listener();

	}

	private void initActionBar() {
		getTv_title().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("保存");
		getTv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit_true(v);

			}
		});
	}

	/**
	 * 获取传递过来的数据
	 */
	private void initData() {
		// getSerializableExtra returns null when the extra is absent, and the setText calls below
		// would then throw.
		contentEntity = (CustomerVisitingBean.ContentEntity) getIntent()
				.getSerializableExtra("contentEntity");

		tv_predict_date.setText(contentEntity.predictVisitDate);
		tv_predict_employee.setText(contentEntity.predictVisitEmploy);
		et_pre_return_content.setText(contentEntity.predictVisitContent);

		tv_customer_date_content_real.setText(contentEntity.realVisitDate);
		tv_customer_employee_name_real.setText(contentEntity.realVisitEmploy);
		et_pre_return_content_real.setText(contentEntity.realVisitContent);

		String isVisit = contentEntity.isVisit;
		// Boolean.valueOf yields true only for the text "true", in any case. A null or any other
		// string gives false, so the fields stay disabled.
		boolean isVisitChecked = Boolean.valueOf(isVisit);
		siv_setting.setSwitchStatus(isVisitChecked);

		if (isVisitChecked) {
			isHandle = true;

			et_pre_return_content.setEnabled(true);
			et_pre_return_content_real.setEnabled(true);
			// These listeners are overwritten by listener() straight after, with the same
			// behaviour.
			rl_predict_date.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isHandle) {
						chooseDate(true);
					}
				}

			});
			layout_real_date.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isHandle) {
						chooseDate(false);
					}
				}
			});
		} else {
			et_pre_return_content.setEnabled(false);
			et_pre_return_content_real.setEnabled(false);
		}
		
		// These codes are kept so that resubmitting without picking new employees still sends the
		// original codes.
		real_employeeCode = contentEntity.realVisitEmployCode;
		predict_employeeCode = contentEntity.VisitEmployCode; // 预计回访员工编码
		
		
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		siv_setting = (SwitchImageView) this.findViewById(R.id.siv_setting);
		tv_predict_date = (TextView) this.findViewById(R.id.tv_predict_date);
		tv_predict_employee = (TextView) this
				.findViewById(R.id.tv_predict_employee);

		tv_customer_date_content_real = (TextView) this
				.findViewById(R.id.tv_customer_date_content_real);
		tv_customer_employee_name_real = (TextView) this
				.findViewById(R.id.tv_customer_employee_name_real);
		et_pre_return_content_real = (EditText) this
				.findViewById(R.id.et_real_return_content);

		et_pre_return_content = (EditText) this
				.findViewById(R.id.et_pre_return_content);
		layout_real_employee = (RelativeLayout) this
				.findViewById(R.id.layout_real_employee);
		layout_real_date = (RelativeLayout) this
				.findViewById(R.id.layout_real_date);
		rl_predict_date = (RelativeLayout) findViewById(R.id.rl_predict_date);
		rl_predict_employee = (RelativeLayout) findViewById(R.id.rl_predict_employee);
		// Both content fields start disabled. initData or the switch enables them.
		et_pre_return_content.setEnabled(false);
		et_pre_return_content_real.setEnabled(false);
	}

	/**
	 * 添加监听事件
	 */
	private void listener() {
		siv_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeEditable();
			}
		});
		rl_predict_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isHandle) {
					chooseDate(true);
				}
			}

		});
		layout_real_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isHandle) {
					chooseDate(false);
				}
			}
		});

		rl_predict_employee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isHandle) {
					choosePredictEmployee(v);
				}
			}
		});
		layout_real_employee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isHandle) {
					chooseEmploye(v);
				}
			}
		});
	}

	/**
	 * The switch is flipped first and its new state is read back, so isHandle and the field
	 * enablement always match what the switch shows.
	 */
	private void changeEditable() {
		siv_setting.changeSwitchStatus();
		boolean switchStatus = siv_setting.getSwitchStatus();
		if (switchStatus) {
			isHandle = true;
			setEnable(true);
		} else {
			isHandle = false;
			setEnable(false);
		}
	}

	/**
	 * 选择预计回访员工
	 * */
	protected void choosePredictEmployee(View v) {
		// Request code 1 tells onActivityResult to fill the planned employee.
		Intent intent = new Intent(this, EmployeeAllQueryActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * 选择实际回访员工
	 */
	protected void chooseEmploye(View v) {
		Intent intent = new Intent(this, EmployeeAllQueryActivity.class);
		// Request code 0 tells onActivityResult to fill the actual employee.
		startActivityForResult(intent, 0);

	}

	/**
	 * 选择日期
	 * 
	 * @param flag
	 */
	protected void chooseDate(final boolean flag) {
		// The dialog opens on today's date, not on the date already shown in the target field.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(CustomerVisitingModificationActivity.this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so it is shifted by one and padded. For
						// example, month index 2 and day 5 give "-03-05" after the year.
						date = year
								+ "-"
								+ ((monthOfYear + 1) <= 9 ? "0"
										+ (monthOfYear + 1)
										: (monthOfYear + 1))
								+ "-"
								+ (dayOfMonth <= 9 ? "0" + dayOfMonth
										: dayOfMonth);
						// flag true writes the planned date; flag false writes the actual date.
						if (flag) { // 预计回访日期
							tv_predict_date.setText(date);
						} else {
							tv_customer_date_content_real.setText(date); // 实际回访日期
						}

					}
				}, year, monthOfYear, dayOfMonth);
		dialog.show();

	}

	/**
	 * 是否可编辑
	 * 
	 * @param isEnable
	 */
	public void setEnable(boolean isEnable) {
		if (isEnable) {
			et_pre_return_content_real.setEnabled(true);
			et_pre_return_content.setEnabled(true);

		} else {
			et_pre_return_content_real.setEnabled(false);
			et_pre_return_content.setEnabled(false);
		}
	}

	/**
	 * 提交编辑信息
	 */
	protected void submit_true(View v) {
		/*
		 * 发送http请求
		 * 
		 * 关闭当前页面
		 */
		

		if(TextUtils.isEmpty(tv_customer_date_content_real.getText().toString())){
			// The checks run in order and only the first empty field is reported. Nothing is sent
			// until all four fields are filled, while the planned date and planned employee are
			// not checked.
			ToastUtil.showShortToast(this, "实际回访日期不能为空");
		}else if(TextUtils.isEmpty(tv_customer_employee_name_real.getText().toString())){
			ToastUtil.showShortToast(this, "实际回访员工不能为空");
		}else if(TextUtils.isEmpty(et_pre_return_content_real.getText().toString())){
			ToastUtil.showShortToast(this, "实际回访内容不能为空");
		}else if(TextUtils.isEmpty(et_pre_return_content.getText().toString())){
			ToastUtil.showShortToast(this, "预计回访内容不能为空");
		}else {

						String predict_employee =  tv_predict_employee.getText().toString();  	//预定回访员工
						String real_employee = tv_customer_employee_name_real.getText().toString();		//实际回访员工
						realVisitContent = et_pre_return_content_real.getText().toString();	// 实际回访内容
						String visitCode = contentEntity.returnVisitCode;          // 预约回访编码
						String realVisiDate =tv_customer_date_content_real.getText().toString();	// 实际回访日期
						// The switch state is sent as the text "true" or "false".
						String isVisit = siv_setting.getSwitchStatus()+"";					//是否回访(true,false)
						String predict_date = tv_predict_date.getText().toString();	//	 预计回访日期
						pre_content = et_pre_return_content.getText().toString();	// 预计回访内容
						// The two fixed strings are passed through as they are. The employee codes
						// come from the fields and may still be null if the entity had none.
						ApiClient.editReturnVisit(this,real_employee, real_employeeCode,
								realVisitContent, visitCode, realVisiDate, isVisit,"false", predict_employee,
								predict_employeeCode, predict_date, pre_content,"manager",
								new AjaxCallBack<String>() {
									@Override
									public void onSuccess(String t) {
										// This runs for any HTTP success, whatever the resultCode
										// inside. The switch is then shown as on.
										showMyDialog(t);
										siv_setting.setSwitchStatus(true);
									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										// On failure only a toast appears, and the screen stays
										// open with the user's edits.
										ToastUtil.showLongToast(
												CustomerVisitingModificationActivity.this,
														"提交失败");
									}
								});
	}
	}

	protected void showMyDialog(String json) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// If the reply is not JSON, the outer catch swallows the error and no dialog is shown,
			// so the screen stays open.
			JSONObject object = new JSONObject(json);
			String resultCode = "";
			String message = "";
			
			// resultCode "1" shows "content" and "-1" shows "reason". Any other code, or a missing
			// key caught here, leaves the message empty, but the dialog is still shown.
			try {
			resultCode = object.getString("resultCode");
			if ("1".equals(resultCode)) {
			message = object.getString("content");
			} else if ("-1".equals(resultCode)) {
			message = object.getString("reason");
			}
			}catch (Exception e) {
			e.printStackTrace();
			Log.i("mydata", "CustomerVisitingModificationActivity----307---json解析异常");
			}
			builder.setTitle("提醒").setMessage(message)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Closing the dialog closes the screen without calling setResult.
							CustomerVisitingModificationActivity.this.finish();
						}
					});
			builder.show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Data is read only on RESULT_OK, so a cancelled picker leaves the name and code as they
		// were.
		if (RESULT_OK == resultCode) {
			if (requestCode == 0) { // 实际回访员工
				String real_employeeName = data.getStringExtra("employee_Name"); // 实际回访员工
				real_employeeCode = data.getStringExtra("employee_code"); // 员工编码
				tv_customer_employee_name_real.setText(real_employeeName);
			}
			if (requestCode == 1) {// 预计回访员工
				String predict_employeeName = data.getStringExtra("employee_Name"); // 预计回访员工
				tv_predict_employee.setText(predict_employeeName);
				predict_employeeCode = data.getStringExtra("employee_code");		// 员工编码
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press is handled here, since repeats have a non-zero count. The
		// activity sets its result and finishes itself.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			setResult(position);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
