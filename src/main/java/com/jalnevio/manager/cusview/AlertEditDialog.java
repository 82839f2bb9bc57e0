/*
 * Builds a text-input variant of the shared AlertDialog. builder() inflates an edit layout, binds
 * the inherited title, message, button and divider views and hides them all, keeps the EditText,
 * wraps the view in a Dialog and sizes its background. builder() must run before getContent(),
 * because etContent is only assigned there.
 */
package com.jalnevio.manager.cusview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;

/**
 * 输入框
 *
 */
public class AlertEditDialog extends AlertDialog {

    private EditText etContent;
    public AlertEditDialog(Context context) {
        super(context);
    }

    /**
     * @see AlertDialog#builder()
     */
    @Override
    public AlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_edit,null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        // Every optional part starts hidden and stays hidden unless other code makes it visible.
        txt_title = (TextView) view.findViewById(R.id.txt_title);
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
        etContent = (EditText) view.findViewById(R.id.et_content);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public String getContent(){
        // Returns the typed text as-is, without trimming; an empty box gives an empty string.
        return etContent.getText().toString();
    }

}
