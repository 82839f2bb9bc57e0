/* Stand-in for afinal's AjaxCallBack: what FinalHttp tells about a request, on the main thread (start, then the answer or the failure). */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    /**
     * @param errorNo the HTTP status code, or 0 when no answer came
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
