/* Stand-in for the design library's TabLayout: a small tab strip, one tab a page of a ViewPager; selecting a tab selects the page and vice versa. */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    private int mTabMode = MODE_FIXED;
    private int mSelected = -1;
    private final Paint mIndicatorPaint = new Paint();

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs sit in a plain LinearLayout, so the strip never scrolls, unlike the library's
        // TabLayout, which is a HorizontalScrollView.
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // The indicator colour is fixed in this stub, while the library reads it from
        // tabIndicatorColor.
        mIndicatorPaint.setColor(Color.parseColor("#4caf50"));
    }

    public void setTabMode(int mode) {
        // The mode is only stored and takes effect at the next setupWithViewPager, unlike the
        // library, which applies a new mode at once.
        mTabMode = mode;
    }

    /**
     * Builds one tab a page from the adapter's page titles and keeps tabs and pages in step.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        mSelected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            LayoutParams lp = mTabMode == MODE_FIXED
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(tab, lp);
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        if (count > 0) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        mSelected = position;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected >= 0 && mSelected < getChildCount()) {
            View tab = getChildAt(mSelected);
            int h = (int) (2 * getResources().getDisplayMetrics().density);
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
