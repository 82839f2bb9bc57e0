/*
 * Builds a full-size FrameLayout holding a caller's layout with the custom_toolbar layout inflated
 * on top of it, and keeps references to the toolbar's text and image slots. The caller uses
 * getContentView as the screen content and getToolBar for the toolbar. The slots start as the
 * layout defines them; the setters make a slot visible, fill it and return this so calls can be
 * chained.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.manager.R;

public class ToolBarHelper {

    private Context mContext;

    private LayoutInflater mInflater;

    private FrameLayout mContentView;

    private View mUserView;

    private Toolbar mToolBar;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvTitle;
    private ImageView ivRightLeft;
    private TextView tvRightLeft;


    /**
     * Read by index: position 0 feeds getBoolean(0) and position 1 feeds getDimension(1), so the
     * order must match those reads.
     */
    private static int[] ATTRS = {
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };


    public ToolBarHelper(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Order matters: the frame must exist before both inflations attach to it, and the user
        // view is added first so the later toolbar is drawn above it.
        initContentView();/*初始化内容view*/
        initUserView(layoutId);/*初始化子布局*/
        initToolBar();
    }

    private void initContentView() {
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(params);
    }

    private void initToolBar() {
        // With a non-null root, inflate attaches the toolbar to mContentView and returns that
        // frame, so the lookups below search the user view too; ids shared with the user layout
        // resolve to the user view's widget.
        View layout = mInflater.inflate(R.layout.custom_toolbar, mContentView);
        initToolBarContent(layout);

        mToolBar = (Toolbar) layout.findViewById(R.id.toolbar);
    }

    private void initUserView(int id) {
        // Inflated with no parent, so the XML root's layout params are dropped and replaced by the
        // params built here.
        mUserView = mInflater.inflate(id, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.MATCH_PARENT);
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(ATTRS);
        boolean windowActionBarOverlay = typedArray.getBoolean(0, false);
        // Falls back to 40dp converted by DensityUtil.dip2px when the theme lacks actionBarSize;
        // the float pixel size is truncated by the cast.
        int actionBarSize = (int) typedArray.getDimension(1, DensityUtil.dip2px(mContext, 40.0F));
        // The TypedArray must not be read after recycle, so both values are taken first.
        typedArray.recycle();
        // With an overlay theme the content starts at the top under the toolbar; otherwise a 56dp
        // bar at density 3 pushes it down 168 px.
        params.topMargin = windowActionBarOverlay ? 0 : actionBarSize;
        mContentView.addView(mUserView, params);
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Clears the start and end content insets so custom toolbar children reach the edges; it
        // is not called by the constructor.
        toolbar.setContentInsetsRelative(0,0);
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    private void initToolBarContent(View layout) {
        // The setters below use these fields without null checks, so each id must exist in
        // custom_toolbar.
        tvLeft = (TextView) layout.findViewById(R.id.tv_left);
        tvRight = (TextView) layout.findViewById(R.id.tv_right);
        ivLeft = (ImageView) layout.findViewById(R.id.iv_left);
        ivRight = (ImageView) layout.findViewById(R.id.iv_right);
        tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        ivRightLeft = (ImageView) layout.findViewById(R.id.iv_right_left);
        tvRightLeft = (TextView) layout.findViewById(R.id.tv_right_left);
    }

    public void setToolBarTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public ImageView getIvRightLeft() {
        return ivRightLeft;
    }
    public TextView getTvRightLeft() {
        return tvRightLeft;
    }

    /**
     * No method here hides a slot again once a setter shows it.
     */
    public ToolBarHelper setIvRightLeft(int resId) {
        ivRightLeft.setVisibility(View.VISIBLE);
        ivRightLeft.setImageResource(resId);
        return this;
    }

    public ToolBarHelper setLeftText(String content) {
        tvLeft.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the hidden left icon still takes its space.
        ivLeft.setVisibility(View.INVISIBLE);
        tvLeft.setText(content);
        return this;
    }

    public ToolBarHelper setRightText(String content) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(content);
        return this;
    }

    public ToolBarHelper setLeftIv(int resId) {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(resId);
        return this;
    }


    public ToolBarHelper setRightIv(int resId) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
        return this;
    }

    /**
     * Listener setters leave visibility unchanged, so pair them with the matching content setter.
     */
    public ToolBarHelper setTvLeftOnClickListener(View.OnClickListener onClickListener) {
        tvLeft.setOnClickListener(onClickListener);
        return this;
    }


    public ToolBarHelper setTvRightOnClickListener(View.OnClickListener onClickListener) {
        tvRight.setOnClickListener(onClickListener);
        return this;
    }


    public ToolBarHelper setIvLeftOnClickListener(View.OnClickListener onClickListener) {
        ivLeft.setOnClickListener(onClickListener);
        return this;
    }


    public ToolBarHelper setIvRightOnClickListener(View.OnClickListener onClickListener) {
        ivRight.setOnClickListener(onClickListener);
        return this;
    }

}
