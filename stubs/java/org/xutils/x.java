/* Stand-in for xUtils 3 (org.xutils.x): the entry points this project calls, written from its calls. */
package org.xutils;

import android.app.Application;

import org.xutils.common.TaskController;

public final class x {
    private static Application app;
    private static final TaskController TASK = new TaskController();
    private static final ViewInjector VIEW = new ViewInjector();
    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static TaskController task() {
        return TASK;
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    /** Opens (or creates) the database named by the config in the app's databases dir. */
    public static DbManager getDb(DbManager.DaoConfig config) {
        return new DbManager(config);
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
