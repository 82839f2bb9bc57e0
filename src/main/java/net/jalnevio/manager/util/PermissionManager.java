/*
 * Looks up a permission's employee codes, then loads those employees, returning null when the
 * permission lookup gives no codes.
 */
package net.jalnevio.manager.util;

import android.content.Context;

import java.util.ArrayList;

import net.jalnevio.manager.dao.EmployeeDaoImpl;
import net.jalnevio.manager.dao.PermissionDaoImpl;
import net.jalnevio.manager.domain.Employee;

/**
 * 权限管理：按权限取可查看的员工
 */
public class PermissionManager {

	/**
	 * 有权限编码code的员工（权限的value1为员工编码，逗号分隔），没有此权限时为null
	 */
	public ArrayList<Employee> getEmployeeByPermission(String code, Context context) {
		String[] codes = PermissionDaoImpl.getInstance(context).getEmployeeCodesByPermission(code);
		// A null from the lookup is passed on as null, not as an empty list, so callers must check
		// for it.
		if (codes == null) {
			return null;
		}
		return EmployeeDaoImpl.getInstance(context).getEmployeeByCodes(codes);
	}
}
