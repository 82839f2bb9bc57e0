/*
 * Handles report pushes with type code 108; all fetching and display logic comes from
 * ReportHandler.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

/**
 * 日报
 */
public class DateReportHandler extends ReportHandler {

	public DateReportHandler(Context context) {
		super(context);
	}

	@Override
	protected int typeCode() {
		return 108;
	}

}
