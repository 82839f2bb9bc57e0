/* Stand-in for crlayout's SwipeRefreshListView: the refresh list view holding a ListView. */
package com.mylhyl.crlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeRefreshListView extends SwipeRefreshAdapterView<ListView> {

    public SwipeRefreshListView(Context context) {
        super(context);
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createScrollView(Context context) {
        return new ListView(context);
    }
}
