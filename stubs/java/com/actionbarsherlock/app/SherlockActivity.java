/* Stand-in for ActionBarSherlock's SherlockActivity: a thin class over support-v4's FragmentActivity whose support action bar is the framework's own. */
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

/**
 * Unlike ActionBarSherlock's SherlockActivity, which extends Activity, this one extends
 * FragmentActivity.
 */
public class SherlockActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    /** The window's action bar (the theme must give one), or null when the window has none. */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(getActionBar());
        }
        return supportActionBar;
    }
}
