/*
 * Sends a report booking command through ApiClient.mobilesendcommand and reports progress to a
 * BookingListener: start when the request begins, success with the returned content as the ticket
 * when the reply parses as a Result with resultCode 1, and failure otherwise.
 */
package net.jalnevio.manager.util;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.domain.Result;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 外网报表预约查询：预约成功后，查询结果由推送送达
 */
public final class BookingInquiryUtil {

	private BookingInquiryUtil() {
	}

	public interface BookingListener {
		void onBookingStart();

		void onBookingSuccess(String reportName, String ticket);

		void onBookingFaile(String reportName, String ticket);
	}

	public static void getConnectNet(HashMap<String, String> params, final BookingListener listener) {
		// Read before sending so each callback reports the same report name; a missing key gives
		// null.
		final String reportName = params.get("reportName");
		ApiClient.mobilesendcommand(new AjaxParams(params), new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				listener.onBookingStart();
			}

			@Override
			public void onSuccess(Object t) {
				// A non-JSON reply skips parsing and counts as failure instead of throwing.
				Result result = StringUtil.isValidJson(String.valueOf(t)) ? JSON.parseObject(t.toString(), Result.class) : null;
				if (result != null && result.getResultCode() == 1) {
					listener.onBookingSuccess(reportName, result.getContent());
				} else {
					listener.onBookingFaile(reportName, null);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				listener.onBookingFaile(reportName, null);
			}
		});
	}
}
