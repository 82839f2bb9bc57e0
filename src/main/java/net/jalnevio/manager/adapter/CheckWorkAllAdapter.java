/*
 * Shows one summary row per CheckWorkAll item: a date, an overall count pair and nine category
 * count pairs. Tapping one of the nine category areas opens CheckWorkActivity. getView writes each
 * pair as "G/Z" text and tags each tappable layout with the row position. One shared listener
 * reads that tag to find the row, and the view id to find the category. It builds the Intent from
 * the item's date, the category's title code, the employee code and the position, then calls
 * startActivityForResult with request code 0.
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

import net.jalnevio.manager.app.CheckWorkActivity;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.CheckWorkAll;
import net.jalnevio.managerClient.R;

public class CheckWorkAllAdapter extends RYBaseAdapter<CheckWorkAll, View> {

	/**
	 * Must be an Activity rather than a plain Context, because the click listener calls
	 * startActivityForResult on it.
	 */
	private Activity context;

	/**
	 * Same list given to the superclass; the listener reads dates from it by the position stored
	 * in each layout's tag.
	 */
	private List<CheckWorkAll> datelist;
	private String employeeCode;

	public CheckWorkAllAdapter(Activity context, List<CheckWorkAll> list,
							   String employeeCode) {
		super(list, context);
		this.context = context;
		this.datelist = list;
		this.employeeCode = employeeCode;

	}

	/**
	 * Sent as the flag extra when layout8 is tapped; layout9 sends the literal 2 instead.
	 */
	public static final int FLAG = 1;
	/**
	 * One listener instance serves all nine layouts in every row. It relies on getView having set
	 * each layout's tag to an Integer position, since the cast below fails on any other tag type.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent in = new Intent(context, CheckWorkActivity.class);
			int position = (Integer) v.getTag();
			// A tag holding a position at or past the list's end, possible after the list shrinks,
			// makes the tap do nothing.
			if (position < datelist.size()) {
				in.putExtra("dateTime", datelist.get(position).getDate());
				// Each layout id maps to a title code g01 to g09, and only layout8 and layout9
				// also add a flag extra. An id matching no case still starts the activity, but
				// with no title extra.
				switch (v.getId()) {
					case R.id.layout1:
						in.putExtra("title", "g01");
						break;
					case R.id.layout2:
						in.putExtra("title", "g02");
						break;
					case R.id.layout3:
						in.putExtra("title", "g03");
						break;
					case R.id.layout4:
						in.putExtra("title", "g04");
						break;
					case R.id.layout5:
						in.putExtra("title", "g05");
						break;
					case R.id.layout6:
						in.putExtra("title", "g06");
						break;
					case R.id.layout7:
						in.putExtra("title", "g07");
						break;
					case R.id.layout8:
						in.putExtra("title", "g08");
						in.putExtra("flag", CheckWorkAllAdapter.FLAG);
						break;
					case R.id.layout9:
						in.putExtra("title", "g09");
						in.putExtra("flag", 2);
						break;
				}
				in.putExtra("employeeCode", employeeCode);
				in.putExtra("position", position);
				// Request code 0 is the same for every category, so a result cannot be told apart
				// by request code alone; the extras carry the detail.
				context.startActivityForResult(in, 0);
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Inflation and the eighteen lookups happen only for a new row; a recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.check_work_all_item, null);
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.tv_birthday_count = (TextView) convertView
					.findViewById(R.id.tv_birthday_count);
			viewHolder.tv_run_off_count = (TextView) convertView
					.findViewById(R.id.tv_run_off_count);
			viewHolder.tv_card_balance_less_count = (TextView) convertView
					.findViewById(R.id.tv_card_balance_less_count);
			viewHolder.tv_amount_in_arearr_count = (TextView) convertView
					.findViewById(R.id.tv_amount_in_arearr_count);
			viewHolder.tv_card_overplus_times_count = (TextView) convertView
					.findViewById(R.id.tv_card_overplus_times_count);
			viewHolder.tv_huiyuanka_daoqi_count = (TextView) convertView
					.findViewById(R.id.tv_huiyuanka_daoqi_count);
			viewHolder.tv_waimaichanpin_tixing_count = (TextView) convertView
					.findViewById(R.id.tv_waimaichanpin_tixing_count);
			viewHolder.tv_appointment_count = (TextView) convertView
					.findViewById(R.id.tv_appointment_count);
			viewHolder.tv_visiting_count = (TextView) convertView
					.findViewById(R.id.tv_visiting_count);
			viewHolder.tv_all_count = (TextView) convertView
					.findViewById(R.id.tv_all_count);
			viewHolder.layout1 = (RelativeLayout) convertView
					.findViewById(R.id.layout1);
			viewHolder.layout2 = (RelativeLayout) convertView
					.findViewById(R.id.layout2);
			viewHolder.layout3 = (RelativeLayout) convertView
					.findViewById(R.id.layout3);
			viewHolder.layout4 = (RelativeLayout) convertView
					.findViewById(R.id.layout4);
			viewHolder.layout5 = (RelativeLayout) convertView
					.findViewById(R.id.layout5);
			viewHolder.layout6 = (RelativeLayout) convertView
					.findViewById(R.id.layout6);
			viewHolder.layout7 = (RelativeLayout) convertView
					.findViewById(R.id.layout7);
			viewHolder.layout8 = (RelativeLayout) convertView
					.findViewById(R.id.layout8);
			viewHolder.layout9 = (RelativeLayout) convertView
					.findViewById(R.id.layout9);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Fetched through the base adapter's getItem and cast, not read from datelist directly.
		CheckWorkAll checkWorkAll = (CheckWorkAll) this.getItem(position);
		if (checkWorkAll != null) {
			viewHolder.tv_date.setText(checkWorkAll.getDate());
			// 待处理数量和总数量
			viewHolder.tv_all_count.setText(checkWorkAll.getZg() + "/"
					+ checkWorkAll.getZz());
			// Each category shows its G value, a slash and its Z value. For example, getG01() of 3
			// and getZ01() of 10 give "3/10". Suffixes 01 to 09 match the title codes the listener
			// sends for layout1 to layout9.
			viewHolder.tv_birthday_count.setText(checkWorkAll.getG01() + "/"
					+ checkWorkAll.getZ01());
			viewHolder.tv_run_off_count.setText(checkWorkAll.getG02() + "/"
					+ checkWorkAll.getZ02());
			viewHolder.tv_card_balance_less_count.setText(checkWorkAll.getG03()
					+ "/" + checkWorkAll.getZ03());
			viewHolder.tv_amount_in_arearr_count.setText(checkWorkAll.getG04()
					+ "/" + checkWorkAll.getZ04());
			viewHolder.tv_card_overplus_times_count
					.setText(checkWorkAll.getG05() + "/"
							+ checkWorkAll.getZ05());
			viewHolder.tv_huiyuanka_daoqi_count.setText(checkWorkAll.getG06()
					+ "/" + checkWorkAll.getZ06());
			viewHolder.tv_waimaichanpin_tixing_count
					.setText(checkWorkAll.getG07() + "/"
							+ checkWorkAll.getZ07());
			viewHolder.tv_appointment_count.setText(checkWorkAll.getG08() + "/"
					+ checkWorkAll.getZ08());
			viewHolder.tv_visiting_count.setText(checkWorkAll.getG09() + "/"
					+ checkWorkAll.getZ09());
		}

		// Tags and the listener are set on every bind, outside the null check. A recycled row
		// therefore always reports its current position, not the one it was first inflated for.
		viewHolder.layout1.setTag(Integer.valueOf(position));
		viewHolder.layout1.setOnClickListener(click);

		viewHolder.layout2.setTag(Integer.valueOf(position));
		viewHolder.layout2.setOnClickListener(click);

		viewHolder.layout3.setTag(Integer.valueOf(position));
		viewHolder.layout3.setOnClickListener(click);

		viewHolder.layout4.setTag(Integer.valueOf(position));
		viewHolder.layout4.setOnClickListener(click);

		viewHolder.layout5.setTag(Integer.valueOf(position));
		viewHolder.layout5.setOnClickListener(click);

		viewHolder.layout6.setTag(Integer.valueOf(position));
		viewHolder.layout6.setOnClickListener(click);

		viewHolder.layout7.setTag(Integer.valueOf(position));
		viewHolder.layout7.setOnClickListener(click);

		viewHolder.layout8.setTag(Integer.valueOf(position));
		viewHolder.layout8.setOnClickListener(click);

		viewHolder.layout9.setTag(Integer.valueOf(position));
		viewHolder.layout9.setOnClickListener(click);

		return convertView;

	}

	/**
	 * Holds one row's nine count views, the overall count view and the nine tappable layouts, so
	 * each bind skips findViewById.
	 */
	public class ViewHolder {
		TextView tv_date;
		TextView tv_birthday_count;
		TextView tv_run_off_count;
		TextView tv_card_balance_less_count;
		TextView tv_amount_in_arearr_count;
		TextView tv_card_overplus_times_count;
		TextView tv_huiyuanka_daoqi_count;
		TextView tv_waimaichanpin_tixing_count;
		TextView tv_appointment_count;
		TextView tv_visiting_count;

		// 待处理跟总数量
		TextView tv_all_count;

		RelativeLayout layout1;
		RelativeLayout layout2;
		RelativeLayout layout3;
		RelativeLayout layout4;
		RelativeLayout layout5;
		RelativeLayout layout6;
		RelativeLayout layout7;
		RelativeLayout layout8;
		RelativeLayout layout9;

	}
}
