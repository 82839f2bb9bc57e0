/*
 * Shows per-employee satisfaction survey results for a date range as a list of horizontal
 * percentage bars. The launching intent supplies a serializable map under "params" holding
 * "startTime" and "endTime", plus an "employeeCode" extra. onCreate stores these, and initView
 * shows the range as "start ~ end". When the window attaches, the same range and code go to
 * ApiClient.satisfactionCollect. The response's "satishashList" array is parsed into
 * SatisfactionSurvey objects and handed to the inner adapter, which sizes five bars per row from
 * their percentage strings.
 */
package net.jalnevio.manager.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.domain.SatisfactionSurvey;
import net.jalnevio.manager.util.DensityUtil;
import net.jalnevio.managerClient.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SatisfactionSurveyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private TextView tv_satisfaction_date;
	private ListView listv_satisfaction_info;
	ArrayList<SatisfactionSurvey> satisList = new ArrayList<>();
	/**
	 * Filled in onCreate from the "params" extra; initView and the request both read "startTime"
	 * and "endTime" from it, so it must be set before either runs or they throw
	 * NullPointerException.
	 */
	private HashMap<String, String> subParams;
	/**
	 * Null when the intent has no "employeeCode" extra; it is passed to the request unchanged.
	 */
	private String selectEmpCode;

	public SatisfactionSurveyActivity() {
		super("满意度调查");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_satisfaction_survey);
		subParams = (HashMap<String, String>) getIntent().getSerializableExtra(
				"params");
		selectEmpCode = getIntent().getStringExtra("employeeCode");

		getTv_title().setBackgroundResource(0);
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		initView();
	}

	private void initView() {
		tv_satisfaction_date = (TextView) findViewById(R.id.tv_satisfaction_date);
		tv_satisfaction_date.setText(subParams.get("startTime") + " ~ "
				+ subParams.get("endTime"));
		listv_satisfaction_info = (ListView) findViewById(R.id.listv_satisfaction_info);
	}

	@Override
	public void onAttachedToWindow() {
		// Runs the request on each attach, after onCreate has filled subParams and found the list
		// view; every successful response replaces the list's adapter.
		getSatisfactionSurveyData();
		super.onAttachedToWindow();
	}

	private void getSatisfactionSurveyData() {
		ApiClient.satisfactionCollect(this, subParams.get("startTime"),
				subParams.get("endTime"), selectEmpCode,
				new AjaxCallBackListener<String>(this) {

					@Override
					public void successListener(Result result) {
						JSONObject jsonObject;
						try {
							// The response content is parsed as a JSON object; a malformed body
							// throws JSONException, which is only logged, and the list keeps
							// whatever adapter it had.
							jsonObject = new JSONObject(result.getContent());

							if (jsonObject.has("satishashList")) {
								List<SatisfactionSurvey> list = JSON
										.parseArray(jsonObject
												.optString("satishashList"),
												SatisfactionSurvey.class);
								// The adapter is set only when both "satishashList" and "sumNum"
								// are present; "sumNum" itself is never read, and if either key is
								// missing the list stays as it was.
								if (jsonObject.has("sumNum")) {
									listv_satisfaction_info
											.setAdapter(new SatisfactionSurveyAdapter(
													list,
													SatisfactionSurveyActivity.this));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.setSelected(true);
	}

	/**
	 * 满意度调查适配器
	 */
	private class SatisfactionSurveyAdapter extends
			RYBaseAdapter<SatisfactionSurvey, View> {
		private LayoutInflater inflater;

		public SatisfactionSurveyAdapter(List<SatisfactionSurvey> achieveList,
				Context context) {
			super(achieveList, context);
			inflater = (LayoutInflater) SatisfactionSurveyActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
			// once per inflated row rather than on every bind.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.satisfaction_survey_item, null);
				holder.tv_employee_name = (TextView) convertView
						.findViewById(R.id.tv_employee_name);
				
				holder.rela_very_not_satisfied1 =  (RelativeLayout) convertView.findViewById(R.id.rela_very_not_satisfied1);
				holder.tv_vernot_satisfied_value = (TextView) convertView
						.findViewById(R.id.tv_vernot_satisfied_value);
				
				holder.rela_not_satisfied1 =  (RelativeLayout) convertView.findViewById(R.id.rela_not_satisfied1);
				holder.tv_not_satisfied_value = (TextView) convertView
						.findViewById(R.id.tv_not_satisfied_value);
				
				holder.rela_commonly1 =  (RelativeLayout) convertView.findViewById(R.id.rela_commonly1);
				
				holder.tv_commonly_value = (TextView) convertView
						.findViewById(R.id.tv_commonly_value);
				
				holder.rela_satisfied1 =  (RelativeLayout) convertView.findViewById(R.id.rela_satisfied1);
				holder.tv_satisfied_value = (TextView) convertView
						.findViewById(R.id.tv_satisfied_value);
				
				holder.rela_very_satisfied1 =  (RelativeLayout) convertView.findViewById(R.id.rela_very_satisfied1);
				holder.tv_very_satisfied_value = (TextView) convertView
						.findViewById(R.id.tv_very_satisfied_value);
				holder.tv_suvey_totle_num = (TextView) convertView
						.findViewById(R.id.tv_suvey_totle_num);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Clears any background on the row, recycled ones included, before it is rebound.
			convertView.setBackgroundResource(0);
			SatisfactionSurvey satisfactionSurvey = (SatisfactionSurvey) getItem(position);
			// A null item skips all binding, so a recycled row would keep the previous employee's
			// values.
			if (satisfactionSurvey != null) {
				holder.tv_employee_name
						.setText("员工姓名:" + satisfactionSurvey.getName());
				
				// Each bar's width comes from its percentage text: the "%" is stripped, the number
				// is parsed and passed to DensityUtil.dip2px, and the result is doubled, so "40%"
				// becomes dip2px(40) * 2. The height is always dip2px(10). Text that is not a
				// number after stripping makes Float.parseFloat throw NumberFormatException, and a
				// null value throws NullPointerException.
				ViewGroup.LayoutParams lp = holder.rela_very_not_satisfied1.getLayoutParams();
				lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat
						(satisfactionSurvey.getNoverygood().replace("%", ""))) * 2;
				lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
				holder.rela_very_not_satisfied1.setLayoutParams(lp);
				holder.tv_vernot_satisfied_value.setText(satisfactionSurvey
						.getNoverygood());
				
				// The remaining bars follow the same steps, in the order dissatisfied, very
				// satisfied, average, satisfied. Each bar is paired with the text view that shows
				// the same string unmodified.
				lp = holder.rela_not_satisfied1.getLayoutParams();
				lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat
						(satisfactionSurvey.getNogood().replace("%", ""))) * 2;
				lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
				holder.rela_not_satisfied1.setLayoutParams(lp);
				holder.tv_not_satisfied_value.setText(satisfactionSurvey
						.getNogood());
				
				lp = holder.rela_very_satisfied1.getLayoutParams();
				lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat
						(satisfactionSurvey.getVerygood().replace("%", ""))) * 2;
				lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
				holder.rela_very_satisfied1.setLayoutParams(lp);
				holder.tv_very_satisfied_value.setText(satisfactionSurvey
						.getVerygood());
				
				lp = holder.rela_commonly1.getLayoutParams();
				lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat
						(satisfactionSurvey.getOk().replace("%", ""))) * 2;
				lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
				holder.rela_commonly1.setLayoutParams(lp);
				holder.tv_commonly_value.setText(satisfactionSurvey.getOk());
				lp = holder.rela_satisfied1.getLayoutParams();
				lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat(satisfactionSurvey.getGood().replace("%", ""))) * 2;
				lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
				holder.rela_satisfied1.setLayoutParams(lp);
				holder.tv_satisfied_value.setText(satisfactionSurvey.getGood());
				// The total is shown as the raw getNum value between the label and the unit, with
				// no parsing.
				holder.tv_suvey_totle_num.setText("调查总人数:"+ satisfactionSurvey.getNum()+"人");
			}
			return convertView;
		}

		/**
		 * Caches one row's views: the name, the total count, and five bars whose widths encode the
		 * percentages, each with a label showing the same value.
		 */
		private class ViewHolder {
			/* 员工姓名 */
			private TextView tv_employee_name;
			/* 非常不满意 */
			private TextView tv_vernot_satisfied_value;
			/* 不满意 */
			private TextView tv_not_satisfied_value;
			/* 一般 */
			private TextView tv_commonly_value;
			/* 满意 */
			private TextView tv_satisfied_value;
			/* 非常满意 */
			private TextView tv_very_satisfied_value;
			/* 调查总人数 */
			private TextView tv_suvey_totle_num;
			
			/**
			 * Their layout params are rewritten on every bind, so any width set in the row layout
			 * is replaced.
			 */
			private RelativeLayout rela_very_not_satisfied1;
			private RelativeLayout rela_not_satisfied1;
			private RelativeLayout rela_commonly1;
			private RelativeLayout rela_satisfied1;
			private RelativeLayout rela_very_satisfied1;
		}
	}
}
