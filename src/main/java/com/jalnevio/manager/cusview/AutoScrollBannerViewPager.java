/*
 * Shows a paged image banner with a row of indicator dots and turns pages automatically.
 * setAdapter stores the banner list, installs an adapter that reports Integer.MAX_VALUE pages and
 * maps each position to list index position % size, builds one dot per banner, and starts the
 * timer. A Handler message loop moves the pager forward one page every interval milliseconds and
 * posts itself again. A user drag or a finger held on an image pauses the loop, and the loop
 * resumes when the drag settles or the finger lifts. Each page change moves the enabled state to
 * the matching dot.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.LunboLinkUrlWeb;
import com.jalnevio.manager.entity.AdvertInfoListAPIEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动滚动的baner控件
 */
public class AutoScrollBannerViewPager extends FrameLayout {

    private ViewPager mViewPager;
    private LinearLayout mLlPoints;
    /**
     * One dot per banner, in list order, so a dot index equals a list index; setAdapter clears and
     * rebuilds it.
     */
    private List<ImageView> listPoints = new ArrayList<>();
    private List<AdvertInfoListAPIEntity.ContentBean.BannerListBean> listBeen;
    /**
     * Each message advances one page and schedules the next after interval, so the loop runs until
     * stopScroll removes the pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            handler.sendEmptyMessageDelayed(0, interval);
        }
    };
    /**
     * Set when a drag begins, so only the idle state that ends a user drag restarts the loop, not
     * the idle state after an automatic page turn.
     */
    private boolean isDragging = false;
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private int interval = 2000;

    /**
     * Raw pager position of the last selected page, not a list index; it is reduced modulo the
     * list size when used.
     */
    private int prePointIndex;

    private GestureDetector mGestureDetector;

    public AutoScrollBannerViewPager(Context context) {
        super(context);
        init(context);
    }

    public AutoScrollBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
        addView(view);

        mGestureDetector = new GestureDetector(getContext(),mOnGestureListener);
        initView(view);
    }

    private void initView(View view) {
        // Both ids must exist in layout_banner, because later methods use these views without null
        // checks.
        mViewPager = (ViewPager) view.findViewById(R.id.vp_banner);
        mLlPoints = (LinearLayout) view.findViewById(R.id.ll_points);
    }

    /**
     * Calling it again rebuilds the adapter and the dots and restarts the timer; an empty list
     * gives zero pages and no dots.
     */
    public void setAdapter(List<AdvertInfoListAPIEntity.ContentBean.BannerListBean> listBeen) {
        if (listBeen == null) {
            throw new NullPointerException("AutoScrollBannerViewPager set Adapter listBeen is null");
        }
        this.listBeen = listBeen;
        initViewPager();
        initPoints();
    }

    //设置轮播的图片
    private void initViewPager() {
        PosterPagerAdapter adapter = new PosterPagerAdapter();
        mViewPager.setAdapter(adapter);

        // Starts deep inside the virtual range so the user can also swipe backwards: with 3
        // banners this is 30000, and 30000 % 3 = 0 shows the first banner. The page listener is
        // attached after this jump, so it causes no dot update, and dot 0 starts enabled to match.
        mViewPager.setCurrentItem(listBeen.size() * 10000);
        // start clears any pending message before posting, so repeated setAdapter calls never
        // stack two loops.
        start();
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 请求父布局不要拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    //停止自动滚动
    private void stopScroll() {
        // A null token removes every pending message on this handler, which cancels the next page
        // turn.
        handler.removeCallbacksAndMessages(null);
    }

    //开始自动滚动
    private void startScroll() {
        // Clearing first keeps at most one advance pending, so calling start twice does not double
        // the speed.
        stopScroll();
        handler.sendEmptyMessageDelayed(0, interval);
    }

    public void stop() {
        stopScroll();
    }

    public void start() {
        startScroll();
    }

    private void initPoints() {
        listPoints.clear();
        mLlPoints.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp.
        lp.setMargins(8, 15, 8, 15);

        for (int i = 0; i < listBeen.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setLayoutParams(lp);
            point.setBackgroundResource(R.drawable.viewpager_points_selector);
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
            }
            listPoints.add(point);
            mLlPoints.addView(point);
        }
    }

    /**
     * 页面改变监听器
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Repeated on every scroll frame, including automatic turns, so the parent keeps
            // leaving the gesture to the pager.
            mViewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(int position) {
            //设置当前的小圆点
            int curindex = position % listBeen.size();
            int preIndex = prePointIndex % listBeen.size();
            listPoints.get(curindex).setEnabled(true);
            listPoints.get(preIndex).setEnabled(false);
            prePointIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag pauses the loop, and it resumes a full interval after the page settles.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isDragging = true;
                stopScroll();
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (isDragging) {
                    isDragging = false;
                    startScroll();
                }
            }
        }
    }

    /**
     * 复写OnTouchListener，过滤掉滑动状态，让ScrollView可以正常滑动。
     */
    class SrcollTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.i("mydata", "event--" + event.getAction());

            switch (event.getAction()) {
                //当手指按住屏幕
                case MotionEvent.ACTION_DOWN:
                    // Holding a finger on an image pauses the loop; lifting it or a cancelled
                    // gesture restarts it with a full interval.
                    stopScroll();
                    break;
                //当手指离开屏幕
                case MotionEvent.ACTION_UP:
                    startScroll();
                    break;
                case MotionEvent.ACTION_CANCEL://事件被上层拦截
                    startScroll();
                    break;
            }
            // Returning false leaves the event to the click listener and the pager.
            return false;
        }
    }

    private GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports the scroll as handled only when it is mostly horizontal.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                return true;
            }
            return false;
        }
    };
    class PosterPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A non-empty list gives a practically endless page count for looping; an empty list
            // gives 0, which keeps the modulo in instantiateItem from running.
            return listBeen.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            // Uses the same position % size mapping as the dots; final so the click listener below
            // keeps this item.
            final AdvertInfoListAPIEntity.ContentBean.BannerListBean bannerListBean = listBeen.get(position % listBeen.size());
            if (!TextUtils.isEmpty(bannerListBean.getBannerName())) {
                // The banner name is loaded as the image address; a blank name leaves the image
                // empty.
                Picasso.with(getContext()).load(bannerListBean.getBannerName()).into(imageView);
            }

            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), LunboLinkUrlWeb.class);
                    intent.putExtra("linkUrl", bannerListBean.getBannerUrl());
                    // The intent is always built but is started only when the link is non-empty.
                    if (!TextUtils.isEmpty(bannerListBean.getBannerUrl()))
                        getContext().startActivity(intent);
                }
            });
            imageView.setOnTouchListener(new SrcollTouchListener());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, because isViewFromObject
            // treats the view and the key as the same.
            container.removeView((ImageView) object);
        }
    }

}
