/*
 * Shared base for report pushes. The push message text is treated as a ticket code, the report
 * data for that code is fetched through ApiClient, and the reply is parsed and turned into either
 * a direct activity start or a notification. Subclasses differ only in typeCode.
 * getReportNameByType maps that code to a report name, and getIntent uses the name to pick the
 * target screen.
 */
package net.jalnevio.manager.msghandle;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Random;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.Interface.MsgDispatcher;
import net.jalnevio.manager.app.AppContext;
import net.jalnevio.manager.app.ChartActivity;
import net.jalnevio.manager.app.EmpSalesActivity;
import com.jalnevio.manager.activity.SatisfactionDetailActivity;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.alibaba.fastjson.JSONObject;
import net.jalnevio.manager.service.MsgProcessService;
import net.jalnevio.manager.util.NotificationUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

public abstract class ReportHandler extends MsgDispatcher {

	/**
	 * Shared by all instances and replaced by each new one; it supplies the random notification
	 * ids.
	 */
	private static Random random;
	
	public ReportHandler(Context context) {
		super(context);
		random = new Random();
	}
	public static interface ReportDataParseCompleted{
		public void parseCompleted(String reportName,String content);
	}
	/**
	 * Counts failure retries for this instance; it is never reset, so at most three retries happen
	 * over the instance's lifetime.
	 */
	private int index;
	protected void getReportDataByCode(final String ticketCode,final ReportDataParseCompleted dataParseCompleted) {
		ApiClient.getReportData(ticketCode, new AjaxCallBack<String>(){

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Each failure re-issues the same request until three retries have been
						// made.
						if(index<3){
							index++;
							getReportDataByCode(ticketCode, dataParseCompleted);
						}
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(String t) {
						
						if (!TextUtils.isEmpty(t)) {
							
							// The reply is expected as three ';'-separated key=value parts. For
							// example, "result=true;error=;content=abc" gives result "true" and
							// content "abc". A reply with fewer than three parts throws
							// ArrayIndexOutOfBoundsException.
							String[] ts = t.toString().split(";");
							String[] result = ts[0].split("=");
							String[] error = ts[1].split("=");	
							String[] contents = ts[2].split("=");
							if ("true".equals(result[1])) {
								// A content part without a value splits into a single element, so
								// "content=" is reported as empty information.
								if (contents.length!=2) {
									ToastUtil.showShortToast(context, "获取信息为空");
								}else {
									String content = contents[1];
									String reportName = getReportNameByType(typeCode());
									notification(context, reportName, content,random.nextInt(),ticketCode);
								}
							}else{
								// An empty error part such as "error=" splits into one element, so
								// no toast is shown.
								if("false".equals(result[1])&& error.length ==2){
									ToastUtil.showShortToast(context, error[1]);
								}
							}
						}
						super.onSuccess(t);
					}
					
				});
	}

	@Override
	protected boolean dispatch(){
		
		// The message body serves as the ticket code for the report request.
		final String ticketCode = _msg.getMessage();
		getReportDataByCode(ticketCode,new ReportDataParseCompleted(){
			@Override
			public void parseCompleted(String reportName, String content) {
				toReportService(reportName, content);
			}});
		return true;
	}
	/**
	 * An unknown code gives an empty name, which getIntent routes to ChartActivity.
	 */
	public String getReportNameByType(int typeCode){
		String reportName ="";
		switch (typeCode) {
		case 108:
			reportName = "日报";
			break;
		case 109:
			reportName = "客流人数分析";
			break;
		case 110:
			reportName = "销售分类统计";
			break;
		case 111:
			reportName = "异动查询";
			break;
		case 112:
			reportName = "员工产能查询";
			break;
		case 113:
			reportName = "满意度明细";
			break;
		default:
			break;
		}
		return reportName;
	}

	protected void toReportService(String reportName,String content){
		Intent intent = new Intent(context, MsgProcessService.class);
		intent.putExtra("reportName", reportName);
		intent.putExtra("content", content);
		context.startService(intent);
	}
	public static Intent getIntent(Context context,String reportName,String content,String ticketCode){
		Intent intent;
		String targetClassName;
		// The satisfaction-detail and sales-category names get their own screens; every other
		// name, including an empty one, opens ChartActivity.
		if("满意度明细".equals(reportName)){
			intent = new Intent(context, SatisfactionDetailActivity.class);
			targetClassName = SatisfactionDetailActivity.class.getName();
			intent.putExtra("foreignData", new JSONObject().fluentPut("body", new JSONObject().fluentPut("ticketCode", ticketCode)).toJavaObject(PushMessageEntity.class));// 程序的满意度明细按票号取结果
		}else if("销售分类统计".equals(reportName)){
			intent = new Intent(context, EmpSalesActivity.class);
			targetClassName = EmpSalesActivity.class.getName();
		}else{
			intent = new Intent(context, ChartActivity.class);
			targetClassName = ChartActivity.class.getName();
		}
		// The target extra is compared with the top activity in notification to decide whether to
		// start the screen directly.
		if (intent != null){
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("t", content);
			intent.putExtra("target", targetClassName);
			intent.putExtra("reportName", reportName);
		}
		return intent;
	}
	
	public static void notification(Context context,String reportName,String content, int notifyId,String ticketCode) {
		Intent intent = getIntent(context, reportName, content, ticketCode);
		if (intent != null) {
			String targetClass = intent.getStringExtra("target");
			// The target screen is restarted with the new content only when it is already on top;
			// otherwise a notification is posted under the given id with FLAG_UPDATE_CURRENT.
			if(AppContext.getInstance().getTopActivityName().equals(targetClass)){
				context.startActivity(intent);
			}else{

				PendingIntent messagePendingIntent = PendingIntent.getActivity(context, 
						notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationUtil.getInstance(context).notifyNotification(messagePendingIntent,
						"发来短信", "查看"+reportName+"预约查询结果", notifyId);
			}
		}
	}

}
