/*
 * Shows customer return-visit records for the date range, visit status and optional employee and
 * customer codes passed in the launching Intent's extras. Each resume re-runs the query through
 * ApiClient. A non-empty response is parsed into CustomerVisitingBean, and its content list is
 * bound to the ListView through MyAdapter. Each row offers edit, which opens
 * CustomerVisitingModificationActivity with that row's entity, and delete. Delete stores the row
 * index in the position field, asks for confirmation in a dialog, submits the request and then
 * queries again. The position field links the row click, the delete submit and the empty-result
 * handling.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.CustomerVisitingBean;
import net.jalnevio.manager.domain.CustomerVisitingBean.ContentEntity;
import net.jalnevio.manager.util.JSONExceptionUtils;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxCallBack;

public class CustomerVisitingActivity extends BaseActivity {

	protected static final String TAG = "CustomerVisiting";
	private ListView mListView;
	private String startTime;
	private String endTime;
	private String isVisiting;
	/**
	 * Backing list for MyAdapter, replaced by each non-empty response; it stays null until the
	 * first one, and the adapter is only created after it is set.
	 */
	private List<ContentEntity> mContentEntities;
	private MyAdapter adapter;
	/**
	 * Overwritten by getView for every row it binds; deleteSubmit reads its row into a local
	 * variable of the same name instead.
	 */
	private ContentEntity contentEntity;
	private String customer_code;
	private String employee_code;
	/**
	 * Index of the row last chosen for deletion; it stays 0 until a delete is clicked, and both
	 * deleteSubmit and the empty-result branch read it.
	 */
	private int position;

	public CustomerVisitingActivity() {
		super("顾客回访查询");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customervisiting);

		Bundle bundle = getIntent().getExtras();
		startTime = bundle.getString("startTime");
		endTime = bundle.getString("endTime");
		isVisiting = bundle.getString("isVisiting");
		// Turns the displayed yes/no choice into the "true"/"false" strings the query sends; any
		// other value, including null, is passed through unchanged.
		if("是".equals(isVisiting)){
			isVisiting = "true";
		}else if("否".equals(isVisiting)){
			isVisiting = "false";
		}
		customer_code = bundle.getString("customer_code");
		employee_code = bundle.getString("employee_code");

		initView();
		initListener();
	}

	/**
	 * Querying here rather than in onCreate also refreshes the list when the user returns from the
	 * modification screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 执行顾客回访查询方法
		customerVisiting();
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_listview);

	}

	private void initListener() {
	}

	/**
	 * 获取网络数据(顾客回访查询)
	 */
	private void customerVisiting() {

		//如果传过来的员工编码为空，给他一个"",防止他传"null"这个字符串
		String resultEmployeCode = employee_code;
		// TextUtils.isEmpty is true for both null and "", so either case sends an empty string.
		if(TextUtils.isEmpty(employee_code)){
			resultEmployeCode="";
		}
		//如果传过来的顾客编码为空，给他一个"",防止他传"null"这个字符串
		String resultCustomerCode = customer_code;
		if(TextUtils.isEmpty(customer_code)){
			resultCustomerCode="";
		}
		
		ApiClient.customerVisiting(this, startTime, endTime, resultEmployeCode, isVisiting,resultCustomerCode, new AjaxCallBack<String>() {
					
					@Override
					public void onSuccess(String t) {
						//判断是否返回的数据为空
						if(JSONExceptionUtils.isJSONNoContent(t)){
							//弹出提示，没有所要数据
							ToastUtil.showLongToast(CustomerVisitingActivity.this, "没有所要数据");
							//如果position为0，清空数据
							if(position == 0){
								//清空解析的数据
								if(mContentEntities!=null&&adapter!=null){
									// Clearing needs both the list and the adapter, so it only
									// happens after an earlier non-empty response. For example,
									// deleting row 0 and getting an empty reply clears the list,
									// but deleting row 3 and getting an empty reply leaves the old
									// rows shown.
									mContentEntities.clear();
									adapter.notifyDataSetChanged();
								}
								
							}
							
						}else{
							// Each non-empty response builds a new adapter and sets it on the
							// ListView, so the rows are rebuilt from the fresh list rather than
							// updated in place.
							CustomerVisitingBean customerVisitingBean = JSON.parseObject(t, CustomerVisitingBean.class);
							mContentEntities = customerVisitingBean.content;
							Log.i(TAG, "mContentEntities" + mContentEntities);
							adapter = new MyAdapter();
							mListView.setAdapter(adapter);
						}
					}

				});
	}

	/**
	 * 创建一个自定义的弹窗
	 */
	public void showHeheDialog() {
		// 获取LayoutInflater对象
		View layout = LayoutInflater.from(CustomerVisitingActivity.this).inflate(R.layout.deletedialog, null);

		// 获取窗口管理器
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕的宽度
		int width = wm.getDefaultDisplay().getWidth();
		// 获取屏幕的高度
		int height = wm.getDefaultDisplay().getHeight();
		// The dialog is two thirds of the screen width and two ninths of its height; a 1080x1920
		// screen gives 720x426, since the int cast drops 426.67's fraction.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (width / 1.5), (int) (height / 4.5));

		// Declared final so the button listeners below can dismiss it.
		final Dialog mAlertDialog = new Dialog(this, R.style.MyDialog);
		mAlertDialog.setContentView(layout, params);
		mAlertDialog.show();

		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		Button btn_confirm = (Button) layout.findViewById(R.id.btn_confirm);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		// The dialog is closed before the request is sent, so a failing request leaves only the
		// toast.
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 执行请求删除的接口
				mAlertDialog.dismiss();
				deleteSubmit();
			}

		});

	}

	protected void deleteSubmit() {
		// Reads the row at the index sendData recorded when delete was clicked.
		ContentEntity contentEntity = (ContentEntity) adapter.getItem(position);
		String visitCode = contentEntity.returnVisitCode;
		String predictVisitEmploy = contentEntity.predictVisitEmploy;
		String realVisitDate = contentEntity.realVisitDate;
		String realVisitContent = contentEntity.realVisitContent;
				// The request carries the row's visit code, a "true" flag and "manager", with
				// every other argument an empty string.
				ApiClient.editReturnVisit(CustomerVisitingActivity.this, "", "", "", visitCode, "", "", "true", "", "", "", "", "manager",
				new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				ToastUtil.showLongToast(CustomerVisitingActivity.this, "删除成功");
				// Re-running the query shows the list without the removed row, or clears it
				// through the empty-result branch.
				customerVisiting();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				ToastUtil.showLongToast(CustomerVisitingActivity.this, "删除失败");
			}
		});

	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Callable only once mContentEntities is set, which holds because the adapter is
			// created right after that assignment.
			return mContentEntities.size();
		}

		@Override
		public ContentEntity getItem(int position) {
			return mContentEntities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row view already carries its ViewHolder as its tag, so the child lookups
			// happen only once per inflated view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(CustomerVisitingActivity.this, R.layout.customer_visiting_item, null);
				holder.tv_customer_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
				holder.tv_customer_phone = (TextView) convertView.findViewById(R.id.tv_customer_phone);
				holder.tv_predict_date = (TextView) convertView.findViewById(R.id.tv_predict_date);
				holder.tv_predict_employee = (TextView) convertView.findViewById(R.id.tv_predict_employee);
				holder.tv_predict_content = (TextView) convertView.findViewById(R.id.tv_predict_content);
				holder.tv_yes_no = (TextView) convertView.findViewById(R.id.tv_yes_no);
				holder.tv_real_date = (TextView) convertView.findViewById(R.id.tv_real_date);
				holder.tv_real_employee = (TextView) convertView.findViewById(R.id.tv_real_employee);
				holder.tv_real_content = (TextView) convertView.findViewById(R.id.tv_real_content);
				holder.rl_modification = (RelativeLayout) convertView.findViewById(R.id.rl_modification);
				holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Writes the activity-level field rather than a local, so it ends up holding the most
			// recently bound row.
			contentEntity = mContentEntities.get(position);
			holder.tv_customer_name.setText(contentEntity.memberName);
			holder.tv_customer_phone.setText(contentEntity.memberMobile);
			holder.tv_predict_date.setText(contentEntity.predictVisitDate);
			holder.tv_predict_employee.setText(contentEntity.predictVisitEmploy);
			holder.tv_predict_content.setText(contentEntity.predictVisitContent);

			// 如果传过来的是否回访为true，显示“是”，否则显示“否”
			String yes_no = "True".equals(contentEntity.isVisit) ? "是" : "否";

			holder.tv_yes_no.setText(yes_no);
			holder.tv_real_date.setText(contentEntity.realVisitDate);
			holder.tv_real_employee.setText(contentEntity.realVisitEmploy);
			holder.tv_real_content.setText(contentEntity.realVisitContent);
			// The listeners are set again on every bind, so a recycled view's buttons act on the
			// position of the row it now shows.
			holder.rl_modification.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sendData(v, position);
				}
			});

			holder.rl_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sendData(v, position);
				}
			});

			return convertView;
		}

		/**
		 * 跳转到下一个页面，并传送数据
		 * 
		 * @param v
		 * @param position
		 *            点击的是哪个条目
		 */
		protected void sendData(View v, int position) {
			// Both row buttons share this handler, so the clicked view's id decides between
			// opening the edit screen and deleting.
			switch (v.getId()) {
			case R.id.rl_modification:
				// 点击 修改 跳转到顾客回访信息修改页面(CustomerVisitingModificationActivity)，并将展示的数据传送回去
				Intent intent = new Intent(CustomerVisitingActivity.this, CustomerVisitingModificationActivity.class);
				// putExtra with an object only compiles if ContentEntity is Serializable or
				// Parcelable; the edit screen receives it under the "contentEntity" key.
				intent.putExtra("contentEntity", adapter.getItem(position));
				startActivity(intent);
				break;

			case R.id.rl_delete:
				// 点击 删除 弹出确认删除的弹窗，并记录点击的位置
				showHeheDialog();
				// Storing the index after the dialog is shown still works, because deleteSubmit
				// only runs later, when confirm is clicked.
				CustomerVisitingActivity.this.position = position;

				break;

			default:
				break;
			}

		}
	}

	/**
	 * Caches one row's child views so getView can rebind a recycled row without calling
	 * findViewById again.
	 */
	class ViewHolder {
		TextView tv_customer_name;
		TextView tv_customer_phone;
		TextView tv_predict_date;
		TextView tv_predict_employee;
		TextView tv_predict_content;
		TextView tv_yes_no;
		TextView tv_real_date;
		TextView tv_real_employee;
		TextView tv_real_content;
		RelativeLayout rl_modification;
		RelativeLayout rl_delete;
	}
}
