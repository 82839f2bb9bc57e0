/*
 * Submits the client ID through ApiClient on the IntentService worker thread. A failed attempt
 * recursively retries until the server answers with result code 1, the network is lost, or four
 * attempts have been made. The static counter index is reset at the start of each intent.
 */
package net.jalnevio.manager.service;

import android.app.IntentService;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.NetworkUtil;

/**
 * 提交CID连接服务
 */
public class SubmitClientIdService extends IntentService {
    private static int index = 0;

    public SubmitClientIdService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean isLogin = false;
        if (intent != null && intent.hasExtra("isLogin")) {
            // An absent extra leaves isLogin false, and the same value is passed to every attempt.
            isLogin = intent.getBooleanExtra("isLogin", false);
        }
        index = 0;
        try {
            // Any exception thrown during the attempts ends the retries silently.
            submitCid(isLogin);
        } catch (Exception ex) {
            // ignored
        }
    }

    private void submitCid(boolean isLogin) {
        String object;
        if (NetworkUtil.isNetworkConnected(this)) {
            if (index < 4) {
                index ++;
                object = ApiClient.submitCid(this, isLogin);
                if (object != null){
                    Result result = JSON.parseObject(object,Result.class);
                    if (result==null || result.getResultCode()!=1){
                        submitCid(isLogin);
                    }
                }else{
                    submitCid(isLogin);
                }
            }
        }
    }
}
