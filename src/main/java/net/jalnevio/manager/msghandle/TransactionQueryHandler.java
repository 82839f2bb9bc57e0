/*
 * Handles report pushes with type code 111; all fetching and display logic is inherited from
 * ReportHandler.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

/**
 * 异动查询
 */
public class TransactionQueryHandler extends ReportHandler {

	public TransactionQueryHandler(Context context) {
		super(context);
	}

	@Override
	protected int typeCode() {
		return 111;
	}

}
