/* Stand-in for xUtils 3 (org.xutils.http.RequestParams): url, parameters and options of a request, written from this project's calls. */
package org.xutils.http;

import org.xutils.http.app.ParamsBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private String uri;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();
    int connectTimeout = 15000;
    String saveFilePath;

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public RequestParams(String uri, ParamsBuilder builder, String[] signs, String[] cacheKeys) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** GET: goes to the query string; POST: goes to the body. */
    public void addParameter(String name, Object value) {
        if (value != null) {
            names.add(name);
            values.add(value instanceof File ? value : String.valueOf(value));
        }
    }

    public void addBodyParameter(String name, String value) {
        addParameter(name, value);
    }

    /** A file makes a POST body multipart/form-data. */
    public void addBodyParameter(String name, File value) {
        addParameter(name, value);
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** The response body is saved to this file and the File is the result. */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    boolean hasFile() {
        return values.stream().anyMatch(v -> v instanceof File);
    }

    /** The string parameters, url-encoded: a=1&b=2 */
    public String getStringParams() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (!(values.get(i) instanceof File)) {
                sb.append(sb.length() == 0 ? "" : "&").append(encode(names.get(i))).append('=').append(encode((String) values.get(i)));
            }
        }
        return sb.toString();
    }

    /** The uri with all string parameters in its query string. */
    String getUrlWithParams() {
        String query = getStringParams();
        if (query.isEmpty()) {
            return uri;
        }
        return uri + (uri.indexOf('?') < 0 ? "?" : "&") + query;
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getUrlWithParams();
    }
}
