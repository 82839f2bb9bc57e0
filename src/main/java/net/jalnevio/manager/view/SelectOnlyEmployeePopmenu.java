/*
 * Shows a fixed-size popup listing employees by name, optionally with a checkbox on each row. The
 * constructor builds a ListView over the shared employee list with the adapter below and registers
 * the popup as its click handler. Tapping a row passes the employee's name and position to the
 * inherited itemClickListener, and the name and phone to the SelectEmp callback, then closes the
 * popup.
 */
package net.jalnevio.manager.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.Employee;
import com.jalnevio.manager.utils.DensityUtil;
import net.jalnevio.managerClient.R;

public class SelectOnlyEmployeePopmenu extends RootPopMenu {
	private Context context;
	@SuppressWarnings("unused")
	private ArrayList<String> strEmpName = new ArrayList<String>();
	@SuppressWarnings("unused")
	private ArrayList<String> strEmpCode = new ArrayList<String>();
	private ArrayList<Employee> empList;
	private ListView lv_contentview;
	private boolean isCheckBoxVisible;
	private SelectEmp selectEmp;

	/**
	 * The list is kept by reference, and the adapter reads it on every bind. Later changes to it
	 * therefore show up once the rows are redrawn.
	 */
	public SelectOnlyEmployeePopmenu(Context context,
			ArrayList<Employee> empList, boolean isCheckBoxVisible) {
		super(context);
		this.context = context;
		this.empList = empList;
		this.isCheckBoxVisible = isCheckBoxVisible;
		this.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.layout_yuanjiao));
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Width and height are fixed at 130 by 150 dp, converted to pixels, so a longer list
		// scrolls inside that area.
		this.setWidth(DensityUtil.dip2px(context, 130));
		this.setHeight(DensityUtil.dip2px(context, 150));

		lv_contentview = new ListView(context);
		lv_contentview.setFadingEdgeLength(0);
		lv_contentview.setScrollbarFadingEnabled(false);
		lv_contentview.setCacheColorHint(0);
		lv_contentview.setAdapter(new EmployeeAdapter());
		lv_contentview.setPadding(0, 0, 0, 0);
		// Taps are sent to this popup's onItemClick, which notifies the listeners and dismisses.
		lv_contentview.setOnItemClickListener(this);
		setContentView(lv_contentview);
	}

	private class EmployeeAdapter extends RYBaseAdapter {

		private LayoutInflater inflater;

		public EmployeeAdapter() {
			super(empList, context);
			inflater = (LayoutInflater) SelectOnlyEmployeePopmenu.this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ry_text_with_cb_item,
						null);
				holder = new ViewHolder();
				holder.cb_emp_select = (CheckBox) convertView
						.findViewById(R.id.cb_checked_employee);
				holder.tv_staffer_job = (TextView) convertView
						.findViewById(R.id.tv_staffer_job);
				holder.tv_employee_name = (TextView) convertView
						.findViewById(R.id.tv_staffer_name);
				holder.tv_employee_code = (TextView) convertView
						.findViewById(R.id.tv_staffer_code);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The code and job views are hidden on every bind, so the code text set further down
			// is never visible.
			holder.tv_employee_code.setVisibility(View.GONE);
			holder.tv_staffer_job.setVisibility(View.GONE);
			/***
			 * show the checkbox(多选) or hide the checkbox(单选)
			 */
			if (isCheckBoxVisible) {
				holder.cb_emp_select.setVisibility(View.VISIBLE);
				// The row position is stored as the checkbox tag only when checkboxes are shown.
				holder.cb_emp_select.setTag(position);
			} else
				holder.cb_emp_select.setVisibility(View.GONE);

			Employee emp = empList.get(position);
			/**
			 * if employee has been chosen
			 */
			if(emp.isChecked()){
				holder.cb_emp_select.setChecked(true);
			}else{
				holder.cb_emp_select.setChecked(false);
			}
			holder.tv_employee_code.setText(emp.getCode());
			holder.tv_employee_name.setText(emp.getName());
			return convertView;
		}

		class ViewHolder {
			private CheckBox cb_emp_select;
			private TextView tv_staffer_job;
			private TextView tv_employee_name;
			private TextView tv_employee_code;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter ad = parent.getAdapter();
		// The adapter was built over empList, so its item is cast to Employee.
		Employee emp = (Employee) ad.getItem(position);
		String empName = emp.getName();
		String empPhone = emp.getPhone();
		// Both listeners are optional, and each is called only if it was set. The popup closes
		// either way.
		if (itemClickListener != null) {
			itemClickListener.onItemClickListener(empName, position);
		}
		if (selectEmp != null) {
			selectEmp.SelectOnlyEmployeePopmenu(empName,empPhone);
		}
		this.dismiss();
	}
	public interface SelectEmp{
		void SelectOnlyEmployeePopmenu(String empName,String empPhone);
	}
	@Override
	public String getItemStr(int position) {
		// The ListView takes the item from the same adapter, so the name matches the row the user
		// tapped.
		Employee employee = (Employee) lv_contentview.getItemAtPosition(position);
		return employee.getName();
	}
	/**
	 * Until this is called, a tap reports the name and position to itemClickListener only, and the
	 * phone is not passed to any listener.
	 */
	public void setSelectEmpInter(SelectEmp selectEmp) {
		this.selectEmp = selectEmp;
	}
}
