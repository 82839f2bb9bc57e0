/*
 * Handles report pushes with type code 109; all fetching and display logic is inherited from
 * ReportHandler.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

/**
 * 客流人数分析
 */
public class PeopleNumberHandler extends ReportHandler {

	public PeopleNumberHandler(Context context) {
		super(context);
	}

	@Override
	protected int typeCode() {
		return 109;
	}

}
