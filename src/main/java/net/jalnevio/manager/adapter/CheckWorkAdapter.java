/*
 * Binds a list of CheckWork records to list rows, one inflated row per item. getView reuses a
 * recycled row when it is given one, and keeps that row's child views in a ViewHolder stored as
 * the row's tag. It then copies the record's send date, message, reply contents, result and sender
 * into the row. The record's handle flag chooses the handled text and icon. The adapter keeps the
 * same list it passes to the superclass, so changes to that list show on the next redraw.
 */
package net.jalnevio.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.CheckWork;
import net.jalnevio.managerClient.R;

public class CheckWorkAdapter extends RYBaseAdapter<CheckWork, View> {

	private Context context;
	/**
	 * Same list handed to the superclass; getView reads items from it directly by position.
	 */
	private List<CheckWork> list;

	public CheckWorkAdapter(Context context, List<CheckWork> list) {
		super(list, context);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Only a fresh row pays for inflation and the view lookups. A recycled row gets its holder
		// back from the tag, so the tag must be set before the row is returned.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.check_word_item, null);
			viewHolder.tv_checkwork_datetime = (TextView) convertView
					.findViewById(R.id.tv_checkwork_datetime);
			viewHolder.tv_checkwork_type = (TextView) convertView
					.findViewById(R.id.tv_checkwork_type);
			viewHolder.tv_checkwork_content = (TextView) convertView
					.findViewById(R.id.tv_checkwork_content);
			viewHolder.tv_checkwork_backdatetime = (TextView) convertView
					.findViewById(R.id.tv_checkwork_backdatetime);
			viewHolder.tv_checkwork_backcontent = (TextView) convertView
					.findViewById(R.id.tv_checkwork_backcontent);
			viewHolder.tv_checkwork_backishandle = (TextView) convertView
					.findViewById(R.id.tv_checkwork_backishandle);
			viewHolder.tv_checkwork_backresult = (TextView) convertView
					.findViewById(R.id.tv_checkwork_backresult);
			viewHolder.tv_checkwork_employee = (TextView) convertView
					.findViewById(R.id.tv_checkwork_employee);
			viewHolder.imagev_ishandle = (ImageView) convertView
					.findViewById(R.id.imagev_ishandle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// position must be within the list's size. A null element skips all binding, so the
		// recycled row keeps whatever it showed before.
		CheckWork checkWork = list.get(position);
		if (checkWork != null) {
			viewHolder.tv_checkwork_datetime.setText(checkWork.getSendDate()
					.toString());
			viewHolder.tv_checkwork_type.setText("");
			viewHolder.tv_checkwork_content
					.setText(checkWork.getMessageContent());
			viewHolder.tv_checkwork_backcontent.setText(checkWork.getContents());
			// 是否处理：True，False
			String isHandle = checkWork.getIsHandle();
			// Colour 0 is fully transparent, so any background left on a recycled row is cleared
			// before it is rebound.
			convertView.setBackgroundColor(0);
			// The flag is compared as text. "True" in any case shows the request date and the yes
			// icon. "False" in any case, or an empty string, shows an empty time and the no icon.
			// A null or any other value matches neither branch, so these three views keep their
			// earlier contents.
			if ("True".equalsIgnoreCase(isHandle)) {
				viewHolder.tv_checkwork_backdatetime.setText("处理时间:"
						+ checkWork.getRequestDate());
				viewHolder.tv_checkwork_backishandle.setText("是否处理:是");
				viewHolder.imagev_ishandle
						.setBackgroundResource(R.drawable.img_yes);
			} else if ("False".equalsIgnoreCase(isHandle) || "".equals(isHandle)) {
				viewHolder.tv_checkwork_backdatetime.setText("处理时间:");
				viewHolder.tv_checkwork_backishandle.setText("是否处理:否");
				viewHolder.imagev_ishandle
						.setBackgroundResource(R.drawable.img_no);
			}

			viewHolder.tv_checkwork_backresult.setText(checkWork.getResult());

			viewHolder.tv_checkwork_backcontent.setText(checkWork.getContents());
			viewHolder.tv_checkwork_employee.setText(checkWork.getSenderName());

		}
		return convertView;

	}

	/**
	 * Caches one row's child views so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	private class ViewHolder {
		TextView tv_checkwork_datetime;
		TextView tv_checkwork_type;
		TextView tv_checkwork_content;
		TextView tv_checkwork_backdatetime;
		TextView tv_checkwork_backcontent;
		TextView tv_checkwork_backishandle;
		TextView tv_checkwork_backresult;
		TextView tv_checkwork_employee;
		ImageView imagev_ishandle;

	}
}
