/*
 * Popup menu that lays out string items in a grid sized to half the screen width and a fifth of
 * its height. Item clicks go through RootPopMenu's listener. notifyData swaps in a new item array
 * by building a fresh adapter.
 */
package net.jalnevio.manager.view;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import net.jalnevio.managerClient.R;

public class GridPopMenu extends RootPopMenu {
	private GridView gridView;
	protected ArrayAdapter<String> adapter;
	private Context context;
	public GridPopMenu(Context context, String[] days,int numColumns) {  
		super(context);
		this.context = context;
		gridView = new GridView(context);  
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final int width = wm.getDefaultDisplay().getWidth();    
		int height = wm.getDefaultDisplay().getHeight();  
		// Display size is read once here; for example, 1080x1920 gives a 540x384 popup.
		setWidth(width/2);      
		setHeight(height/5);      
		
		gridView.setGravity(Gravity.CENTER); 
		gridView.setNumColumns(numColumns);  
		gridView.setColumnWidth(20);
		gridView.setOnItemClickListener(this); 
		setOutsideTouchable(true);  
		setFocusable(true);   
		adapter = new ArrayAdapter<String>(context, R.layout.ry_datepop_lv_item, R.id.tv_date_pop_list_item, days);
		gridView.setAdapter(adapter);  
		setContentView(gridView);  
	}  
	
	protected void notifyData(String[] datas){
		adapter = new ArrayAdapter<String>(context, R.layout.ry_datepop_lv_item, R.id.tv_date_pop_list_item, datas);
		gridView.setAdapter(adapter);  
		setContentView(gridView);  
		
	}
	
	/**
	 * Reads through the grid's current adapter, so it reflects the latest notifyData array.
	 */
	@Override
	public String getItemStr(int postion) {
		return gridView.getItemAtPosition(postion).toString();
	}
}
