/*
 * Shows a drop-down panel that lists employees with checkboxes and passes the picked names and
 * codes to a SelectEmp callback. The list can be narrowed by typed text, by ticking jobs in a
 * second list loaded from the server, or shown in pages of five. All views show the same Employee
 * objects, so a tick follows the employee across pages and filters. The selection is kept in the
 * parallel lists strEmpName and strEmpCode. They are pushed to the callback after each row click
 * or select-all change. The select-all state sits in a static field, so later instances start with
 * it.
 */
package net.jalnevio.manager.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.EmpJobInfo;
import net.jalnevio.manager.domain.Employee;
import net.jalnevio.manager.domain.Result;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.managerClient.R;

public class SelectEmployeePopmenu extends RootPopMenu implements View.OnClickListener {

	/**
	 * Employees whose code, job name or name contains the typed text; rebuilt on every text
	 * change.
	 */
	private ArrayList<Employee> selectEmployeeFasttips = new ArrayList<Employee>();
	/**
	 * Employees belonging to the ticked jobs, in the order the jobs were ticked; emptied whenever
	 * the search text changes.
	 */
	private ArrayList<Employee> selectEmpJobFasttips = new ArrayList<Employee>();
	private ArrayList<Employee> empList;
	/**
	 * strEmpName and strEmpCode hold the current selection in step: row checkbox clicks add or
	 * remove one entry each, and isSelectAll rebuilds both.
	 */
	private ArrayList<String> strEmpName = new ArrayList<String>();
	private ArrayList<String> strEmpCode = new ArrayList<String>();
	private SelectEmp selectEmp;
	private ListView lv_select_employee_info;
	private EditText et_select_employee_fasttips;
	private Button btn_select_employee_success;
	private int width;
	private int height;
	private CheckBox chx_select_employee;
	private CheckBox chx_select_employee_all;
	private boolean isCheckBoxVisible;
	private ListView listv_select_fasttips;
	private List<EmpJobInfo> empJobInfoList;
	/**
	 * Static, so it is shared by every instance; null until the select-all box is first toggled,
	 * after which each new instance reapplies that state.
	 */
	private static Boolean isSelectEmpAll;
	private Context context;
	private Button btn_previous_page;
	private Button btn_next_page;
	/**
	 * One-based page shown by the paging buttons; 0 means the unpaged list from initView is still
	 * showing.
	 */
	private int pageIndex;
	private int pageSize = 5;
	/**
	 * Set to -1 once the last page has been shown, which blocks further next clicks; a previous
	 * click resets it to 0.
	 */
	private int flag = 0;
	private RelativeLayout layout_pop;

	public SelectEmployeePopmenu(Context mContext,
			ArrayList<Employee> empList, boolean isCheckBoxVisible) {
		super(mContext);
		context = mContext;
		// With no context nothing is inflated and every view field stays null.
		if (context == null) {
			return;
		}
		View rootView = (LayoutInflater.from(context).inflate(
				R.layout.pop_menu_select_employee, null));
		setFocusable(true);
		setOutsideTouchable(true);
		// Needed so the root view can take key events and the back key can dismiss the panel.
		rootView.setFocusableInTouchMode(true);
		rootView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					setFocusable(true);
					dismiss();
					handled = true;
				}
				return handled;
			}
		});

		this.empList = empList;
		this.isCheckBoxVisible = isCheckBoxVisible;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		setWidth(width);
		// The panel spans the full display width and half its height.
		setHeight((int) (height / 2));
		initView(rootView);
		// The reply arrives asynchronously, so empJobInfoList stays null until then and the job
		// list shows nothing.
		GetJobInfo();
		// The setChecked in initView runs before any listener is attached, so it fires nothing;
		// this call applies the remembered state to the employees. selectEmp cannot be set yet, so
		// no callback is made here.
		if (isSelectEmpAll != null) {
			isSelectAll(isSelectEmpAll);
		}
		initListener();
		setContentView(rootView);
	}

	@Override
	public void showDown(View v) {
		this.showAsDropDown(v);
	}

	/**
	 * 获取岗位信息
	 */
	private void GetJobInfo() {
		ApiClient.GetJobInfo(context, new AjaxCallBackListener<String>(context) {
			@Override
			public void successListener(Result result) {
				empJobInfoList = JSON.parseArray(result.getContent(),
						EmpJobInfo.class);

			}
		});
	}

	private void initView(View rootView) {
		layout_pop = (RelativeLayout) rootView.findViewById(R.id.layout_pop);
		// Any touch on the panel hides the job list; returning false lets the touch continue to
		// normal handling.
		layout_pop.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				listv_select_fasttips.setVisibility(View.GONE);
				return false;
			}
		});
		chx_select_employee = (CheckBox) rootView
				.findViewById(R.id.chx_select_employee);
		et_select_employee_fasttips = (EditText) rootView
				.findViewById(R.id.et_select_employee_fasttips);
		chx_select_employee_all = (CheckBox) rootView
				.findViewById(R.id.chx_select_employee_all);
		if (isSelectEmpAll != null) {
			chx_select_employee_all.setChecked(isSelectEmpAll);
		}
		btn_select_employee_success = (Button) rootView
				.findViewById(R.id.btn_select_employee_success);
		lv_select_employee_info = (ListView) rootView
				.findViewById(R.id.lv_select_employee_info);
		lv_select_employee_info.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				listv_select_fasttips.setVisibility(View.GONE);
				return false;
			}
		});
		// The first display is the whole list, unpaged.
		lv_select_employee_info.setAdapter(new EmployeeAdapter(empList));
		listv_select_fasttips = (ListView) rootView
				.findViewById(R.id.listv_select_fasttips);
		listv_select_fasttips.setVisibility(View.GONE);
		btn_previous_page = (Button) rootView
				.findViewById(R.id.btn_previous_page);
		btn_next_page = (Button) rootView.findViewById(R.id.btn_next_page);
	}

	private void initListener() {
		et_select_employee_fasttips.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					et_select_employee_fasttips.setFocusable(false);
					dismiss();
					return true;
				} else
					return false;
			}
		});
		chx_select_employee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// With no job-filtered employees, the full list is restored before the job list is
				// shown or hidden.
				if (selectEmpJobFasttips == null || selectEmpJobFasttips.size() == 0) {
					if (empList != null) {
						lv_select_employee_info.setAdapter(new EmployeeAdapter(empList));
					}
				}
				if (isChecked) {
					listv_select_fasttips.setVisibility(View.VISIBLE);
					// A new adapter is built over the same EmpJobInfo objects, so earlier ticks,
					// kept in their check flags, reappear.
					JobFasttipsAdapter adapter = new JobFasttipsAdapter(empJobInfoList);
					listv_select_fasttips.setAdapter(adapter);
				} else {
					listv_select_fasttips.setVisibility(View.GONE);
				}
			}
		});
		btn_select_employee_success.setClickable(true);
		btn_select_employee_success.setOnClickListener(this);
		chx_select_employee_all
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Stored statically so the next panel opens with the same choice.
						isSelectEmpAll = isChecked;
						isSelectAll(isChecked);
					}
				});
		et_select_employee_fasttips.addTextChangedListener(tw);
		btn_previous_page.setOnClickListener(this);
		btn_next_page.setOnClickListener(this);
	}
	/**
	 * 选择全部
	 */
	private void isSelectAll(boolean isChecked) {
		// Both lists are rebuilt from scratch, so individual picks made earlier are replaced;
		// unchecking leaves them empty.
		strEmpCode.clear();
		strEmpName.clear();
		if (isChecked) {
			for (int i = 0; empList != null && i < empList.size(); i++) {
				empList.get(i).setChecked(true);
				strEmpCode.add(empList.get(i).getCode());
				strEmpName.add(empList.get(i).getName());
			}
		} else {
			for (int i = 0; empList != null && i < empList.size(); i++) {
				empList.get(i).setChecked(false);
			}
		}
		// 将员工信息传入调用的页面
		if (selectEmp != null) {
			// The whitespace pattern and bracket removal turn codes [E1, E2] into "E1,E2". The
			// substring strips only the brackets from the names, giving "Ann, Bob". With no
			// selection, both strings are empty.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			String dest = p.matcher(strEmpCode.toString()).replaceAll("")
					.replace("[", "").replace("]", "");
			selectEmp
					.getSelectEmp(
							strEmpName.toString().substring(
									1,
									strEmpName.toString().length() - 1), dest);
		}

		// The whole empList is shown again, whatever page or filter was showing before.
		EmployeeAdapter adapter = new EmployeeAdapter(empList);
		lv_select_employee_info.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_select_employee_success:
			dismiss();
			break;
		// Example: on page 3 with pageSize 5, pageIndex becomes 2 and items 5 to 9 are shown; page
		// 1 only shows a toast.
		case R.id.btn_previous_page:
			flag = 0;
			if (pageIndex > 1) {
				pageIndex--;
				lv_select_employee_info.setAdapter(new EmployeeAdapter(empList
						.subList((pageIndex - 1) * pageSize, pageIndex
								* pageSize)));
			} else {
				ToastUtil.showShortToast(context, "已经是第一页了");
			}
			break;
		// Example with 12 employees: clicks show items 0–4, then 5–9, then 10–11 (flag becomes
		// -1), then a toast. An empty list takes the first branch at once.
		case R.id.btn_next_page:
			if (flag == -1) {
				ToastUtil.showShortToast(context, "已经是最后一页了");
				return;
			} else {
				pageIndex++;
				if (pageIndex > 0 && (pageIndex - 1) * pageSize >= empList.size()) {
					ToastUtil.showShortToast(context, "已经是最后一页了");
					flag = -1;
					return;
				} else if (pageIndex > 0
						&& pageIndex * pageSize >= empList.size()) {
					lv_select_employee_info.setAdapter(new EmployeeAdapter(
							empList.subList((pageIndex - 1) * pageSize,
									empList.size())));
					flag = -1;
					return;
				}
				if (pageIndex > 0) {
					lv_select_employee_info.setAdapter(new EmployeeAdapter(
							empList.subList((pageIndex - 1) * pageSize,
									pageIndex * pageSize)));
				}
			}
			break;
		}
	}

	/**
	 * Looks the employee up in the clicked list's own adapter, hands its name and position to
	 * itemClickListener, then dismisses.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		Employee employee = (Employee) adapter.getItem(position);
		String employeeName = employee.getName();
		if (itemClickListener != null) {
			itemClickListener.onItemClickListener(employeeName, position);
		}
		dismiss();
	}

	@Override
	public String getItemStr(int position) {
		Employee employee = (Employee) lv_select_employee_info
				.getItemAtPosition(position);
		return employee.getName();
	}

	/**
	 * 将选择的人员通过接口传递给其他类
	 */
	public void setSelectEmpInter(SelectEmp selectEmp) {
		this.selectEmp = selectEmp;
	}

	/**
	 * Receives names joined by ", " and codes joined by "," with whitespace removed; both are
	 * empty when nothing is selected.
	 */
	public interface SelectEmp {
		public void getSelectEmp(String empName, String empCode);
	}

	/**
	 * The list may be the full list, a page sublist or a filtered list; its Employee objects are
	 * shared with empList, so check flags set here show in every view.
	 */
	private class EmployeeAdapter extends RYBaseAdapter implements
			View.OnClickListener {
		private List<Employee> list;
		private LayoutInflater inflater;
		
		public EmployeeAdapter(List<Employee> list) {
			super(list, context);
			this.list = list;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.ry_text_with_cb_item, null);
				holder = new ViewHolder();
				holder.cb_emp_select = (CheckBox) convertView
						.findViewById(R.id.cb_checked_employee);
				holder.tv_employee_name = (TextView) convertView
						.findViewById(R.id.tv_staffer_name);
				holder.tv_employee_code = (TextView) convertView
						.findViewById(R.id.tv_staffer_code);
				holder.tv_staffer_job = (TextView) convertView
						.findViewById(R.id.tv_staffer_job);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (isCheckBoxVisible) {
				holder.cb_emp_select.setVisibility(View.VISIBLE);
				// A click listener, not a checked-change listener, is used so that the setChecked
				// calls for recycled rows below never change the selection. The tag holds the
				// row's position in this adapter's list.
				holder.cb_emp_select.setOnClickListener(this);
				holder.cb_emp_select.setTag(position);
			} else {
				holder.cb_emp_select.setVisibility(View.GONE);
			}
			if (list != null && position < list.size()) {
				Employee employee = list.get(position);
				// Set in both branches because a recycled row keeps the previous row's check
				// state.
				if (employee.isChecked()) {
					holder.cb_emp_select.setChecked(true);
				} else {
					holder.cb_emp_select.setChecked(false);
				}
				holder.tv_employee_code.setText(employee.getCode());
				holder.tv_employee_name.setText(employee.getName());
				holder.tv_staffer_job.setText(employee.getJobName());
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			int position = (Integer) cb.getTag();
			Employee emp = null;
			// position refers to the list this adapter displays
			if (list != null && position < list.size()) {
				emp = list.get(position);
			}

			if (emp != null) {
				if (cb.isChecked()) {
					emp.setChecked(true);
					strEmpName.add(emp.getName());
					strEmpCode.add(emp.getCode());
				} else {
					emp.setChecked(false);
					// remove(Object) drops the first equal string, so two employees with the same
					// name or code share entries.
					strEmpName.remove(emp.getName());
					strEmpCode.remove(emp.getCode());
				}
				notifyDataSetChanged();
				// 将员工信息传入调用的页面
				if (selectEmp != null) {
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");
					String dest = p.matcher(strEmpCode.toString())
							.replaceAll("").replace("[", "").replace("]", "");
					selectEmp.getSelectEmp(strEmpName.toString().substring(1,
							strEmpName.toString().length() - 1), dest);
				}
			}
		}

		class ViewHolder {
			private CheckBox cb_emp_select;
			private TextView tv_employee_name;
			private TextView tv_employee_code;
			private TextView tv_staffer_job;
		}
	}

	private TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Clearing the job-filtered list means the job checkbox will restore the full list on
			// its next toggle.
			selectEmpJobFasttips.clear();
			selectEmployeeFasttips.clear();
			if (empList != null && empList.size() > 0) {
				for (int i = 0; empList != null && i < empList.size(); i++) {
					// Substring matching is case-sensitive; empty text matches every employee, so
					// clearing the field shows the whole list.
					if ((empList.get(i).getCode().contains(s.toString()))
							|| empList.get(i).getJobName()
									.contains(s.toString())
							|| empList.get(i).getName()
									.contains(s.toString())) {
						selectEmployeeFasttips.add(empList.get(i));
					}
				}
			}
			EmployeeAdapter adapter = new EmployeeAdapter(
					selectEmployeeFasttips);
			lv_select_employee_info.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private class JobFasttipsAdapter extends BaseAdapter {
		private List<EmpJobInfo> empJobInfoList;

		public JobFasttipsAdapter(List<EmpJobInfo> empJobInfoList) {
			this.empJobInfoList = empJobInfoList;
		}

		@Override
		public int getCount() {
			// Zero rows until the job reply has set the list.
			return empJobInfoList == null ? 0 : empJobInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns "" for a position outside the list.
			return empJobInfoList != null && position < empJobInfoList.size() ? (Serializable) empJobInfoList
					.get(position) : "";
		}

		@Override
		public long getItemId(int position) {
			return empJobInfoList == null ? 0 : empJobInfoList.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyViewHolder vh = null;
			if (convertView == null) {
				vh = new MyViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.select_fasttips_item, null);
				vh.tv_staffer_job = (TextView) convertView
						.findViewById(R.id.tv_staffer_job);
				vh.chx_select_employee_fasttips = (CheckBox) convertView
						.findViewById(R.id.chx_select_employee_fasttips);
				convertView.setTag(vh);
			} else {
				vh = (MyViewHolder) convertView.getTag();
			}

			if (empJobInfoList != null
					&& position < empJobInfoList.size()) {
				vh.tv_staffer_job
						.setText(empJobInfoList.get(position)
								.getName());

				vh.chx_select_employee_fasttips
						.setChecked(empJobInfoList.get(position).isCheck());
			}
			vh.chx_select_employee_fasttips.setTag(position);
			final MyViewHolder holder = vh;
			vh.chx_select_employee_fasttips
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// This local flag shadows the paging field; it is the clicked row's
							// position in the job list.
							int flag = (Integer) v.getTag();
							CheckBox cb = (CheckBox) v;
							if (flag < empJobInfoList.size()) {
								empJobInfoList.get(flag).setCheck(
										cb.isChecked());
								JobFasttipsAdapter.this.notifyDataSetChanged();
							}
							if (cb.isChecked()) {
								// Appends every employee whose job code equals the ticked job's
								// code.
								for (int i = 0; empList != null
										&& i < empList.size(); i++) {
									if (empJobInfoList != null
											&& flag < empJobInfoList.size()
											&& empList
													.get(i)
													.getJobCode()
													.equals(empJobInfoList
															.get(flag)
															.getCode())) {
										selectEmpJobFasttips.add(empList.get(i));
									}
								}
							} else if (!cb.isChecked()) {
								if ((Integer) holder.chx_select_employee_fasttips
										.getTag() == flag) {
									holder.chx_select_employee_fasttips
											.setChecked(false);
								}
								// After a removal, i-- rechecks the same index, which now holds
								// the next element.
								for (int i = 0; selectEmpJobFasttips != null
										&& i < selectEmpJobFasttips.size(); i++) {
									if (empJobInfoList != null
											&& flag < empJobInfoList.size()
											&& selectEmpJobFasttips
													.get(i)
													.getJobCode()
													.equals(empJobInfoList
															.get(flag)
															.getCode())) {
										selectEmpJobFasttips.remove(i);
										i--;
									}
								}
							}
							// The employee list then shows the combined employees of all ticked
							// jobs.
							lv_select_employee_info
									.setAdapter(new EmployeeAdapter(
											selectEmpJobFasttips));
						}
					});
			return convertView;

		}
	}

	/**
	 * Caches the job name and checkbox of one job row for reuse.
	 */
	public class MyViewHolder {
		TextView tv_staffer_job;
		CheckBox chx_select_employee_fasttips;
	}
}
