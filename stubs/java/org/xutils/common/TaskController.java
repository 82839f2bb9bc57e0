/* Stand-in for xUtils 3 (org.xutils.common.TaskController): runs work off the main thread, written from this project's calls. */
package org.xutils.common;

public class TaskController {

    /** Runs the runnable on a new background (daemon) thread. */
    public void run(Runnable runnable) {
        Thread thread = new Thread(runnable, "xutils-task");
        thread.setDaemon(true);
        thread.start();
    }
}
