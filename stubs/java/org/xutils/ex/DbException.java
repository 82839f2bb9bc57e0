/* Stand-in for xUtils 3 (org.xutils.ex.DbException): wraps database errors, written from this project's calls. */
package org.xutils.ex;

/**
 * Extends Exception here; in xUtils, DbException is an IOException through BaseException.
 */
public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
