/*
 * Handles report pushes with type code 112; all fetching and display logic is inherited from
 * ReportHandler.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

/**
 * 员工产能查询
 */
public class EmployeeCapacityQueryHandler extends ReportHandler {

	public EmployeeCapacityQueryHandler(Context context) {
		super(context);
	}

	@Override
	protected int typeCode() {
		return 112;
	}

}
