/*
 * Entry point for one push payload. The JSON is parsed once into a PushMsgBody, which is shared by
 * a new instance of each handler type. The handlers are then tried in a fixed order until one of
 * them returns true from execute.
 */
package net.jalnevio.manager.msghandle;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import net.jalnevio.manager.Interface.MsgDispatcher;
import net.jalnevio.manager.Interface.MsgParser;
import net.jalnevio.manager.domain.PushMsgBody;
import net.jalnevio.manager.util.StringUtil;

/**
 * 消息推送管理
 */
public class PushMsgManager implements MsgParser {

	private PushMsgBody msg;
	
	private Context context;

	public PushMsgManager(Context context,String msgJson) {
		// Invalid JSON leaves msg null, and that null is still handed to every handler.
		if (StringUtil.isValidJson(msgJson)) {
			msg = JSON.parseObject(msgJson, PushMsgBody.class);
			
		}
		
		this.context = context;
	}

	protected boolean execute() {
		MsgDispatcher[] executorList = new MsgDispatcher[]{
				new MyMessageHandler(context).setMessage(msg),
				new DateReportHandler(context).setMessage(msg),/*日报*/
				new EmployeeCapacityQueryHandler(context).setMessage(msg),
				new PeopleNumberHandler(context).setMessage(msg),
				new SalesHandler(context).setMessage(msg),
				new SatisfactionDetailHandler(context).setMessage(msg),
				new TransactionQueryHandler(context).setMessage(msg),
				new ConsultationOnlineHandler(context).setMessage(msg)
		};
		// The first handler that returns true stops the loop, so the handlers after it are not
		// run.
		for (MsgDispatcher msgDispatcher : executorList) {
			if(msgDispatcher.execute()){
				return true;
			}
		}
		return false;
	}

	@Override
	public void parser() {
		
		execute();
	}

}
