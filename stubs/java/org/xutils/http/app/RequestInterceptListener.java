/* Stand-in for xUtils 3 (org.xutils.http.app.RequestInterceptListener): called around each request, written from this project's calls. */
package org.xutils.http.app;

import org.xutils.http.request.UriRequest;

public interface RequestInterceptListener {
    /** called on the request thread, before the request is sent */
    void beforeRequest(UriRequest request) throws Throwable;

    /** called on the request thread, after the response code is read */
    void afterRequest(UriRequest request) throws Throwable;
}
