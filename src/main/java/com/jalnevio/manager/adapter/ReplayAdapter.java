/*
 * Binds each reply of a shared item to a list row. The row shows the replier's name, the
 * receiver's name when the reply is addressed to someone, and the reply content rendered through
 * EmojiUtil.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.EmojiUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.io.IOException;
import java.util.List;

public class ReplayAdapter extends MBaseAdapter<SharedDataEntity.ContentBean.ReplyListBean> {
    public ReplayAdapter(List<SharedDataEntity.ContentBean.ReplyListBean> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, SharedDataEntity.ContentBean.ReplyListBean replyListBean) {
        TextView tvReceive = (TextView) viewHolder.getView(R.id.tv_receive);
        // An empty or null receive code hides the receiver view; both branches set visibility
        // because a reused row could otherwise keep the previous reply's state.
        if(TextUtils.isEmpty(replyListBean.getReceiveCode())){
            tvReceive.setVisibility(View.GONE);
        }else {
            tvReceive.setText(replyListBean.getReceiveName());
            tvReceive.setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.tv_replay, replyListBean.getReplyName());
        TextView textView = (TextView) viewHolder.getView(R.id.tv_content);
        // toString on the reply content throws NullPointerException if it is null; an IOException
        // from the emoji handling is only printed, and the text view keeps whatever it showed
        // before.
        try {
            EmojiUtil.handlerEmojiText(textView, replyListBean.getReplyContent().toString(), getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
