/*
 * Fetches the member list from the server through ApiClient.getMembeInfo and stores it locally
 * through CustomerDaoImpl. The request is asynchronous, so sync returns at once and the callback
 * later calls setSyncError or setSyncCompleted on the given helper. update does nothing.
 */
package net.jalnevio.manager.sync;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.dao.CustomerDaoImpl;
import net.jalnevio.manager.util.StringUtil;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import net.tsz.afinal.http.AjaxCallBack;

public class CustomerSyncManager implements SyncManager{

    /**
     * Set in sync before the request starts, so the success callback can reach the DAO.
     */
    private Context context;

    @Override
    public void sync(final Context context,final SyncManagerHelper syncManagerUtil) {
        this.context = context;
        ApiClient.getMembeInfo(context,"0",new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                syncManagerUtil.setSyncError();
            }

            @Override
            public void onSuccess(String t){

                // A body that is not valid JSON, or that parses without content, counts as a
                // failed sync and nothing is inserted.
                CustomerFollowUpEntity entity = StringUtil.isValidJson(t) ? JSON.parseObject(t, CustomerFollowUpEntity.class) : null;
                if (entity == null || entity.getContent() == null) {
                    syncManagerUtil.setSyncError();
                    return;
                }
                CustomerDaoImpl.getInstance(CustomerSyncManager.this.context).insert(entity.getContent().getMemberList());
                syncManagerUtil.setSyncCompleted();

            }
        });
    }

    @Override
    public void update(Context context,SyncManagerHelper syncManagerUtil) {

    }
}
