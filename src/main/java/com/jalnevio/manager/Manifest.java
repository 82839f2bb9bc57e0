/*
 * Holds three permission name strings as public constants inside a nested class, so other code can
 * refer to them by field name.
 */
package com.jalnevio.manager;

public final class Manifest {
    public static final class permission {
        public static final String managerClient = "getui.permission.GetuiService.net.pzfw.managerClient";
        public static final String manager = "getui.permission.GetuiService.com.pzfw.manager";
        public static final String employeeClient = "getui.permission.GetuiService.net.pzfw.employeeClient";
    }
}
