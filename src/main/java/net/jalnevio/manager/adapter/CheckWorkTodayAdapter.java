/*
 * Binds each ToDayEntity to one row view, filling eight text fields with its date, member, time,
 * employee, project, equipment, room and memo.
 */
package net.jalnevio.manager.adapter;

import android.content.Context;

import java.util.List;

import net.jalnevio.manager.domain.ToDayEntity;
import net.jalnevio.managerClient.R;

public class CheckWorkTodayAdapter extends MBaseAdapter<ToDayEntity> {

	public CheckWorkTodayAdapter(List<ToDayEntity> datas, Context context,
			int layoutId) {
		super(datas, context, layoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, ToDayEntity data) {
		// The date-time is set as given, without a label in front.
		viewHolder.setText(R.id.tv_checkwork_datetime, data.getDateTime());
		// Each label is joined to its value by string concatenation, so a null getter result shows
		// as the text null after the label.
		viewHolder.setText(R.id.tv_customer_name, "会员：" + data.getMemberName());
		viewHolder.setText(R.id.tv_customer_time, "预约时间：" + data.getReservationTime());
		viewHolder
				.setText(R.id.tv_customer_employee, "预约员工：" + data.getEmployeeName());
		viewHolder.setText(R.id.tv_customer_project, "预约项目：" + data.getUnitName());
		viewHolder.setText(R.id.tv_customer_equipment, "需要设备：" + data.getEquipment());
		viewHolder.setText(R.id.tv_customer_room, "需要房间：" + data.getRoom());
		viewHolder.setText(R.id.tv_customer_beizhu, "备注" + data.getMemo());
	}

}
