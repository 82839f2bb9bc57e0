/* Stand-in for ActionBarSherlock's ActionBar: hands each call on to the framework's android.app.ActionBar. */
package com.actionbarsherlock.app;

import android.view.View;

/**
 * Unlike ActionBarSherlock, whose ActionBar is abstract and has many more members, this stub is a
 * concrete class that passes each call straight to the framework action bar, so it shows only what
 * that bar shows and behaves as the framework does.
 */
public class ActionBar {

    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setCustomView(int resId) {
        actionBar.setCustomView(resId);
    }

    public View getCustomView() {
        return actionBar.getCustomView();
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayShowCustomEnabled(boolean showCustom) {
        actionBar.setDisplayShowCustomEnabled(showCustom);
    }

    public void setDisplayOptions(int options) {
        actionBar.setDisplayOptions(options);
    }

    public void show() {
        actionBar.show();
    }
}
