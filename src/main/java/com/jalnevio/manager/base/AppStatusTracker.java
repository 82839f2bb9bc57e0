/*
 * Keeps one process-wide status integer in a lazily created singleton; it starts at -1, which
 * BaseActivity reads as "not yet set".
 */
package com.jalnevio.manager.base;

public class AppStatusTracker
{
  private static AppStatusTracker tracker;
  
  private int mAppStauts = -1;
  
  private AppStatusTracker() {}
  
  public static synchronized AppStatusTracker getInstance()
  {
    if (tracker == null) {
      tracker = new AppStatusTracker();
    }
    return tracker;
  }
  
  public int getmAppStauts()
  {
    return mAppStauts;
  }
  
  public void setmAppStauts(int appStauts)
  {
    this.mAppStauts = appStauts;
  }
}
