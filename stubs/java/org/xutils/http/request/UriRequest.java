/* Stand-in for xUtils 3 (org.xutils.http.request.UriRequest): the request handed to RequestInterceptListener, written from this project's calls. */
package org.xutils.http.request;

public class UriRequest {
    private final String requestUri;

    public UriRequest(String requestUri) {
        this.requestUri = requestUri;
    }

    public String getRequestUri() {
        return requestUri;
    }
}
