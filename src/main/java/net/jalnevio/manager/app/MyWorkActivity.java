/*
 * Shows the shop's uploaded photos as a list of dated groups, each row holding a grid of
 * thumbnails, and lets the user add photos from the camera or from an in-app album picker.
 * onCreate gives mHandler to AlbumActivity and then fires two independent requests through
 * ApiClient: one for the shop's address and mobile, one for the photo list. The photo JSON becomes
 * PhotosInfo objects that PhotoAdapter binds, building a GridViewAdapter for each row. Tapping a
 * thumbnail opens MyPhotoBigActivity and passes whatever address and mobile have arrived by then.
 * The camera result and the album message both lead on to ConditionalSelectionActivity.
 */
package net.jalnevio.manager.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.PhotosInfo;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.StringUtil;
import net.jalnevio.manager.view.NoScrollGridView;
import net.jalnevio.manager.view.SelectPicPopupWindow;
import net.jalnevio.managerClient.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的作品
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyWorkActivity extends BaseActivity {


    private ListView listView;

    public ArrayList<HashMap<String, Object>> li = new ArrayList<HashMap<String, Object>>();


    private SelectPicPopupWindow menuWindow; // 弹出框

    /**
     * The camera writes its picture to my_camera/file.jpg on external storage, and
     * onActivityResult rebuilds that same path, so the two must stay in step.
     */
    String file_str = Environment.getExternalStorageDirectory().getPath();
    File mars_file = new File(file_str + "/my_camera");
    File file_go = new File(file_str + "/my_camera/file.jpg");

    /**
     * Holds the chosen image paths; when fewer than 8 were chosen, a "camera_default" marker is
     * appended as the last entry.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    public MyWorkActivity() {
        super("我的作品");
    }


    private String address; //店面地址

    private String mobile;//联系方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        // mHandler is a field initialised during construction, so it is already non-null when it
        // is handed to AlbumActivity here.
        AlbumActivity.setmHandler(mHandler);
        listView = (ListView) findViewById(R.id.listView1);

        getTv_title().setBackgroundResource(0);
        // The right-hand title icon serves as the upload button and opens the camera/album popup.
        getIv_right().setVisibility(View.VISIBLE);
        getIv_right().setBackgroundResource(R.drawable.icon_upload);
        getIv_right().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopwindow(v);
				
			}
		});
        // Both requests run independently; thumbnail clicks read address and mobile at click time,
        // so the values seen are whatever has arrived by then, null before that.
        getShopInfo();
        getPictrueData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent; the list is then fetched
        // again so newly uploaded photos appear.
        setIntent(intent);
        getPictrueData();
    }


    private void getShopInfo() {
        ApiClient.getShopInfo(MyWorkActivity.this, new AjaxCallBackListener<String>(MyWorkActivity.this) {
            @Override
            public void successListener(Result result) {
                // Content is parsed only when it is valid JSON; a missing key leaves the earlier
                // value, null at first, unchanged.
                if (StringUtil.isValidJson(result.getContent())) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(result.getContent());
                        if (json.has("address")) {
                            address = json.getString("address");
                        }
                        if (json.has("mobile")) {
                            mobile = json.getString("mobile");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }


    public void getPictrueData() {

        ApiClient.getPictrue(MyWorkActivity.this, new AjaxCallBackListener<String>(MyWorkActivity.this) {
            @Override
            public void successListener(Result result) {
                // Both the memory and disk caches of the image loader are cleared before
                // rebinding, so thumbnails are downloaded again rather than served from cache.
                AppContext.getInstance();
                AppContext.imageLoader.clearMemoryCache();
                AppContext.getInstance();
                AppContext.imageLoader.clearDiscCache();
                getPictrueData(result.getContent());
            }
        });
    }

    /**
     * A null parse result changes nothing and keeps any adapter already set; an empty array shows
     * the empty view instead; only a non-empty list replaces the adapter.
     */
    public void getPictrueData(String t) {
        List<PhotosInfo> phontInfoList = JSON.parseArray(t, PhotosInfo.class);
        Log.i("mydata", (phontInfoList == null ? 0 : phontInfoList.size()) + "");
        if (phontInfoList != null) {

                PhotoAdapter adapter = new PhotoAdapter(phontInfoList, this);
                if (phontInfoList != null && phontInfoList.size() != 0) {

                    listView.setAdapter(adapter);

                } else {
                    listSetEmptyView(listView);
                }
        }
    }

    //显示底部弹出框popupwindow
    private void showPopwindow (View view){
        // The popup is created once on first use and then reused; a tap while it is already
        // showing does nothing.
        if (menuWindow == null){
            menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
        }
        if (!menuWindow.isShowing()) {
            menuWindow.showAtLocation(this.findViewById(R.id.iv_right),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 0 is Update_COLLECT from
        // getImageFromGallery, and 1 is PHOTO_REQUEST_CAREMA from goCamera.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Bundle b = data.getExtras();
                    // Example: a result with 3 paths is padded to 4, with "camera_default" last,
                    // while 8 paths stay at 8. This branch only refreshes dataList and starts no
                    // screen.
                    ArrayList<String> tDataList = (ArrayList<String>) b
                            .getSerializable("dataList");
                    if (tDataList != null) {
                        if (tDataList.size() < 8) {
                            tDataList.add("camera_default");
                        }
                        dataList.clear();
                        dataList.addAll(tDataList);
                    }
                    break;
                case 1:
                    // The camera saved its full picture into file_go through EXTRA_OUTPUT, so this
                    // path points at the photo just taken.
                    String imagePath = Environment.getExternalStorageDirectory()
                            + "/my_camera/file.jpg";
                    Intent intent = new Intent(this,
                            ConditionalSelectionActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Receives the album selection as message 0 with an ArrayList of paths. It applies the same
     * padding as onActivityResult, which also changes the sender's list in place, then opens
     * ConditionalSelectionActivity with the copy in dataList.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ArrayList<String> tDataList = (ArrayList<String>) msg.obj;
                if (tDataList != null) {
                    if (tDataList.size() < 8) {
                        tDataList.add("camera_default");
                    }
                    dataList.clear();
                    dataList.addAll(tDataList);

                    Intent intent = new Intent(MyWorkActivity.this, ConditionalSelectionActivity.class);
    				intent.putStringArrayListExtra("dataList", dataList);
                    startActivity(intent);
                }

            }
        }
    };
    protected static final int PHOTO_REQUEST_CAREMA = 1;// 拍照

    /**
     * The popup is dismissed first, then the tapped item's id picks the camera or the album
     * picker; any other id only closes the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_popupwindows_camera:
                    goCamera();
                    break;
                case R.id.item_popupwindows_Photo:
                    getImageFromGallery();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The picture is taken only while external storage is mounted. The folder is created if
     * missing, and every capture overwrites the same file_go.
     */
    public void goCamera() {
        // 先验证手机是否有sdcard
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            if (!mars_file.exists()) {
                mars_file.mkdirs();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_go));
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(this, "请先安装好sd卡", Toast.LENGTH_LONG).show();
        }
    }

    private static final int Update_COLLECT = 0;

    /**
     * SINGLE_TOP avoids stacking a second picker on top of an existing one; the request code 0
     * routes the result to the first case of onActivityResult.
     */
    public void getImageFromGallery() {
    	Intent intent = new Intent(this, ImageListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, Update_COLLECT);
    }
    /**
     * Each row is one PhotosInfo upload group: a date split into month-day and year, a photo
     * count, and a grid of that group's images.
     */
    public  class PhotoAdapter extends BaseAdapter {

        private List<PhotosInfo> list;


        public PhotoAdapter(List<PhotosInfo> list, Context mContext) {
            this.list = list;
            this.context = mContext;

        }

        @Override
        public int getCount() {
            return null == list ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // An out-of-range position or a null list yields an empty string instead of throwing.
            return (null != list && position < list.size()) ? list.get(position)
                    : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private Context context;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Row views are inflated once and then recycled; the ViewHolder kept in the tag saves
            // repeated findViewById lookups.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.photolist, null);
                holder.tv_yue_ri = (TextView) convertView.findViewById(R.id.tv_yue_ri);
                holder.tv_nian=(TextView)convertView.findViewById(R.id.tv_nian);
                holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
                holder.tv_totle_zhang=(TextView)convertView.findViewById(R.id.tv_totle_zhang);
                holder.gridView.showAll(true);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            if (list != null && position < list.size()) {

                // The upload date must contain "T" and "-"; if either is missing, indexOf returns
                // -1 and substring throws. A value shaped "YYYY-MM-DDThh:mm" gives date
                // "YYYY-MM-DD", shown as "MM月DD日" here and as "YYYY年" below.
                String date=list.get(position).getUploadDate().substring(0,list.get(position).getUploadDate().indexOf("T"));
                holder.tv_yue_ri.setText(date.substring(date.indexOf("-")+1,date.length()).replace("-","月")+"日");
                String imageType=list.get(position).getImageType();
                // Only one trailing ";" is removed from the image type before it is passed on to
                // the grid.
                if(imageType.endsWith(";")){
                    imageType=imageType.substring(0,imageType.length()-1);
                }

                holder.tv_nian.setText(date.substring(0,date.indexOf("-"))+"年");

                // A null image list counts as 0 photos, giving "共0张".
                holder. tv_totle_zhang.setText("共"+(list.get(position).getImage() == null ? 0 : list.get(position).getImage().size())+"张");

                // Without images no grid adapter is set, so a recycled row can keep showing the
                // previous group's grid.
                if (list.get(position).getImage()!= null) {
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(context,
                            list.get(position).getImage(),list.get(position).getUploadDate().replace("T"," "),imageType);

                    holder.gridView.setAdapter(gridViewAdapter);

                }
            }

            return convertView;
        }

        public class ViewHolder {
            private TextView tv_yue_ri,tv_nian,tv_totle_zhang;
            private NoScrollGridView gridView;
        }


    }
    /**
     * Binds one group's thumbnails. It also carries the group's type and its upload date, with "T"
     * replaced by a space, which it forwards to the full-size viewer.
     */
    public  class GridViewAdapter extends BaseAdapter {

        private List<PhotosInfo.PhotoInfo> mList;

        private Context mContext;

        private String imageType;//照片分类

        private String uploadDate;//上传时间

        public GridViewAdapter(Context mContext, List<PhotosInfo.PhotoInfo> mList, String uploadDate, String imageType) {
            this.mContext = mContext;
            this.mList = mList;
            this.imageType=imageType;
            this.uploadDate=uploadDate;
        }

        @Override
        public int getCount() {
            return null == mList ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Same guard as PhotoAdapter.getItem: an empty string stands in for an out-of-range
            // position.
            return (null != mList&&position<mList.size()) ? (Serializable) mList.get(position)
                    : "";
        }

        @Override
        public long getItemId(int position) {
            return  null == mList ? 0: mList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder vh;

            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.photoimage, null);
                vh.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();

            }
            AppContext.getInstance();
            // The grid loads the small image URL; the full-size view receives the large URLs
            // instead.
            AppContext.imageLoader.displayImage(mList.get(position).getImageUrlS(),vh.imageView,AppContext.options);
            // The position is kept in the view's tag, so a recycled view reports the position it
            // was last bound to when clicked.
            vh.imageView.setTag(position);
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    int positon = (Integer) v.getTag();
                    ArrayList<String> urlList = new ArrayList<String>();
                    // The whole group's large URLs are sent along with the tapped index, so the
                    // full-size viewer can page through the group starting at the chosen photo.
                    for (int i = 0; null != mList && i < mList.size(); i++) {
                        urlList.add(mList.get(i).getImageUrlB());
                    }
                    Intent intent = new Intent(MyWorkActivity.this, MyPhotoBigActivity.class);
                    Bundle b = new Bundle();
                    b.putStringArrayList("urlList", urlList);
                    
                    b.putString("imageType",imageType);
                    b.putInt("currentUrl", positon);
                    // Address and mobile are read from the activity's fields now, not when the
                    // adapter was built.
                    b.putString("address",address);
                    b.putString("mobile",mobile);

                    b.putString("uploadDate",uploadDate);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });

            return convertView;

        }

        public class ViewHolder {

            ImageView imageView;
        }

    }

}
