/*
 * Registers or clears this device's push client id on the server from a background IntentService.
 * The static helpers start the service with a boolean extra, and onHandleIntent passes it on. The
 * private method sends the id, or an empty string when clearing, with the user's mobile number. It
 * resends whenever the reply's content is not the success text, up to 30 attempts counted in
 * index.
 */
package com.jalnevio.manager.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.ResultEntity;
import com.jalnevio.manager.utils.HttpUtils;

/**
 * 更新clientId Service
 *
 */
public class PutClientIdService extends IntentService {

    /**
     * Counts send attempts, including retries started from the callback, so the 30-attempt cap
     * covers both.
     */
    private int index = 0;

    public static final String PUT_OR_DELETE = "putOrDelete";
    // 提交ClientId
    public static final boolean PUT_CLIENT_ID = true;
    // 删除ClientId
    public static final boolean DELETE_ID = false;

    public PutClientIdService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra defaults to false, so such an intent is handled as a delete.
        boolean putOrDelete = intent.getBooleanExtra(PUT_OR_DELETE, false);
        putClientId(putOrDelete);
    }

    public static void putClientId(Context context) {
        Intent intent = new Intent(context, PutClientIdService.class);
        intent.putExtra(PUT_OR_DELETE, PUT_CLIENT_ID);
        context.startService(intent);
    }

    public static void deleteClientId(Context context) {
        Intent intent = new Intent(context, PutClientIdService.class);
        intent.putExtra(PUT_OR_DELETE, DELETE_ID);
        context.startService(intent);
    }

    private void putClientId(final boolean putOrDelete) {
        // 最多提交30次
        if(index<30) {
            index++;
            // For a delete, an empty id is sent instead of the current one.
            String clientId = putOrDelete ? PushManager.getInstance().getClientid(this) : "";
            HttpUtils.putClientId(clientId, UserInfo.getInstance(this).getMoblie()
                    , new PzfwCommonCallback<String>(this) {
                        @Override
                        protected void onSuccessResult(String content) {
                            if ("修改成功".equals(JSON.parseObject(content, ResultEntity.class).getContent())) {
                                Log.i("mydata","提交ClientId成功");
                            } else {
                                // Retries in the same mode; for example, the first try plus 29
                                // retries reaches the cap of 30 and stops.
                                putClientId(putOrDelete);
                            }
                        }
                    });
        }
    }

}
