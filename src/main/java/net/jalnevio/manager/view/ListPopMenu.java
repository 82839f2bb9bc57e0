/*
 * Popup menu that shows string items in a list inside an inflated layout with a drawable
 * background. It can open below an anchor or centred above it. Item clicks go to RootPopMenu's
 * listener, and getItemStr reads each item's text back from the list.
 */
package net.jalnevio.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.jalnevio.managerClient.R;

/**
 * 弹出框列表
 * 
 */
@SuppressLint("NewApi")
public class ListPopMenu extends RootPopMenu {

	private ListView listv_pop;

	public ListPopMenu(Context context, String[] dates) {
		super(context);

		View rootView = LayoutInflater.from(context).inflate(
				R.layout.list_pop_menu, null);

		listv_pop = (ListView) rootView.findViewById(R.id.listv_pop);

		setFocusable(true);
		setOutsideTouchable(true);
		// Lets the root view take focus so that the key listener below receives the back key.
		rootView.setFocusableInTouchMode(true);

		rootView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				boolean flag = true;

				// Back closes the popup and consumes the event; other keys return false so normal
				// handling continues.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					setFocusable(true);
					dismiss();
				} else {
					flag = false;
				}
				return flag;
			}
		});

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		// On a 1080x1920 display this gives a 432x548 popup, since the fractional part is dropped.
		setWidth((int) (width / 2.5));
		setHeight((int) (height / 3.5));
		setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.layout_yuanjiao));

		listv_pop.setOnItemClickListener(this);
		listv_pop.setAdapter(new ArrayAdapter<String>(context,
				R.layout.ry_datepop_lv_item, R.id.tv_date_pop_list_item, dates));

		setContentView(rootView);

	}

	@Override
	public void showDown(View anchor) {
		showAsDropDown(anchor);
	}

	@Override
	public void showUp(View anchor) {
		// Centres the popup over the anchor and places its bottom 20 px below the anchor's top; a
		// 432-wide popup over a 100-wide anchor at x 300 starts at x 134.
		final int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]
				- (getWidth() / 2 - anchor.getWidth() / 2), location[1]
				- getHeight() + 20);
	}

	@Override
	public String getItemStr(int postion) {
		// Reads the item from the list's adapter at the clicked position.
		return listv_pop.getItemAtPosition(postion).toString();
	}
}
