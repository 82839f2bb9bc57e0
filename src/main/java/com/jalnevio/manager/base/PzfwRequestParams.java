/*
 * Adds app defaults to xUtils RequestParams: the single-URI constructor and builder() set a
 * 60-second connect timeout and log the URL. The other constructors keep library defaults.
 */
package com.jalnevio.manager.base;

import android.util.Log;

import org.xutils.http.RequestParams;
import org.xutils.http.app.ParamsBuilder;

public class PzfwRequestParams
  extends RequestParams
{
  public PzfwRequestParams() {}
  
  public PzfwRequestParams(String uri)
  {
    super(uri);
    init();
    // Logged at construction, before callers add parameters, so only the params present at that
    // point appear.
    Log.i("myurl", getUri() + "params=" + getStringParams());
  }
  
  public PzfwRequestParams(String uri, ParamsBuilder builder, String[] signs, String[] cacheKeys)
  {
    super(uri, builder, signs, cacheKeys);
  }
  
  private void init() {
    setConnectTimeout(60000);
  }
  
  public static PzfwRequestParams builder(String url) {
    PzfwRequestParams params = new PzfwRequestParams(url);
    return params;
  }
}
