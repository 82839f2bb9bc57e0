/*
 * Works like the full check-work summary, but for five categories numbered 10 to 14. Each row
 * shows a date, the overall pair and five "G/Z" pairs, and tapping layout10 to layout14 opens
 * CheckRealTimeActivity. getView tags each tappable layout with the row position. The shared
 * listener turns the tapped view id into a title code g10 to g14 and adds the date, employee code
 * and position. It then calls startActivityForResult with request code 0, and no flag extra is
 * sent here.
 */
package net.jalnevio.manager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.jalnevio.manager.app.CheckRealTimeActivity;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.CheckWorkAll;
import net.jalnevio.managerClient.R;

public class CheckWorkRealTimeAdapter extends RYBaseAdapter<CheckWorkAll, View> {

	/**
	 * An Activity is required because the listener calls startActivityForResult on it.
	 */
	private Activity context;

	/**
	 * Same list given to the superclass; the listener looks up the tapped row's date here by the
	 * tagged position.
	 */
	private List<CheckWorkAll> datelist;
	private String employeeCode;

	public CheckWorkRealTimeAdapter(Activity context, List<CheckWorkAll> list,
									String employeeCode) {
		super(list, context);
		this.context = context;
		this.datelist = list;
		this.employeeCode = employeeCode;

	}

	public static final int FLAG = 1;
	/**
	 * Shared by all five layouts of every row; each must carry an Integer tag from getView or the
	 * cast below fails.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent in = new Intent(context, CheckRealTimeActivity.class);
			int position = (Integer) v.getTag();
			// Taps whose tagged position is at or past the list's end are ignored.
			if (position < datelist.size()) {
				in.putExtra("dateTime", datelist.get(position).getDate());
				// An id outside layout10 to layout14 still starts the activity, but with no title
				// extra.
				switch (v.getId()) {
					case R.id.layout10:
						in.putExtra("title", "g10");
						break;
					case R.id.layout11:
						in.putExtra("title", "g11");
						break;
					case R.id.layout12:
						in.putExtra("title", "g12");
						break;
					case R.id.layout13:
						in.putExtra("title", "g13");
						break;
					case R.id.layout14:
						in.putExtra("title", "g14");
						break;

				}
				in.putExtra("employeeCode", employeeCode);
				in.putExtra("position", position);
				context.startActivityForResult(in, 0);
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Rows are inflated from R.layout.activity_checkwork_realtime; every id looked up
			// below must exist in that layout, or its holder field stays null.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_checkwork_realtime, null);
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.tv_1_count = (TextView) convertView
					.findViewById(R.id.tv_1_count);
			viewHolder.tv_2_count = (TextView) convertView
					.findViewById(R.id.tv_2_count);
			viewHolder.tv_3_count = (TextView) convertView
					.findViewById(R.id.tv_3_count);
			viewHolder.tv_4_count = (TextView) convertView
					.findViewById(R.id.tv_4_count);
			viewHolder.tv_5_count = (TextView) convertView
					.findViewById(R.id.tv_5_count);
			viewHolder.tv_all_count = (TextView) convertView
					.findViewById(R.id.tv_all_count);
			viewHolder.layout10 = (RelativeLayout) convertView
					.findViewById(R.id.layout10);
			viewHolder.layout11 = (RelativeLayout) convertView
					.findViewById(R.id.layout11);
			viewHolder.layout12 = (RelativeLayout) convertView
					.findViewById(R.id.layout12);
			viewHolder.layout13 = (RelativeLayout) convertView
					.findViewById(R.id.layout13);
			viewHolder.layout14 = (RelativeLayout) convertView
					.findViewById(R.id.layout14);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CheckWorkAll checkWorkAll = (CheckWorkAll) this.getItem(position);
		if (checkWorkAll != null) {
			viewHolder.tv_date.setText(checkWorkAll.getDate());
			// 待处理数量和总数量
			viewHolder.tv_all_count.setText(checkWorkAll.getZg() + "/"
					+ checkWorkAll.getZz());
			// tv_1_count to tv_5_count show the pairs for suffixes 10 to 14 in order, so
			// tv_1_count goes with title g10. For example, getG10() of 2 and getZ10() of 5 give
			// "2/5".
			viewHolder.tv_1_count.setText(checkWorkAll.getG10() + "/"
					+ checkWorkAll.getZ10());
			viewHolder.tv_2_count.setText(checkWorkAll.getG11() + "/"
					+ checkWorkAll.getZ11());
			viewHolder.tv_3_count.setText(checkWorkAll.getG12() + "/"
					+ checkWorkAll.getZ12());
			viewHolder.tv_4_count.setText(checkWorkAll.getG13() + "/"
					+ checkWorkAll.getZ13());
			viewHolder.tv_5_count.setText(checkWorkAll.getG14() + "/"
					+ checkWorkAll.getZ14());
		}

		// Rebound on every call so a recycled row's layouts carry the current position, not the
		// one from their first use.
		viewHolder.layout10.setTag(Integer.valueOf(position));
		viewHolder.layout10.setOnClickListener(click);

		viewHolder.layout11.setTag(Integer.valueOf(position));
		viewHolder.layout11.setOnClickListener(click);

		viewHolder.layout12.setTag(Integer.valueOf(position));
		viewHolder.layout12.setOnClickListener(click);

		viewHolder.layout13.setTag(Integer.valueOf(position));
		viewHolder.layout13.setOnClickListener(click);

		viewHolder.layout14.setTag(Integer.valueOf(position));
		viewHolder.layout14.setOnClickListener(click);

		return convertView;

	}

	/**
	 * Caches the date view, the overall count, five category counts and five tappable layouts of
	 * one row.
	 */
	public class ViewHolder {
		TextView tv_date;
		// 待处理跟总数量
		TextView tv_all_count;
		TextView tv_1_count;
		TextView tv_2_count;
		TextView tv_3_count;
		TextView tv_4_count;
		TextView tv_5_count;
		RelativeLayout layout10;
		RelativeLayout layout11;
		RelativeLayout layout12;
		RelativeLayout layout13;
		RelativeLayout layout14;

	}
}
