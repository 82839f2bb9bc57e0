/*
 * Binds forum title rows: the base adapter inflates lv_item_forum for each item and calls convert,
 * which fills the title and date views from one GetForumTitle.
 */
package net.jalnevio.manager.adapter;

import android.content.Context;

import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

import net.jalnevio.manager.domain.GetForumTitle;
import net.jalnevio.managerClient.R;

/**
 * 论坛标题列表
 */
public class ForumAdapter extends MBaseAdapter<GetForumTitle> {

	public ForumAdapter(Context context, List<GetForumTitle> list) {
		// The base constructor takes the list first, then the context, then the row layout.
		super(list, context, R.layout.lv_item_forum);
	}

	@Override
	public void convert(ViewHolder viewHolder, GetForumTitle forumTitle) {
		viewHolder.setText(R.id.tv_hot_title, forumTitle.getTitle());
		viewHolder.setText(R.id.tv_hot_date, forumTitle.getAddDate());
	}
}
