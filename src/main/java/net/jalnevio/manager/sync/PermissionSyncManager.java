/*
 * Pulls permission data and writes it locally through PermissionDaoImpl, reporting the outcome to
 * the SyncManagerHelper. sync and update both run the same path, syncData. The request is
 * asynchronous: the helper is marked completed when the response parses, and marked as an error on
 * a transport failure, a failed Result or a JSONException.
 */
package net.jalnevio.manager.sync;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.dao.PermissionDaoImpl;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.Permission;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionSyncManager implements SyncManager{

    @Override
    public void sync(final Context context,final SyncManagerHelper syncManagerUtil) {
        syncData(context, syncManagerUtil);

    }

    @Override
    public void update(Context context, SyncManagerHelper syncManagerUtil) {
        syncData(context, syncManagerUtil);
    }

    public void syncData(final Context context, final SyncManagerHelper syncManagerUtil){
        // The highest stored modification tick is passed to the request as its starting point.
        long maxLastModifiedTicks =PermissionDaoImpl.getInstance(context).getMaxlastModifiedTicks();

        ApiClient.permissionSync(context,maxLastModifiedTicks,new AjaxCallBackListener<String>(context) {
            @Override
            public void successListener(Result result) {
                if(StringUtil.isValidJson(result.getContent())){
                    try {
                        JSONObject jsonObject = new JSONObject(result.getContent());
                        // Permissions are inserted only when isrefresh is present and true;
                        // otherwise the sync still counts as completed with nothing written.
                        if(jsonObject.has("isrefresh")){
                            boolean isrefresh = jsonObject.optBoolean("isrefresh");
                            if(isrefresh == true){
                                String jsonArray = jsonObject.optString("purviewcontent");
                                List<Permission> perList =  JSON.parseArray(jsonArray,Permission.class);
                                PermissionDaoImpl.getInstance(context).insert(perList);
                            }
                        }
                        syncManagerUtil.setSyncCompleted();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        syncManagerUtil.setSyncError();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                syncManagerUtil.setSyncError();
                // The helper is told first, and then the base class handles the failure as well.
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void failureListener(Result result) {
                syncManagerUtil.setSyncError();
                super.failureListener(result);
            }
        });
    }
}
