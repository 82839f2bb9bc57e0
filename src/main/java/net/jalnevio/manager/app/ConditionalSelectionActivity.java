/*
 * Lets the user tag one or more images with photo types loaded from the server, then compresses
 * and uploads them along with the code typed into et_customer_code. onCreate reads the image paths
 * from the intent, sets up the action bar and requests the type list. showWidget turns the reply
 * into one list row per type, each with its own FilterGridAdapter and type code, all keyed by row
 * index. The confirm button runs uploadMyPhoto, which reads the chosen text from each adapter by
 * the same index. It then compresses the images, joins types and codes into strings and uploads
 * them. Either upload outcome returns to MyWorkActivity.
 */
package net.jalnevio.manager.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.adapter.FilterGridAdapter;
import net.jalnevio.manager.adapter.MBaseAdapter;
import net.jalnevio.manager.adapter.ViewHolder;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.ConditionalSelection;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.DateUtil;
import net.jalnevio.manager.util.StringUtil;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.manager.view.NoScrollGridView;
import net.jalnevio.manager.view.UpDownImageView;
import net.jalnevio.managerClient.R;

public class ConditionalSelectionActivity extends BaseActivity {

	private LinearLayout layout_conditionalselection;

	private EditText et_customer_code;

	private ArrayList<String> list_test;
	// 筛选列表
	private ListView lv_filter;
	// 数据集合的网络数据模型
	private List<ConditionalSelection> conditionalSelectionList;
	// ListView适配器
	private MBaseAdapter<ConditionalSelection> lv_filter_adapter;
	// actionbar
	public ActionBar actionBar;
	// 图片路径集合
	private ArrayList<String> dataList;
	/**
	 * Maps a row index as a string ("0", "1", ...) to that row's type code; filled in showWidget.
	 * The same index keys photoTypeMap and list_adapter.
	 */
	private HashMap<String, String> PhotoTypeCodeMap = new HashMap<String, String>();
	// 图片类型
	private HashMap<String, String> photoTypeMap = new HashMap<String, String>();
	// 筛选选中内容
	private List<FilterGridAdapter> list_adapter;

	public ConditionalSelectionActivity() {
		super("");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("imagePath")) {
				dataList = new ArrayList<String>();
				dataList.add(intent.getStringExtra("imagePath"));
			}

			// Checked after "imagePath", so when both extras are present the "dataList" list
			// replaces the single-path list.
			if (intent.hasExtra("dataList")) {
				dataList = intent.getStringArrayListExtra("dataList");
			}
		}
		// Created before initData starts the request, so showWidget has a list to append to when
		// the reply arrives.
		list_adapter = new ArrayList<FilterGridAdapter>();
		showActionBar();
		setContentView(R.layout.activity_conditional_selection);
		initView();
		initData();
		initListener();
	}

	private void showActionBar() {
		getIv_left().setVisibility(View.GONE);
		getTv_left().setVisibility(View.VISIBLE);
		getTv_left().setText("取消");
		getTv_left().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(ConditionalSelectionActivity.this,
						MyWorkActivity.class));
				finish();
			}
		});
		getTv_title().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setClickable(true);
		getTv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blocks repeated taps while an upload is pending; each early return in
				// uploadMyPhoto makes the button clickable again.
				getTv_right().setClickable(false);
				uploadMyPhoto();
			}
		});

	}

	/**
	 * 使用JPEG图片格式，压缩图片大小
	 * 
	 * @Title: compressImage
	 * @param Url
	 *            图片路径
	 * @return ByteArrayInputStream 字节输入流，图片无法解码时为null
	 */
	private ByteArrayInputStream compressImage(String Url) {

		// decodeFile returns null for a missing or undecodable file, and the caller skips such
		// paths.
		Bitmap bitmap = BitmapFactory.decodeFile(Url);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 20 on the 0–100 JPEG scale, which trades image quality for a much smaller
		// upload.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		// The bytes were already copied into the stream's array, so recycling the bitmap does not
		// affect the returned stream.
		bitmap.recycle();
		return isBm;
	}

	private void initData() {

		// The request is asynchronous; showWidget runs only on success, so the type list stays
		// empty until then.
		ApiClient.getMobilePhotoType(this,
				new AjaxCallBackListener<String>(this) {

					@Override
					public void successListener(Result result) {

						showWidget(result.getContent());
					}
				});
	}

	/**
	 * 上传文件功能
	 * 
	 * @Title: uploadMyPhoto
	 */
	private void uploadMyPhoto() {
		String MemberMobile = et_customer_code.getText().toString().trim();

		// 获取传送内容
		for (int i = 0; i < list_adapter.size(); i++) {
			// Index i matches the row index in conditionalSelectionList, so a selection in the
			// first row is stored under "0"; rows with empty text are left out.
			String content = list_adapter.get(i).getText();
			if (!TextUtils.isEmpty(content))
				photoTypeMap.put(i + "", content);
		}
		if (photoTypeMap.isEmpty()) {
			ToastUtil.showShortToast(this, "请选择类型");
			getTv_right().setClickable(true);
			return;
		}
		if (dataList == null || dataList.size() == 0) {
			ToastUtil.showShortToast(this, "获取资源失败");
			getTv_right().setClickable(true);
			return;
		}
		ArrayList<ByteArrayInputStream> streamList = new ArrayList<ByteArrayInputStream>();
		ByteArrayInputStream isBm;
		for (int i = 0; dataList != null && i < dataList.size(); i++) {
			// Entries equal to "camera_default" are skipped, as are paths that cannot be decoded.
			if (!"camera_default".equals(dataList.get(i))
					&& compressImage(dataList.get(i)) != null) {
				isBm = compressImage(dataList.get(i));
				streamList.add(isBm);
			}
		}
		if (streamList.size() != 0) {
			StringBuffer photoTypeCode = new StringBuffer();
			StringBuffer photoType = new StringBuffer();
			// Example: three types with text "A" chosen in row 0 and "C" in row 2 give photoType
			// "A;C;". PhotoTypeCodeMap has an entry for every row, so photoTypeCode lists all
			// three codes, each followed by a comma.
			for (int i = 0; i < conditionalSelectionList.size(); i++) {
				if (PhotoTypeCodeMap.containsKey(i + "")) {
					photoTypeCode.append(PhotoTypeCodeMap.get(i + ""));
					photoTypeCode.append(",");
				}
				if (photoTypeMap.containsKey(i + "")) {
					photoType.append(photoTypeMap.get(i + ""));
					photoType.append(";");
				}

			}
			ApiClient.uploadMobilePhoto(ConditionalSelectionActivity.this,
					MemberMobile, photoType.toString(),
					photoTypeCode.toString(), DateUtil.getCurrentTime(),
					streamList, new AjaxCallBackListener<String>(this) {

						@Override
						public void successListener(Result result) {
							getIv_right().setPressed(false);
							getIv_right().setClickable(false);
							// 处理成功信息
							ToastUtil.showShortToast(
									ConditionalSelectionActivity.this,
									result.getContent());
							// Both maps are cleared before leaving the screen, on success and on
							// failure alike.
							photoTypeMap.clear();
							PhotoTypeCodeMap.clear();
							Intent intent = new Intent(
									ConditionalSelectionActivity.this,
									MyWorkActivity.class);
							startActivity(intent);
							finish();
						}

						@Override
						public void failureListener(Result result) {
							super.failureListener(result);
							// 处理错误信息
							getIv_right().setPressed(false);
							getIv_right().setClickable(true);
							ToastUtil.showShortToast(
									ConditionalSelectionActivity.this,
									"上传资源失败");
							photoTypeMap.clear();
							PhotoTypeCodeMap.clear();
							Intent intent = new Intent(
									ConditionalSelectionActivity.this,
									MyWorkActivity.class);
							startActivity(intent);
							finish();
						}

					});

		} else {
			ToastUtil.showShortToast(this, "获取资源为空");
			getTv_right().setClickable(true);
		}

	}

	private void initView() {
		layout_conditionalselection = (LinearLayout) findViewById(R.id.layout_conditionalselection);
		et_customer_code = (EditText) findViewById(R.id.et_customer_code);
		lv_filter = (ListView) findViewById(R.id.lv_filter);
	}

	private void initListener() {

	}

	/**
	 * 获取网络数据集合并转换成Json对象，并将数据添加到动态控件中
	 * 
	 * @param json
	 *            数据的Json对象
	 * @return void
	 */
	private void showWidget(String json) {
		// Invalid JSON leaves the list, the adapters and the ListView unset.
		if (StringUtil.isValidJson(json)) {
			conditionalSelectionList = JSON.parseArray(json,
					ConditionalSelection.class);
			for (int i = 0; i < conditionalSelectionList.size(); i++) {
				PhotoTypeCodeMap.put(i + "",
						conditionalSelectionList.get(i).getTypeCode());
				// typeItem is split on ";" into the grid's options, e.g. "a;b;c" becomes three
				// choices.
				String[] strValue = conditionalSelectionList.get(i)
						.getTypeItem().split(";");
				List<String> list_temp = Arrays.asList(strValue);
				list_adapter.add(new FilterGridAdapter(
						ConditionalSelectionActivity.this, list_temp));
				Log.i("mydata", "添加");
			}
			// 创建一个适配器
			lv_filter_adapter = new MBaseAdapter<ConditionalSelection>(
					conditionalSelectionList, this,
					R.layout.layout_lv_filter_item) {
				@Override
				public void convert(ViewHolder viewHolder,
						ConditionalSelection item) {
					viewHolder.setText(R.id.tv_lv_filter, item.getType());
					final NoScrollGridView gd_fitler = (NoScrollGridView) viewHolder
							.getView(R.id.gd_filter);
					// The grid adapter is looked up by the item's position rather than created
					// here. The selection state therefore lives in list_adapter and survives view
					// recycling.
					final FilterGridAdapter adapter = list_adapter
							.get(conditionalSelectionList.indexOf(item));
					gd_fitler.setAdapter(adapter);

					final UpDownImageView imageView = (UpDownImageView) viewHolder
							.getView(R.id.iv_filter_expand);
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.i("mydata", "onClick");
							int flag = imageView.getFlag();
							// A flag of 0 expands the grid to show every option; any other value
							// collapses it.
							if (flag == 0)
								gd_fitler.showAll(true);
							else
								gd_fitler.showAll(false);
						}
					});
				}

			};
			lv_filter.setAdapter(lv_filter_adapter);

		}
	}

	/** 监听返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens MyWorkActivity and finishes this screen; the event is still passed to the
		// superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MyWorkActivity.class);
			startActivity(intent);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
