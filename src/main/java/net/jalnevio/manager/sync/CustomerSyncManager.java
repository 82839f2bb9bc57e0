/*
 * Downloads the member list with ApiClient.getMembeInfo, passing "0", and inserts the parsed
 * members through CustomerDaoImpl.
 */
package net.jalnevio.manager.sync;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.dao.CustomerDaoImpl;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import net.tsz.afinal.http.AjaxCallBack;

public class CustomerSyncManager implements SyncManager{

    private Context context;

    @Override
    public void sync(final Context context,SyncManagerHelper syncManagerUtil) {
        // Kept in a field because the success callback reads it through CustomerSyncManager.this
        // rather than through the parameter.
        this.context = context;
        ApiClient.getMembeInfo(context,"0",new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
            }

            @Override
            public void onSuccess(String t){

                CustomerFollowUpEntity entity = JSON.parseObject(t, CustomerFollowUpEntity.class);
                CustomerDaoImpl.getInstance(CustomerSyncManager.this.context).insert(entity.getContent().getMemberList());

            }
        });
    }

    @Override
    public void update(Context context,SyncManagerHelper syncManagerUtil) {

    }
}
