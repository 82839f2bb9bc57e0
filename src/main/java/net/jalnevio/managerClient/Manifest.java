/*
 * Holds the app's custom permission name as a string constant.
 */
package net.jalnevio.managerClient;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String managerClient="getui.permission.GetuiService.net.pzfw.managerClient";
    }
}
