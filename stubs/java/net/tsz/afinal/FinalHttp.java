/* Stand-in for afinal's FinalHttp: sends GET/POST requests with HttpURLConnection on a background thread and calls the AjaxCallBack back on the main thread. */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FinalHttp");
            t.setDaemon(true);
            return t;
        }
    });

    private int timeout = 10 * 1000;

    /** Connect and read timeout, in milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        send("GET", url, null, callBack);
    }

    public <T> void post(String url, AjaxCallBack<T> callBack) {
        send("POST", url, null, callBack);
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send("POST", url, params, callBack);
    }

    /** Posts on the calling thread; returns the answer's text, or null when the request failed. */
    public Object postSync(String url, AjaxParams params) {
        try {
            return request("POST", url, params);
        } catch (IOException e) {
            return null;
        }
    }

    private <T> void send(final String method, final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = request(method, url, params);
                    main.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callBack.onSuccess((T) result);
                        }
                    });
                } catch (final IOException e) {
                    final int code = e instanceof StatusException ? ((StatusException) e).code : 0;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, code, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private String request(String method, String url, AjaxParams params) throws IOException {
        if ("GET".equals(method) && params != null && !params.getParamString().isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + params.getParamString();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method);
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                OutputStream out;
                if (params != null && params.isMultipart()) {
                    String boundary = "----afinal" + System.currentTimeMillis();
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    out = conn.getOutputStream();
                    params.writeMultipart(out, boundary);
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    out = conn.getOutputStream();
                    out.write((params == null ? "" : params.getParamString()).getBytes("UTF-8"));
                }
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new StatusException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** An answer whose HTTP status is not a success. */
    private static class StatusException extends IOException {
        final int code;

        StatusException(int code, String message) {
            super(code + " " + message);
            this.code = code;
        }
    }
}
