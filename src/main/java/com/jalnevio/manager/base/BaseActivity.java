/*
 * Base screen for the app. onCreate fixes the orientation and sends the user to SplashActivity
 * when AppStatusTracker still holds -1. It then registers the activity with MyApp, runs xUtils
 * view injection, and calls the subclass hooks initActionBar and initData in that order.
 * setContentView wraps each layout with a ToolBarHelper toolbar unless a subclass turns that off,
 * and onDestroy unregisters the activity from MyApp.
 */
package com.jalnevio.manager.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.SplashActivity;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.ToolBarHelper;

import org.xutils.x;

public abstract class BaseActivity
  extends AppCompatActivity
{
  private Activity activity;
  private ToolBarHelper mToolBarHelper;
  private Toolbar toolbar;
  
  public BaseActivity() {}
  
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    setScreenOrientation();
    super.onCreate(savedInstanceState);
    // finish() does not end onCreate, so after a redirect to the splash screen the injection and
    // both init hooks still run.
    checkSecurity();
    activity = this;
    MyApp.getMyApp().addActivity(this);
    // Injection runs before the hooks, so fields filled by xUtils are ready when initActionBar and
    // initData use them.
    x.view().inject(this);
    initActionBar();
    initData();
  }
  
  protected void setScreenOrientation() {
    // Requests portrait (1); subclasses override this method to allow another orientation.
    setRequestedOrientation(1);
  }
  
  private void checkSecurity()
  {
    if (AppStatusTracker.getInstance().getmAppStauts() == -1)
    {
      Intent intent = new Intent(this, SplashActivity.class);
      startActivity(intent);
      finish();
    }
  }
  
  public void setContentView(@LayoutRes int layoutResID)
  {
    super.setContentView(layoutResID);
    



    if (isShowToolBar())
    {
      this.mToolBarHelper = new ToolBarHelper(this, layoutResID);
      this.toolbar = this.mToolBarHelper.getToolBar();
      this.mToolBarHelper.getContentView();
      // The helper's view replaces the layout that super set above. This calls the inherited View
      // overload, which is not overridden here, so it does not re-enter this method.
      setContentView(this.mToolBarHelper.getContentView());
      setSupportActionBar(this.toolbar);
      // Clears the toolbar's relative start and end content insets so its content begins at the
      // edge.
      this.toolbar.setContentInsetsRelative(0, 0);
      setImmerseLayout(this.toolbar);
    }
  }
  
  protected boolean isShowToolBar()
  {
    return true;
  }
  
  protected abstract void initActionBar();
  
  protected abstract void initData();
  
  public ToolBarHelper getmToolBarHelper()
  {
    return this.mToolBarHelper;
  }
  
  /**
   * Needs mToolBarHelper, which exists only when isShowToolBar() returned true. It sets the left
   * icon and makes a tap on it finish this activity.
   */
  protected void setImmerseLayout(View view) {

    this.mToolBarHelper.setLeftIv(R.drawable.actionbar_left);
    this.mToolBarHelper.setIvLeftOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        finish();
      }
    });
  }
  









  /**
   * Looks up the platform dimension status_bar_height by name; getIdentifier returns 0 when it is
   * absent, and the method then returns 0.
   */
  private int getStatusBarHeight(Context context)
  {
    int result = 0;
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }
  
  public void startActivity(Class<? extends Activity> clazz) {
    // Uses the activity field set in onCreate, so call this only after onCreate.
    Intent intent = new Intent(this.activity, clazz);
    startActivity(intent);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // Pairs with addActivity in onCreate so MyApp's list drops destroyed screens.
    MyApp.getMyApp().removeActivity(this);
  }
  
  protected void showMessageDialog(String msg) {
    DialogUtils.createMessageIOSDialog(this, msg);
  }
  
  protected void showMessageDialog(String msg, View.OnClickListener onCLickListener) {
    DialogUtils.createMessageIOSDialog(this, msg, onCLickListener);
  }
}
