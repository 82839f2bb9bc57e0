/*
 * Builds a bottom option sheet entirely in code. Callers add items, call builder to create the
 * dialog with an empty option area and a cancel row, then call show, which fills the option area
 * from the item list. builder must run before show, because show uses the dialog and layout that
 * builder creates. Items added after builder still appear, since rows are only made at show time.
 * Clicking an item passes its 1-based position to that item's listener and then dismisses the
 * dialog.
 */
package com.jalnevio.manager.cusview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单（仿iOS ActionSheet）：
 * new ActionSheetDialog(context).addSheetItem(...).builder().show()
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    /**
     * Kept in insertion order; the position reported to a listener is its index here plus one.
     */
    private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * 添加一个选项
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 创建对话框：选项区和"取消"按钮，宽度铺满，显示在底部
     */
    public ActionSheetDialog builder() {
        // Sizes are in dp and converted with the screen density. At density 2.0, the 8 dp padding
        // is 16 px and the 45 dp rows are 90 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * density);
        root.setPadding(padding, padding, padding, padding);

        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        lLayout_content.setBackgroundColor(Color.WHITE);
        root.addView(lLayout_content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel row sits outside the option list and only dismisses the dialog; it calls no
        // item listener.
        TextView txt_cancel = createItemView("取消", "#037BFF");
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density));
        cancelParams.topMargin = padding;
        root.addView(txt_cancel, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The transparent window background leaves only the white rows and the padding gap
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        // Width MATCH_PARENT with x and y of 0 makes the sheet span the screen, flush with the
        // bottom-left corner.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    /**
     * 放入选项后显示
     */
    public void show() {
        // Rows are rebuilt on every show, so showing again after adding items lists the new ones.
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Clearing first keeps repeated show calls from stacking duplicate rows.
        lLayout_content.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Positions start at 1: the first added item reports 1, and the third reports 3.
            final int index = i + 1;
            final SheetItem sheetItem = sheetItemList.get(i);
            TextView textView = createItemView(sheetItem.name, sheetItem.color.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called with no null check, so every item added must have
                    // one. It runs before the dialog is dismissed.
                    sheetItem.itemClickListener.onClick(index);
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density)));
        }
    }

    /**
     * Shared by option rows and the cancel row: 18 sp centered text on white. The color must be a
     * string Color.parseColor accepts, such as "#037BFF", or it throws IllegalArgumentException.
     */
    private TextView createItemView(String text, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor(color));
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Each constant carries a hex color string used as the row text color. getName returns that
     * string, not the constant's name.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
