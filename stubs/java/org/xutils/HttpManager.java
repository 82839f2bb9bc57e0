/* Stand-in for xUtils 3 (org.xutils.HttpManager): x.http(), written from this project's calls. */
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.HttpTask;
import org.xutils.http.RequestParams;

/**
 * Only get and post here; xUtils also has request and the synchronous variants.
 */
public class HttpManager {

    /** Sends a GET on a background thread; the callback runs on the main thread. */
    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return new HttpTask<T>("GET", params, callback).start();
    }

    /** Sends a POST (form or multipart body) on a background thread; the callback runs on the main thread. */
    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return new HttpTask<T>("POST", params, callback).start();
    }
}
