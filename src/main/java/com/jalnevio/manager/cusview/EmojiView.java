/*
 * Frame container that hosts the emoji library's FaceFragment. setListener adds the fragment into
 * this view, using the view's id, the first time it is called with a FragmentActivity context.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sqk.emojirelease.FaceFragment;

/**
 * 表情面板的容器：放入表情FaceFragment，选中的表情交给监听者（所在的Activity）写入输入框
 */
public class EmojiView extends FrameLayout {

    private FaceFragment faceFragment;

    public EmojiView(Context context) {
        super(context);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置表情点击监听，并放入表情面板
     * FaceFragment在onAttach时把所在的Activity作为监听者，所以listener应为所在的Activity
     */
    public void setListener(FaceFragment.OnEmojiClickListener listener) {
        // Repeat calls do nothing once the fragment exists. The listener argument is not passed
        // on. The view needs an id for the add to work, and a context that is not a
        // FragmentActivity leaves the panel empty.
        if (faceFragment == null && getContext() instanceof FragmentActivity) {
            faceFragment = FaceFragment.Instance();
            ((FragmentActivity) getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(getId(), faceFragment)
                    .commit();
        }
    }
}
