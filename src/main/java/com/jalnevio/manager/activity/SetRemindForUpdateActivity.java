/*
 * Edits the reminder settings of one memorial-day entry received in the "data" extra and hands the
 * edited entry back to the caller. The entry can hold up to three reminders, chosen from six fixed
 * offsets, plus an optional custom date. onCreate reads the entry, and initView wires the toolbar,
 * the custom-date row and the list; setData builds the labels and their checked states from the
 * entry. Item clicks and the date dialog update the shared fields num, isCheckMap and date. The
 * confirm button runs collectionData, which writes those fields back into the entry and finishes
 * with the result.
 */
package com.jalnevio.manager.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.entity.MemorialDayEntity;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SetRemindForUpdateActivity extends BaseActivity {

	/**
	 * Row labels; a row's position is turned into a day offset by index2Enume.
	 */
	private List<String> mList;
	private MBaseAdapter<String> mAdapter;
	private ListView mListView;
	private RelativeLayout rl_custom_setting;
	private MemorialDayEntity.ContentBean.MemorialDayManageListEntityBean bean;
	protected static final String TAG = "SetRemindActivity";
	private boolean state = true;
	/**
	 * Checked state per list position; read when rows are bound and when the result is collected.
	 */
	private Map<Integer, Boolean> isCheckMap = new HashMap<>();
	private int[] indexs = new int[3];
	private TextView tv_custom_setting;
	/**
	 * Custom date as year-MM-dd; null or empty means none is set.
	 */
	private String date;
	/**
	 * Number of checked list rows; the list clicks and the custom-date row both check it against
	 * the limit of three.
	 */
	private int num;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_remind);
		// initView reads the entry straight away, so it must be present here.
		bean = (MemorialDayEntity.ContentBean.MemorialDayManageListEntityBean) getIntent().getSerializableExtra("data");
		initView();
	}

	@Override
	protected void initActionBar() {

	}

	/**
	 * Empties all three reminder slots, so collectionData can fill them from the first empty one.
	 */
	private void clearData() {
		bean.setRemindTime1Days(-1);
		bean.setRemindTime1("");
		bean.setRemindTime2Days(-1);
		bean.setRemindTime2("");
		bean.setRemindTime3Days(-1);
		bean.setRemindTime3("");
	}

	@Override
	protected void initData() {
	
	}

	private void setData() {
		mList = new ArrayList<>();
		mList.add("纪念日当天");
		mList.add("提前1天");
		mList.add("提前3天");
		mList.add("提前7天");
		mList.add("提前15天");
		mList.add("提前30天");

		mAdapter = new MBaseAdapter<String>(mList, this, R.layout.lv_item_choose_memorial_day) {

			@Override
			public void convert(ViewHolder viewHolder, String t) {
				viewHolder.setText(R.id.tv_state, t);
				CheckBox view = (CheckBox) viewHolder.getView(R.id.cb_select);
				// Every position gets an entry in isCheckMap in setData before the adapter is
				// attached, so this unboxing has a value.
				view.setChecked(isCheckMap.get(viewHolder.getPosition()));
			}

		};
		for (int i = 0 ; i< mList.size() ; i ++) {
			// Stored day offsets are turned back into positions; for example 7 days gives position
			// 3, which starts checked. Offsets missing from the table give -1, which matches no
			// row.
			if (enume2Str(bean.getRemindTime1Days()) == i || enume2Str(bean.getRemindTime2Days()) == i|| enume2Str(bean.getRemindTime3Days()) == i) {
				num++;
				isCheckMap.put(i, true);
			} else {
				isCheckMap.put(i, false);
			}
		}
	}

	private void initView() {
		getmToolBarHelper().setToolBarTitle("设置提醒");
		getmToolBarHelper().setRightText("确定").setTvRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				collectionData();
			}
		});
		mListView = (ListView)findViewById(R.id.lv_listview);
		rl_custom_setting = (RelativeLayout)findViewById(R.id.rl_custom_setting);
		tv_custom_setting = (TextView)findViewById(R.id.tv_custom_setting);
		if (! TextUtils.isEmpty(bean.getCustomTime())) {
			date = bean.getCustomTime();
			tv_custom_setting.setText(date);
		}
		rl_custom_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The custom date is blocked once three list rows are checked.
				if(num >= 3){
					ToastUtil.showShortToast(SetRemindForUpdateActivity.this,"最多选择三项！");
				}else{
					chooseDate();
				}
			}
		});
		setData();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			/**
			 * 
			 * @param parent 被点击的ListView
			 * @param view  点击的view
			 * @param position 点击的position
			 * @param id  
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CheckBox cbBox = (CheckBox) view.findViewById(R.id.cb_select);
				// The checkbox state before the toggle decides whether the count goes down or up.
				if(cbBox.isChecked()){
					if(num-1 < 0)
						return;
					num--;
				}else{
					if(num+1 > 3){
						ToastUtil.showShortToast(SetRemindForUpdateActivity.this,"最多选择三项！");
						return;
					}
					// A custom date takes one of the three slots, so only two list rows may be
					// checked while it is set.
					if(!TextUtils.isEmpty(date))
						if(num+1 >= 3){
							ToastUtil.showShortToast(SetRemindForUpdateActivity.this,"最多选择三项！");
							return;
						}
					num++;
				}
				if (cbBox.isChecked()) {
					cbBox.setChecked(false);
					indexs[num] = -1;
				} else {
					cbBox.setChecked(true);
					Integer day = index2Enume(position);
					
				}
				// Storing the new state keeps rebound rows and collectionData in step with the
				// click.
				isCheckMap.put(position, cbBox.isChecked());
				String toString = Arrays.toString(indexs);
				Log.i("mydata", "=========");
			}
		});

	}

	private void collectionData() {
		// isCustom is true only for a non-empty date; both branches copy the date across.
		if (!TextUtils.isEmpty(date)) {
			bean.setIsCustom(true);
			bean.setCustomTime(date);
		} else {
			bean.setIsCustom(false);
			bean.setCustomTime(date);
		}
		clearData();
		Set<Integer> keySet = isCheckMap.keySet();
		Integer day = 0;
		// Checked positions fill the slots in this map's iteration order, and any beyond three are
		// dropped.
		for (Integer integer : keySet) {
			Boolean isCheck = isCheckMap.get(integer);
			if (isCheck) {
				day = index2Enume(integer);
				if (day != -1) {
					// Slot emptiness is tested on the label that clearData set to "".
					if (TextUtils.isEmpty(bean.getRemindTime1())) {
						bean.setRemindTime1(mList.get(integer));
						bean.setRemindTime1Days(day);
					} else if (TextUtils.isEmpty(bean.getRemindTime2())) {
						bean.setRemindTime2(mList.get(integer));
						bean.setRemindTime2Days(day);
					} else if (TextUtils.isEmpty(bean.getRemindTime3())) {
						bean.setRemindTime3(mList.get(integer));
						bean.setRemindTime3Days(day);
					}
				}
			}
		}

		Intent intent = new Intent();
		intent.putExtra("data", bean);
		// -1 is the value of Activity.RESULT_OK.
		setResult(-1, intent);
		finish();
	}
	
	/**
	 * Maps a list position to its day offset, for example position 2 to 3 days; unknown positions
	 * give -1.
	 */
	private int index2Enume(int position) {
		int day = -1;
		switch (position) {
		case 0:
			day = 0;
			break;
		case 1:
			day = 1;
			break;
		case 2:
			day = 3;
			break;
		case 3:
			day = 7;
			break;
		case 4:
			day = 15;
			break;
		case 5:
			day = 30;
			break;
		default:
			break;
		}
		return day;
	}
	/**
	 * Inverse of index2Enume, for example 15 days to position 4; any other value, including the -1
	 * written by clearData, gives -1.
	 */
	private int enume2Str(int index) {
		int day = -1;
		switch (index) {
		case 0:
			day = 0;
			break;
		case 1:
			day = 1;
			break;
		case 3:
			day = 2;
			break;
		case 7:
			day = 3;
			break;
		case 15:
			day = 4;
			break;
		case 30:
			day = 5;
			break;
		default:
			break;
		}
		return day;
	}

	protected void chooseDate() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// No date-set listener is given; the positive button reads the picker itself.
		DatePickerDialog dialog = new DatePickerDialog(this, null, year, monthOfYear, dayOfMonth);
		dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i("mydata", "取消按钮");
				// Cancelling removes any custom date.
				date = null;
				tv_custom_setting.setText("");
			}
		});
		dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dili, int which) {
				DatePicker datePicker = dialog.getDatePicker();
				int year = datePicker.getYear();
				int monthOfYear = datePicker.getMonth();
				int dayOfMonth = datePicker.getDayOfMonth();
				// The picker's month starts at zero, so one is added; month and day are padded to
				// two digits, so month index 2 and day 5 give "-03-05".
				date = year + "-" + ((monthOfYear + 1 > 9) ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-"
						+ ((dayOfMonth > 9) ? dayOfMonth : ("0" + dayOfMonth));
				tv_custom_setting.setText(date);
			}
		});
		// Closing the dialog with back or by tapping outside also clears the date.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				date = null;
				tv_custom_setting.setText("");
			}
		});
		dialog.show();
	}
}
