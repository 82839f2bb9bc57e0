/* Stand-in for appcompat-v7's AppCompatActivity: a thin class over support-v4's FragmentActivity. */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    /**
     * The toolbar already sits in the content view (the callers put it there) and the window
     * shows no action bar of its own, so there is nothing more to set up.
     */
    public void setSupportActionBar(Toolbar toolbar) {
    }
}
