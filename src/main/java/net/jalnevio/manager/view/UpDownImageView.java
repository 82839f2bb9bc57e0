/*
 * An image view that swaps between down and up arrow backgrounds on each tap, starting from down.
 * It registers itself as its own click listener and keeps any outside listener in a field, calling
 * that listener before the state flips.
 */
package net.jalnevio.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.jalnevio.managerClient.R;

public class UpDownImageView extends ImageView implements View.OnClickListener {

	public static final int DOWN = 0;
	public static final int UP = 1;
	
	private int flag = DOWN;
	private OnClickListener listener;
	
	
	public UpDownImageView(Context context) {
		super(context);
		init();
	}

	public UpDownImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UpDownImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		setBackgroundResource(R.drawable.icin_down);
		super.setOnClickListener(this);
	}
	
	/**
	 * A null listener is ignored, so an earlier listener cannot be removed this way.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		if(l != null){
			listener = l;
		}
	}
	
	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.onClick(v);
		}
		// The flip comes after the outside listener runs, so getFlag called inside that listener
		// still returns the old state.
		checkState();
	}
	
	private void checkState(){
		if(flag == DOWN){
			flag = UP;
		}else{
			flag = DOWN;
		}
		checkBackgroud();
	}
	
	private void checkBackgroud(){
		if(flag == DOWN){
			setBackgroundResource(R.drawable.icin_down);
		}else{
			setBackgroundResource(R.drawable.icin_upward);
		}
	}
	
	/**
	 * Returns DOWN (0) or UP (1).
	 */
	public int getFlag(){
		return flag;
	}
	
	
	
}
