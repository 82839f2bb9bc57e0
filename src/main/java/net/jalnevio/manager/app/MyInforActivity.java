/*
 * Shows the signed-in user's profile. initData fills a circular avatar and the name, shop and
 * phone fields from preferences and AppConfig. Tapping the header opens the system content picker
 * for images. onActivityResult shows the picked image URI in the avatar and stores it with
 * AppConfig.setHeadImage, so the next initData loads the same URI. onCreate must run initView
 * before initData and initListener, because both use the views it looks up.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.CircleDisplayer;
import net.jalnevio.manager.util.SharedpreferencesUtil;
import net.jalnevio.managerClient.R;

public class MyInforActivity extends BaseActivity {

	public static final int REQUEST_CODE = 1;
	private ImageView imagev_photo;
	private TextView tv_user_name;
	private TextView tv_shopcode_name;
	private TextView tv_shopcode_num;
	private TextView tv_phone;
	private RelativeLayout layout_head;

	public MyInforActivity() {
		super("个人信息");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfor);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		imagev_photo = (ImageView) findViewById(R.id.imagev_photo);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_shopcode_name = (TextView) findViewById(R.id.tv_shopcode_name);
		tv_shopcode_num = (TextView) findViewById(R.id.tv_shopcode_num);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		layout_head = (RelativeLayout) findViewById(R.id.layout_head);
	}

	private void initData() {
		String uri = AppConfig.getHeadImage(this);
		// An empty or missing stored URI falls back to a bundled drawable and never reaches the
		// image loader.
		if (!TextUtils.isEmpty(uri)) {
			// While loading or for an empty URI the loader shows default_image; it keeps the
			// bitmap in both memory and disk caches and draws it through CircleDisplayer.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.default_image)
					.showImageForEmptyUri(R.drawable.default_image)
					.cacheInMemory(true).cacheOnDisc(true)
					.displayer(new CircleDisplayer(0))
					.build();
			AppContext.imageLoader.displayImage(uri.toString(), imagev_photo,
					options);
		} else {
			imagev_photo.setImageResource(R.drawable.sliding_img_man);
		}
		// Each preference is read once to test for null and again to get the value. A missing
		// value leaves the layout text in place, while the shop code and mobile below are set
		// without such a check.
		if (SharedpreferencesUtil.getString(this, "employeeName") != null) {
			String managerName = SharedpreferencesUtil.getString(this,
					"employeeName");
			tv_user_name.setText(managerName);
		}
		if (SharedpreferencesUtil.getString(this, "shopName") != null) {
			tv_shopcode_name.setText(SharedpreferencesUtil.getString(this,
					"shopName"));
		}
		tv_shopcode_num.setText(AppConfig.getShopCode(this));
		String content = AppConfig.getMobile(this);
		tv_phone.setText(content);
	}

	private void initListener() {
		layout_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// onActivityResult checks for request code 1 before treating the result as a
				// picked image.
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result intent for request 1 is handled; resultCode is not consulted.
		if (data != null && 1 == requestCode) {
			Uri uri = data.getData();
			Log.i("mydata", String.valueOf(uri));
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.default_image)
					.showImageForEmptyUri(R.drawable.default_image)
					.cacheInMemory(true).cacheOnDisc(true)
					.displayer(new CircleDisplayer(0))
					.build();
			if (data != null && data.getData() != null) {
				AppContext.imageLoader.displayImage(uri.toString(),
						imagev_photo, options);
				AppConfig.setHeadImage(this, uri.toString());
			}
		}
	}

	/**
	 * Starts ImageListActivity with request code 0, which onActivityResult does not handle because
	 * it only reacts to code 1; SINGLE_TOP reuses an instance that is already on top of the stack.
	 */
	public void getImageFromGallery() {
		Intent intent = new Intent(this, ImageListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, 0);
	}

}
