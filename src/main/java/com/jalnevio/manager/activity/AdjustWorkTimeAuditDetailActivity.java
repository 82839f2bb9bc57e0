/*
 * Shows one shift-change request passed in the intent and, if it is not yet reviewed, lets the
 * reviewer choose pass or reject and save. initActionBar reads the request and the isAudited flag
 * and wires the save action. initLayout later reads entity, so initActionBar must run before
 * initData. Reviewed requests show their result and reviewer with saving hidden. Saving sends the
 * apply code and chosen state, and on success a dialog closes the screen.
 */
package com.jalnevio.manager.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.ApplyDutyInfoEntity;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_adjust_work_time_audit_detail)
/*
 * 调班申请审核明细
 */
public class AdjustWorkTimeAuditDetailActivity extends BaseActivity {

	private ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean entity;
	private boolean isAudited;

	@ViewInject(R.id.tv_adjust_check)
	private TextView tv_adjust_check; //审核人

	@ViewInject(R.id.tv_adjust_time)
	private TextView tv_adjust_time; //时间

	@ViewInject(R.id.tv_adjust_person)
	private TextView tv_adjust_person; //调换人

	@ViewInject(R.id.tv_adjust_shift)
	private TextView tv_adjust_shift; //当前班次

	@ViewInject(R.id.tv_state)
	private TextView tv_state;

	@ViewInject(R.id.iv_left_yes)
	private ImageView iv_left;

	@ViewInject(R.id.iv_right_no)
	private ImageView iv_right;

	@ViewInject(R.id.tv_adjust_change_type)
	private TextView tv_adjust_change_type; //换班类型

	@ViewInject(R.id.tv_adjust_changer)
	private TextView tv_adjust_changer; //可调换人

	@ViewInject(R.id.tv_adjust_changer_type)
	private TextView tv_adjust_changer_type; //可调换人班次

	@ViewInject(R.id.rl_check)
	private RelativeLayout rl_check;

	@ViewInject(R.id.tv_adjust_type)
	private TextView tv_adjust_type; //调班申请类型

	// 可调换人
	@ViewInject(R.id.ll_adjust_change_person)
	private LinearLayout ll_adjust_change_person;
	// 班次为
	@ViewInject(R.id.ll_adjust_change_type)
	private LinearLayout ll_adjust_change_type;

	/**
	 * Becomes 1 once either button is tapped and never goes back. submit uses it only to know a
	 * choice exists, while state carries the choice itself.
	 */
	private int flag = -1;// -1 表示尚未选择通过或未通过

	/**
	 * true means pass and false means reject. It only counts once flag is 1.
	 */
	private boolean state;

	@Override
	protected void initData() {
		initView();
		initLayout();
	}

	@Override
	protected void initActionBar() {
		entity = (ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean) getIntent().getSerializableExtra("entity");
		isAudited = getIntent().getBooleanExtra("isAudited", false);

		// The name suffix is added only when present. Example: a name "A" gives the title
		// "调班申请审核-A", and an empty name leaves the bare title.
		String s = TextUtils.isEmpty(entity.getOldEmployeeName()) ? "" : "-" + entity.getOldEmployeeName();
		getmToolBarHelper().setToolBarTitle("调班申请审核" + s);
		getmToolBarHelper().getTvTitle().setTextSize(16.0f);
		getmToolBarHelper().setRightText("保存");
		// This save action is hidden again in initLayout for requests already reviewed.
		getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit(v);
			}
		});
	}

	protected void submit(View v) {
		// Saving is refused until pass or reject has been picked.
		if(flag == -1){
			ToastUtil.showShortToast(this,"请选择通过或者未通过");
		}else {
			HttpUtils.ExamineChangeDutyInfo(entity.getApplyCode(),state, new PzfwCommonCallback<String>(AdjustWorkTimeAuditDetailActivity.this, true) {
				@Override
				protected void onSuccessResult(String o) {
					showMessageForBtOverDialog();
				}

				@Override
				public boolean isShowToast() {
					return true;
				}
			});
		}

	}

	// 保存成功后弹出提示框，点击后关闭页面
	private void showMessageForBtOverDialog() {
		// The screen closes only when the user taps the dialog, not as soon as the save succeeds.
		DialogUtils.createMessageIOSDialog(AdjustWorkTimeAuditDetailActivity.this, "保存成功", new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initView() {

	}

	private void initLayout() {

		// 当前时间点
		tv_adjust_time.setText(entity.getChangeDutyTime());

		//当前人信息
		tv_adjust_person.setText(entity.getOldEmployeeName());

		//当前班次
		tv_adjust_shift.setText(entity.getOldWorkShiftName());

		// Reviewed requests are read-only: they show the stored result and reviewer instead of the
		// choice buttons.
		if (isAudited) {
			// 隐藏保存按钮
			getmToolBarHelper().getTvRight().setVisibility(View.GONE);

			// 已审核显示审核结果
			tv_state.setVisibility(View.VISIBLE);

			if (entity.isIsExamine()) {
				tv_state.setText("已通过");
				tv_state.setTextColor(Color.parseColor("#41b94c"));
			} else {
				tv_state.setText("未通过");
				tv_state.setTextColor(Color.parseColor("#e03a14"));
			}

			// 审核人
			tv_adjust_check.setText(entity.getExamineEmployeeName());
		} else {
			// 显示审核按钮
            iv_left.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);

            //初始化两个按钮的状态
			iv_left.setBackgroundResource(R.drawable.btn_no_new);
			iv_right.setBackgroundResource(R.drawable.btn_no_new1);

            iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing pass sets state true and resets the other button's look, so only
                    // one button appears selected. Repeated taps just reapply the same values.
                    flag = 1;
                    state = true;
					iv_left.setBackgroundResource(R.drawable.btn_pass);
					iv_right.setBackgroundResource(R.drawable.btn_no_new1);
                }
            });
            iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
					flag = 1;
					state = false;
					iv_right.setBackgroundResource(R.drawable.btn_no_pass);
					iv_left.setBackgroundResource(R.drawable.btn_no_new);
                }
            });

			// Pending requests show an in-review status, and the reviewer row is hidden because no
			// reviewer exists yet.
			tv_state.setText("审核中");
			tv_state.setTextColor(Color.parseColor("#12a8f5"));

			// 审核人
			rl_check.setVisibility(View.GONE);
		}

		// A swap with another employee shows that person and their shift. Otherwise only the new
		// shift name is shown, in the shift-change row.
		if (entity.isIsChangeEmployeeDuty()) {
			ll_adjust_change_person.setVisibility(View.VISIBLE);
			ll_adjust_change_type.setVisibility(View.GONE);
			tv_adjust_type.setText("与人换班");

			// 可调换人
			tv_adjust_changer.setText(entity.getNewEmployeeName());
			// 可调换人班次
			tv_adjust_changer_type.setText(entity.getNewWorkShiftName());
		} else {
			ll_adjust_change_person.setVisibility(View.GONE);
			ll_adjust_change_type.setVisibility(View.VISIBLE);
			tv_adjust_type.setText("班次调换");

			// 换班类型
			tv_adjust_change_type.setText(entity.getNewWorkShiftName());
		}
	}
}
