/*
 * Application subclass that publishes itself through a static getter. On start it sets up, in
 * order, push, the API host, xUtils with its database, the image picker config and speech. It
 * keeps a static list of live activities that BaseActivity adds to and removes from. exit() wipes
 * the cached tables and stored preferences, keeping only the mobile number, then relaunches
 * HomeActivity with an exit extra.
 */
package com.jalnevio.manager.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.HomeActivity;
import com.jalnevio.manager.dao.CompanysDao;
import com.jalnevio.manager.dao.CustomerDao;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.dao.EventHandleDao;
import com.jalnevio.manager.dao.EventReminderDao;
import com.jalnevio.manager.dao.MyMessageDao;
import com.jalnevio.manager.dao.PermissionDao;
import com.jalnevio.manager.dao.PorjectDao;
import com.jalnevio.manager.dao.SeriesDao;
import com.jalnevio.manager.dao.ShopDao;
import com.jalnevio.manager.dao.WorkAllocationDao;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;

import net.jalnevio.manager.Interface.ApiClient;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class MyApp
  extends Application
{
  private ImageLoader loader;
  private ImgSelConfig config;
  private DbManager dbManager;
  /**
   * Database settings: file manager.db at version 1, a log line for each created table, and
   * write-ahead logging enabled on every open. The upgrade callback is empty, so raising the
   * version migrates nothing here.
   */
  private DbManager.DaoConfig configDao = new DbManager.DaoConfig().setDbName("manager.db").setTableCreateListener(new DbManager.TableCreateListener()
  {
    public void onTableCreated(DbManager db, TableEntity<?> table)
    {
      Log.i("http-db", "onTableCreated----" + table.getName());
    }
  }).setDbOpenListener(new DbManager.DbOpenListener() {
    public void onDbOpened(DbManager db) {
      db.getDatabase().enableWriteAheadLogging();
    }
  }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {}
  }).setDbVersion(1);
  
  private static ArrayList<Activity> activityList = new ArrayList();
  private static MyApp myApp;
  
  public MyApp() {}
  
  public void onCreate()
  {
    super.onCreate();
    // Set first so getMyApp() returns this instance during the init steps below; initConfiguration
    // reads it.
    myApp = this;
    initService();
    initConfiguration();
    initXutils();
    initPhoto();
    initSpeech();
  }
  
  public void onTerminate()
  {
    super.onTerminate();
  }
  
  private void initService()
  {
    PushManager.getInstance().initialize(this);
  }
  
  private void initConfiguration()
  {
    String ip_type = Constants.getIPType(this);
    // When no IP type is saved, "1" is stored first so getHost has a saved type to read. The
    // resulting host is copied to ApiClient.host so both use the same base.
    if (TextUtils.isEmpty(ip_type)) {
      Constants.saveIPType(this, "1");
    }
    Constants.host = Constants.getHost(myApp);
    ApiClient.host = Constants.host;
  }
  
  private void initPhoto() {
    this.loader = new ImageLoader()
    {
      public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
      }
    };
    
    // Picker settings: multi-select of at most 9 images and a camera entry. Button, status bar and
    // title backgrounds use theme green, and button and title text use -1, opaque white as an ARGB
    // int.
    this.config = new ImgSelConfig.Builder(this.loader).multiSelect(true).btnBgColor(getResources().getColor(R.color.theme_green)).btnTextColor(-1).statusBarColor(getResources().getColor(R.color.theme_green)).backResId(R.drawable.abc_ic_ab_back_mtrl_am_alpha).title("图片").titleColor(-1).titleBgColor(getResources().getColor(R.color.theme_green)).needCamera(true).maxNum(9).build();
  }
  
  /**
   * Null until onCreate has run initPhoto.
   */
  public ImgSelConfig getImgSelConfig()
  {
    return this.config;
  }
  

  private void initXutils()
  {
    x.Ext.init(this);
    // x.Ext.init must come first; getDb then opens the database described by configDao.
    this.dbManager = x.getDb(this.configDao);
  }
  
  private void initSpeech() {
    SpeechUtility.createUtility(this, "appid=YOUR_SPEECH_APP_ID");
  }
  
  public DbManager getDbManager() {
    return this.dbManager;
  }
  
  public void exit() {
    // Tables are wiped before preferences, and both before HomeActivity starts with key_exit=true
    // for it to read.
    clearDataBase();
    clearSharedPreference();
    Intent intent = new Intent(this, HomeActivity.class);
    intent.putExtra("key_exit", true);
    // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK; the latter is required because this
    // starts an activity from the Application context.
    intent.addFlags(67108864);
    intent.addFlags(268435456);
    startActivity(intent);
  }
  







  private void clearSharedPreference()
  {
    // The mobile number is read before clearAll and written back under key moblie, the key
    // UserInfo loads, so it survives the wipe.
    String moblie = UserInfo.getInstance(this).getMoblie();
    SharedpreferencesUtil.clearAll(this);
    SharedpreferencesUtil.putString(this, "moblie", moblie);
  }
  
  public void clearDataBase() {
    // Calls deleteAll on eleven DAOs; deleteDataBaseAll below clears only shops and companies.
    CompanysDao.deleteAll();
    CustomerDao.deleteAll();
    EmployeeDao.deleteAll();
    EventHandleDao.deleteAll();
    EventReminderDao.deleteAll();
    MyMessageDao.deleteAll();
    PermissionDao.deleteAll();
    PorjectDao.deleteAll();
    SeriesDao.deleteAll();
    ShopDao.deleteAll();
    WorkAllocationDao.deleteAll();
  }
  
  public void addActivity(Activity activity) {
    // There is no duplicate check, so the same activity can be added twice. removeActivity then
    // drops only the first match, as ArrayList.remove(Object) does.
    this.activityList.add(activity);
  }
  
  public void removeActivity(Activity activity)
  {
    if (this.activityList.contains(activity))
      this.activityList.remove(activity);
  }
  
  public static MyApp getMyApp() {
    // Null before onCreate has run.
    return myApp;
  }
  
  public void deleteDataBaseAll() {
    ShopDao.deleteAll();
    CompanysDao.deleteAll();
  }
}
