/*
 * Base for iOS-style alerts inflated from view_alertdialog. The constructor reads the default
 * display. builder inflates the layout, hides the title, message, both buttons and the divider,
 * and sets the background to 85% of the screen width. show displays the result. The views are
 * protected so subclasses can fill and reveal them after builder. builder must be called before
 * show, since show uses the dialog builder creates.
 */
package com.jalnevio.manager.cusview;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;

/**
 * 仿iOS的对话框：标题、内容、确定/取消按钮，宽度为屏幕的85%
 */
public class AlertDialog {

    protected Context context;
    protected Dialog dialog;
    protected LinearLayout lLayout_bg;
    protected TextView txt_title;
    protected TextView txt_msg;
    protected Button btn_neg;
    protected Button btn_pos;
    protected ImageView img_line;
    /**
     * Read once in the constructor; builder uses its width to size the background.
     */
    protected Display display;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 创建对话框布局
     */
    public AlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts hidden, so only the parts a caller explicitly makes visible appear.
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
