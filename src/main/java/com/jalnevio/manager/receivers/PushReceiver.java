/*
 * Routes push broadcasts by the integer "action" extra. Code 10001 decodes the byte payload to a
 * string and starts NotificationService with it. Code 10002 stores the new client ID in UserInfo
 * and re-sends it through PutClientIdService when a mobile and password are stored and the ID
 * differs from the previous one. Any other code is ignored.
 */
package com.jalnevio.manager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.services.NotificationService;
import com.jalnevio.manager.services.PutClientIdService;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String data = new String(payload);

                    NotificationService.startService(context,data);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                if (!TextUtils.isEmpty(cid)) {
                    // Read before setClientId overwrites it, so the comparison below can tell a
                    // new ID from a repeat of the stored one.
                    String oldCid = UserInfo.getInstance(context).getClientId();
                    UserInfo.getInstance(context).setClientId(cid);

                    String mobile = UserInfo.getInstance(context).getMoblie();
                    String passWord = UserInfo.getInstance(context).getPassword();

                    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(passWord)) {
                        if (!cid.equals(oldCid)) {
                            PutClientIdService.putClientId(context);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
