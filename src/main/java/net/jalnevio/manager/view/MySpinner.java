/*
 * Builds a dropdown-style control from a centered label and an arrow-styled RadioButton, with its
 * choices shown in an attached RootPopMenu. A tap toggles the arrow's checked state, and
 * onCheckedChanged opens or closes the menu to match. When the menu closes by any route, onDismiss
 * unchecks the arrow so the two stay in step. Picking an item stores its position and writes its
 * text to the label, and the label's TextWatcher then reports text and position to the
 * item-selected listener. Taps open nothing until setPopMenu has been called.
 */
package net.jalnevio.manager.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnevio.manager.utils.DensityUtil;
import net.jalnevio.managerClient.R;

public class MySpinner extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener, RootPopMenu.MyItemClickListener,
		TextWatcher {

	/**
	 * Its checked state tracks whether the menu should be showing; clicks reach this layout's
	 * onClick instead of the button.
	 */
	private RadioButton radioButton;
	private RootPopMenu popMenu;
	private OnItemSelectedListener itemSelectedListener;
	private OnSpinnerClickListener onSpinnerClickListener;
	private Context context;
	/**
	 * Read by afterTextChanged, so it has to be updated before the label text changes.
	 */
	private int selection;
	private String text;
	private int textColor;
	private TextView tvDes;
	private String spinnerCode;

	public interface OnItemSelectedListener {
		void onItemSelected(MySpinner mySpinner, String text, int selection);
	}
	
	public interface OnSpinnerClickListener{
		void onSpinnerClick(MySpinner mySpinner);
	}

	public OnSpinnerClickListener getOnSpinnerClickListener() {
		return onSpinnerClickListener;
	}

	public void setOnSpinnerClickListener(
			OnSpinnerClickListener onSpinnerClickListener) {
		this.onSpinnerClickListener = onSpinnerClickListener;
	}

	public String getSpinnerCode() {
		return spinnerCode;
	}

	public void setSpinnerCode(String spinnerCode) {
		this.spinnerCode = spinnerCode;
	}

	public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;
	}

	public int getSelection() {
		return selection;
	}

	public String getText() {
		return text;
	}



	public void setText(String text) {
		this.text = text;
		tvDes.setText(text);
	}



	/**
	 * Stores the position even without a menu. With a menu, the item's text goes through setText,
	 * which fires the selected listener; a null item string leaves the label as it was.
	 */
	public void setSelection(int selection) {
		this.selection = selection;
		if(popMenu == null){
			return;
		}
		String des = popMenu.getItemStr(selection);
		if(des == null){
			return;
		}
		setText(des);
	}



	public void setPopMenu(RootPopMenu popMenu) {
		this.popMenu = popMenu;
		popMenu.setOnDismissListener(this);
		popMenu.setItemClickListener(this);
	}

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		setOrientation(LinearLayout.HORIZONTAL);

		tvDes = new TextView(context);
		tvDes.setTextColor(getResources().getColor(R.color.black));
		tvDes.setTextSize(15);
		tvDes.setWidth(DensityUtil.dip2px(context, 120));
		tvDes.setGravity(Gravity.CENTER);
		setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.weight = 1f;

		tvDes.setLayoutParams(layoutParams);
		addView(tvDes);

		radioButton = new RadioButton(context);
		// Uses the same LayoutParams instance as the label, so both share weight 1 and centered
		// gravity.
		radioButton.setLayoutParams(layoutParams);
		radioButton.setClickable(false);
		radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		radioButton.setBackgroundResource(R.drawable.arrow_selector);
		radioButton.setWidth(30);
		radioButton.setOnCheckedChangeListener(this);
		addView(radioButton);

		setOnClickListener(this);
		// Every later label change, whether from setText, setSelection or a menu pick, is routed
		// to afterTextChanged.
		tvDes.addTextChangedListener(this);
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		tvDes.setTextColor(textColor);
	}

	@Override
	public void onClick(View v) {
		// Flipping the check state is what opens or closes the menu, via onCheckedChanged.
		if(radioButton.isChecked()){
			radioButton.setChecked(false);
		}else{
			radioButton.setChecked(true);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The click listener runs before the menu is read, so it can still swap the menu in with
		// setPopMenu.
		if (isChecked) {
			if(onSpinnerClickListener != null){
				onSpinnerClickListener.onSpinnerClick(this);
			}
			if (popMenu != null && !popMenu.isShowing()) {
				popMenu.showUp(this);
			}
		} else {
			// The isShowing checks avoid a second dismiss when onDismiss unchecks the arrow after
			// the menu has already closed.
			if (popMenu != null && popMenu.isShowing()) {
				popMenu.dismiss();
			}
		}
	}

	@Override
	public void onDismiss() {
		// Covers outside taps and item picks, which close the menu without going through onClick.
		radioButton.setChecked(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text is ignored, so clearing the label reports no selection.
		if (itemSelectedListener != null && !TextUtils.isEmpty(s)) {
			itemSelectedListener.onItemSelected(this, s.toString(), selection);
		}
	}

	@Override
	public void onItemClickListener(String itemStr, int position) {
		// Set before the text so the watcher reports the new position; a null item string updates
		// the position but leaves the text and label untouched.
		selection = position;
		if (tvDes != null && itemStr != null) {
			text = itemStr;
			tvDes.setText(itemStr);
			
		}
	}

}
