/*
 * Parses a JSON message envelope into a MsgResult, then passes its body to PushMsgManager when the
 * head names either push type.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import net.jalnevio.manager.Interface.MsgParser;
import net.jalnevio.manager.domain.MsgResult;
import net.jalnevio.manager.util.StringUtil;

/**
 * 消息结果管理
 */
public class MsgResultManager implements MsgParser {

	public static final String HEAD_TYPE_PUSHMESSAGE = "pushMessage";
	public static final String HEAD_TYPE_PUSHCONSULTATION = "pushConsultation";

	private MsgResult mResult;
	
	private Context context;

	public MsgResultManager(Context context, String msgJson) {
		this.context = context;
		// Invalid JSON leaves mResult null, and parser() then returns without doing anything.
		if (StringUtil.isValidJson(msgJson)) {
			mResult = JSON.parseObject(msgJson, MsgResult.class);

		}
	}

	@Override
	public void parser() {
		if (mResult == null) {
			return;
		}
		// Calling equals on the constant lets a null head fall through without error. Both head
		// types take the same PushMsgManager path, and any other head is ignored.
		if (HEAD_TYPE_PUSHMESSAGE.equals(mResult.getHead())) {
			new PushMsgManager(context,mResult.getBody()).parser();
		}
		
		if (HEAD_TYPE_PUSHCONSULTATION.equals(mResult.getHead())) {
			new PushMsgManager(context,mResult.getBody()).parser();
		}
	}
}
