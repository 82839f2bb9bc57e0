/* Stand-in for imgsel's ImgSelActivity, the device gallery picker: it shows its title and returns no pictures (RESULT_CANCELED) unless a test sets its result, a list of paths under INTENT_RESULT. */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ImgSelActivity extends Activity {

    public static final String INTENT_RESULT = "result";

    private static final String EXTRA_TITLE = "title";

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        Intent intent = new Intent(activity, ImgSelActivity.class);
        intent.putExtra(EXTRA_TITLE, config.title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        String text = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(text == null ? "" : text);
        setContentView(title);
        setResult(RESULT_CANCELED);
    }
}
