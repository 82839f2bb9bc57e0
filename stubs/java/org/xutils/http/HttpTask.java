/* Stand-in for xUtils 3 (org.xutils.http.HttpTask): one request sent with HttpURLConnection, written from this project's calls. */
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpTask<T> implements Callback.Cancelable, Runnable {
    private final String method;
    private final RequestParams params;
    private final Callback.CommonCallback<T> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public HttpTask(String method, RequestParams params, Callback.CommonCallback<T> callback) {
        this.method = method;
        this.params = params;
        this.callback = callback;
    }

    public HttpTask<T> start() {
        if (callback instanceof Callback.ProgressCallback) {
            final Callback.ProgressCallback<T> progress = (Callback.ProgressCallback<T>) callback;
            mainHandler.post(() -> {
                progress.onWaiting();
                progress.onStarted();
            });
        }
        x.task().run(this);
        return this;
    }

    @Override
    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        Object result = null;
        Throwable error = null;
        try {
            result = send();
        } catch (Throwable ex) {
            error = ex;
        }
        final Object finalResult = result;
        final Throwable finalError = error;
        mainHandler.post(() -> deliver(finalResult, finalError));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object result, Throwable error) {
        try {
            if (cancelled) {
                callback.onCancelled(new Callback.CancelledException("cancelled by user"));
            } else if (error != null) {
                callback.onError(error, false);
            } else {
                try {
                    callback.onSuccess((T) result);
                } catch (Throwable ex) {
                    Log.w("xutils", "onSuccess failed", ex);
                    callback.onError(ex, true);
                }
            }
        } finally {
            callback.onFinished();
        }
    }

    private Object send() throws Throwable {
        boolean isGet = "GET".equals(method);
        String url = isGet ? params.getUrlWithParams() : params.getUri();
        UriRequest request = new UriRequest(url);
        RequestInterceptListener intercept = callback instanceof RequestInterceptListener ? (RequestInterceptListener) callback : null;
        if (intercept != null) {
            intercept.beforeRequest(request);
        }
        // Each request is sent once, and no cookies are kept between requests; xUtils may retry a
        // failed request according to the params' retry count and keeps cookies in its own store.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        try {
            c.setConnectTimeout(params.connectTimeout);
            // The read timeout reuses the connect timeout here; xUtils sets it from the params'
            // own read timeout.
            c.setReadTimeout(params.connectTimeout);
            c.setRequestMethod(method);
            if (!isGet) {
                writeBody(c);
            }
            int code = c.getResponseCode();
            if (intercept != null) {
                intercept.afterRequest(request);
            }
            if (code < 200 || code >= 300) {
                // A status outside 2xx becomes a plain IOException here, whereas xUtils raises its
                // HttpException carrying the status code, which onError handlers may read.
                throw new IOException("HTTP " + code + " " + c.getResponseMessage() + ": " + url);
            }
            try (InputStream in = c.getInputStream()) {
                if (resultType(callback.getClass()) == File.class || params.saveFilePath != null) {
                    return download(in, c.getContentLengthLong(), url);
                }
                // Only File or String results are produced here; xUtils turns the body into the
                // callback's type, such as byte[], JSONObject or JSONArray, or through a response
                // parser.
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    private void writeBody(HttpURLConnection c) throws IOException {
        c.setDoOutput(true);
        if (!params.hasFile()) {
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(params.getStringParams().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String boundary = "----xutils" + System.nanoTime();
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            for (int i = 0; i < params.names.size(); i++) {
                Object value = params.values.get(i);
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(params.names.get(i)).append('"');
                if (value instanceof File) {
                    head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n")
                            .append("Content-Type: application/octet-stream");
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=UTF-8");
                }
                out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (value instanceof File) {
                    try (InputStream in = new FileInputStream((File) value)) {
                        out.write(readAll(in));
                    }
                } else {
                    out.write(((String) value).getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private File download(InputStream in, final long total, String url) throws IOException {
        File file;
        if (params.saveFilePath != null) {
            file = new File(params.saveFilePath);
        } else {
            String name = new URL(url).getPath();
            name = name.substring(name.lastIndexOf('/') + 1);
            file = new File(x.app().getCacheDir(), name.isEmpty() ? "download" : name);
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        final Callback.ProgressCallback<T> progress = callback instanceof Callback.ProgressCallback
                ? (Callback.ProgressCallback<T>) callback : null;
        long current = 0;
        long lastReport = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (progress != null && now - lastReport > 300) {
                    lastReport = now;
                    final long done = current;
                    mainHandler.post(() -> progress.onLoading(total, done, true));
                }
            }
        }
        if (progress != null) {
            final long done = current;
            mainHandler.post(() -> progress.onLoading(total, done, true));
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The T of CommonCallback<T> as the callback's class fixes it (String when not fixed). */
    static Type resultType(Class<?> type) {
        Type found = findResultType(type, new HashMap<TypeVariable<?>, Type>());
        return found instanceof Class ? found : String.class;
    }

    private static Type findResultType(Class<?> type, Map<TypeVariable<?>, Type> vars) {
        List<Type> supers = new ArrayList<>();
        for (Type t : type.getGenericInterfaces()) {
            supers.add(t);
        }
        if (type.getGenericSuperclass() != null) {
            supers.add(type.getGenericSuperclass());
        }
        for (Type t : supers) {
            Class<?> raw = (Class<?>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
            Map<TypeVariable<?>, Type> rawVars = new HashMap<>();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    Type arg = vars.containsKey(args[i]) ? vars.get(args[i]) : args[i];
                    if (raw == Callback.CommonCallback.class) {
                        return arg;
                    }
                    rawVars.put(raw.getTypeParameters()[i], arg);
                }
            }
            Type found = findResultType(raw, rawVars);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
