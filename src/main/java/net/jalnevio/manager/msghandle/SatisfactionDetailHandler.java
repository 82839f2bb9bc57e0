/*
 * Handles report pushes with type code 113; all fetching and display logic is inherited from
 * ReportHandler.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

/**
 * 满意度明细
 */
public class SatisfactionDetailHandler extends ReportHandler {

	public SatisfactionDetailHandler(Context context) {
		super(context);
	}

	@Override
	protected int typeCode() {
		return 113;
	}

}
