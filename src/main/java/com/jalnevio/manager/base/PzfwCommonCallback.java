/*
 * Base xUtils HTTP callback that shows an optional progress dialog when a request starts and
 * dismisses it on success, error, cancel and finish. On success it checks the server's JSON
 * envelope and passes the result to the subclass's onSuccessResult only when resultCode is "1". A
 * "-1" code becomes an onError call carrying the server's reason, with an optional toast. The
 * progress and request-intercept hooks do nothing.
 */
package com.jalnevio.manager.base;

import android.content.Context;
import android.util.Log;

import com.jalnevio.manager.cusview.PzfwProgressDialog;
import com.jalnevio.manager.utils.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

public abstract class PzfwCommonCallback<T>
  implements Callback.CommonCallback<T>, RequestInterceptListener, Callback.ProgressCallback<T>
{
  private Context context;
  private PzfwProgressDialog dialog;
  /**
   * Both flags are false when the one-argument constructor is used.
   */
  private boolean isShowDialog;
  private boolean isShowToast;
  
  public PzfwCommonCallback(Context context)
  {
    this.context = context;
  }
  
  public PzfwCommonCallback(Context context, boolean isShowDialog) {
    this.context = context;
    this.isShowDialog = isShowDialog;
  }
  
  public PzfwCommonCallback(Context context, boolean isShowDialog, boolean isShowToast) {
    this.context = context;
    this.isShowDialog = isShowDialog;
    this.isShowToast = isShowToast;
  }
  
  public boolean isShowDialog() {
    return this.isShowDialog;
  }
  
  public void setShowDialog(boolean isShowDialog) {
    this.isShowDialog = isShowDialog;
  }
  





  private void dimssProgressDialog()
  {
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
  
  public void onSuccess(T result)
  {
    dimssProgressDialog();
    if (checkData(result)) {
      onSuccessResult(result);
    }
  }
  







  /**
   * File results pass unchecked. Any other result is cast to String, so T must be String or File
   * or the cast throws. Example: {"resultCode":"1"} returns true. {"resultCode":"-1","reason":"x"}
   * may toast x, calls onError and returns false. {"resultCode":"0"}, a missing field or bad JSON
   * returns false with no error callback.
   */
  public boolean checkData(T result)
  {
    boolean flag = true;
    
    if (!(result instanceof File)) {
      try {
        JSONObject object = new JSONObject((String)result);
        String resultCode = object.getString("resultCode");
        if ("1".equals(resultCode))
          return true;
        if ("-1".equals(resultCode))
        {
          String reason = object.getString("reason");
          if (isShowToast()) {
            showErrorMessage(reason);
          }
          // Called with isOnCallback true, so subclass overrides of onError also see failures
          // reported by the server.
          onError(new Throwable(reason), true); return false;
        }
        

      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      flag = false; }
    return flag;
  }
  
  protected abstract void onSuccessResult(T paramT);
  
  public void showErrorMessage(String message) {
    ToastUtil.showShortToast(this.context, message);
  }
  
  public boolean isShowToast() {
    return this.isShowToast;
  }
  
  public void setShowToast(boolean isShowToast) {
    this.isShowToast = isShowToast;
  }
  
  public void onError(Throwable ex, boolean isOnCallback)
  {
    dimssProgressDialog();
    
    if (ex != null) {
      // Only logs; subclasses override this to react and call super to keep the dialog dismissed.
      Log.i("mydata", "http exception..." + ex.getCause() + ".." + ex.getMessage());
    }
  }
  
  public void onCancelled(Callback.CancelledException cex)
  {
    dimssProgressDialog();
  }
  
  public void onFinished()
  {
    dimssProgressDialog();
  }
  
  public void onLoading(long total, long current, boolean isDownloading) {}
  
  public void onStarted()
  {
    if (isShowDialog())
    {
      // Created once and reused, so repeated onStarted calls show the same dialog.
      if (this.dialog == null) {
        this.dialog = new PzfwProgressDialog(this.context);
      }
      this.dialog.show();
    }
  }
  
  public void onWaiting() {}
  
  public void beforeRequest(UriRequest request) throws Throwable {}
  
  public void afterRequest(UriRequest request) throws Throwable {}
  
  public Context getContxt()
  {
    return this.context;
  }
}
