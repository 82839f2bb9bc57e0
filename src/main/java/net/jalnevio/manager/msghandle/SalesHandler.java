/*
 * Handles report pushes with type code 110; fetching and display come from ReportHandler.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

/**
 * 销售分类统计
 */
public class SalesHandler extends ReportHandler {

	public SalesHandler(Context context) {
		super(context);
	}

	@Override
	protected int typeCode() {
		return 110;
	}

}
