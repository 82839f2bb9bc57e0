/* Stand-in for xUtils 3 (org.xutils.http.app.ParamsBuilder): only named by a RequestParams constructor in this project. */
package org.xutils.http.app;

/**
 * Empty here; the xUtils interface declares the methods that build a request.
 */
public interface ParamsBuilder {
}
