/*
 * Serves as the base for popup menus that report a chosen item's text and position to one
 * MyItemClickListener and then close. Subclasses supply getItemStr for lookups by position, and
 * onItemClick handles clicks from any AdapterView that registers this menu.
 */
package net.jalnevio.manager.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public abstract class RootPopMenu extends PopupWindow implements
		AdapterView.OnItemClickListener{
	
	protected MyItemClickListener itemClickListener;


	public interface MyItemClickListener{
		void onItemClickListener(String itemStr,int position);
	}

	public void setItemClickListener(MyItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public RootPopMenu(Context context) {
		super(context);
	}
	
	public void showDown(View anchor){
		this.showAsDropDown(anchor);
		
	}
	
	public void showUp(View anchor){
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Centers the popup horizontally over the anchor, with its bottom 10 px below the anchor's
		// top. For an anchor at x=100, 200 wide, and a popup 300 wide: x = 100 - (150 - 100) = 50.
		showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - (getWidth()/2-anchor.getWidth()/2), location[1] - getHeight()+10);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		// The text comes from the adapter item's toString, so the item at that position must be
		// non-null.
		String itemStr = adapter.getItem(position).toString();
		if(itemClickListener != null){
			itemClickListener.onItemClickListener(itemStr,position);
		}
		// Runs after the callback, so any OnDismissListener, such as MySpinner's, fires once the
		// choice is already stored.
		dismiss();
	}

	public abstract String getItemStr(int position);

}
