package net.jalnevio.manager.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.jalnevio.manager.service.MsgProcessService;
import net.jalnevio.manager.service.SubmitClientIdService;
import net.jalnevio.manager.util.AppConfig;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    String data = new String(payload);

                    MsgProcessService.startService(context,data, MsgProcessService.class);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                if (!TextUtils.isEmpty(cid)) {
                    String oldCid = AppConfig.getClientId(context);
                    AppConfig.saveClientId(context, cid);

                    String mobile = AppConfig.getMobile(context);
                    String passWord = AppConfig.getPassWord(context);

                    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(passWord)) {
                        if (!cid.equals(oldCid)) {
                            context.startService(new Intent(context, SubmitClientIdService.class).putExtra("isLogin", true));
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
