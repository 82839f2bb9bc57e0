/*
 * Dialog whose builder shows a DatePicker with a date and weekday label and confirm and cancel
 * buttons. The builder keeps the chosen year, month and day across create calls, starting at
 * today. Picker changes update those values and rebuild the yyyy-MM-dd text that getDate returns.
 * On confirm, a date after today is refused with a toast. Any other date dismisses the dialog,
 * tags the button view and calls the caller's listener.
 */
package net.jalnevio.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.managerClient.R;

public class DatePickDialog extends Dialog {

	public DatePickDialog(Context context) {
		super(context);
	}

	public DatePickDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private String message;

		private String positiveButtonText, time, cancelButtonText;
		private TextView txtv_prePersonNum;
		DatePicker date;
		private ImageView imgv_onOrOff;
		private StringBuilder st_data;
		View.OnClickListener positiveButtonClickListener;
		View.OnClickListener cancelButtonClickListener;
		Context context;
		/**
		 * With these defaults, the confirm button view always gets the tag "1" before the listener
		 * runs.
		 */
		boolean isPublish = true;
		int Data_year;
		int Data_month;
		int Data_day;
		/**
		 * Read once at construction, so the future-date check compares against that day even if
		 * the builder is kept past midnight.
		 */
		final Calendar c; // 当前时间
		int deskNum = 1;

		public Builder(Context context) {
			this.context = context;
			c = Calendar.getInstance(); // 当前时间
			Data_year = c.get(Calendar.YEAR);
			// Calendar months are 0-based, hence the +1 wherever the month is shown.
			Data_month = c.get(Calendar.MONTH);
			Data_day = c.get(Calendar.DAY_OF_MONTH);
		}

		/**
		 * Pads month and day to two digits: month index 2 becomes 03 and day 5 becomes 05.
		 */
		final void updatedatedisplay() {

			st_data = new StringBuilder().append(Data_year).append("-").append(Data_month + 1 < 10 ? "0" + (Data_month + 1) : (Data_month + 1))
					.append("-").append(Data_day < 10 ? "0" + Data_day : Data_day);

		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Valid only after updatedatedisplay has run on a picker change or on confirm; before that
		 * st_data is null.
		 */
		public String getDate() {
			return st_data.toString();
		}

		public Builder setPositiveButton(String positiveButtonText, android.view.View.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setCancelButton(String cancelButtonText, android.view.View.OnClickListener listener) {
			this.cancelButtonText = cancelButtonText;
			this.cancelButtonClickListener = listener;
			return this;
		}

		public DialogCancelConfirm create() {
			final DialogCancelConfirm dialog = new DialogCancelConfirm(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_datapick_cancel, null);

			dialog.setContentView(layout);
			dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			txtv_prePersonNum = (TextView) layout.findViewById(R.id.tv_datatext);
			date = (DatePicker) layout.findViewById(R.id.dp_datepacker);
			date.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
			// The label uses unpadded month and day, unlike getDate, and is set only here, so it
			// does not follow later picker changes.
			String dataShow = new StringBuilder(String.valueOf(Data_year)).append("-").append(Data_month+1).append("-").append(Data_day).toString();
			String weekShow = DateUtil.getWeek(dataShow);
			txtv_prePersonNum.setText(new StringBuilder(String.valueOf(dataShow)).append("   星期").append(weekShow).toString());
			// The picker opens on the last chosen date, because the fields outlive each created
			// dialog.
			date.init(Data_year, Data_month, Data_day, new DatePicker.OnDateChangedListener() {

				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					Data_year = year;
					Data_month = monthOfYear;
					Data_day = dayOfMonth;
					updatedatedisplay();
				}
			});

			Button cancelButton = (Button) layout.findViewById(R.id.btn_data_all);
			Button positiveButton = (Button) layout.findViewById(R.id.btn_data_confirm);
			if (positiveButtonText != null) {
				positiveButton.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Rebuilding here makes getDate valid even when the user confirms
							// without touching the picker.
							updatedatedisplay();
							date.clearFocus();
							// 用于判断是否大于当前日期
							String time = new StringBuilder(String.valueOf(c.get(Calendar.YEAR))).append("-").append(c.get(Calendar.MONTH)+1).append("-").append(c.get(Calendar.DAY_OF_MONTH)).toString();
							String timeInput = new StringBuilder(String.valueOf(Data_year)).append("-").append(Data_month+1).append("-").append(Data_day).toString();
							// A result of -1 is treated as the picked date lying after today.
							long operateTime = DateUtil.getDateDays(time, timeInput);
							//输入框如果大于当前日期，就提示不能大于当前日期
							if(operateTime == -1){
								Toast.makeText(context, "选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
							}else{
								// The dialog closes before the caller's listener runs, and it does
								// not close when the date is refused.
								dialog.dismiss();
								if (isPublish)
									v.setTag(String.valueOf(deskNum));
								else
									v.setTag("-1");
								positiveButtonClickListener.onClick(v);
							}
						}
					});
				}
			} else {
				// A button without text is hidden; a button with text but no listener stays
				// visible but does nothing.
				positiveButton.setVisibility(View.GONE);
			}

			if (cancelButtonText != null) {
				cancelButton.setText(cancelButtonText);
				if (cancelButtonClickListener != null) {
					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							cancelButtonClickListener.onClick(v);
						}
					});
				}
			} else {
				cancelButton.setVisibility(View.GONE);
			}
			// The message is applied only when one was set.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			}

			dialog.setContentView(layout);
			return dialog;
		}

	}
}
