/*
 * Keeps the local employee table in step with the server. sync downloads the full list from
 * "employelist" and inserts it. update uploads all local employees as JSON and applies the
 * "updateEmployList" the server returns. Each outcome is reported to SyncManagerHelper as
 * setSyncCompleted or setSyncError.
 */
package net.jalnevio.manager.sync;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.dao.EmployeeDaoImpl;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.Employee;
import net.jalnevio.manager.domain.Result;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeSyncManager implements SyncManager {


    @Override
    public void sync(final Context context, final SyncManagerHelper syncManagerUtil) {

        ApiClient.getAllEmployee(context, new AjaxCallBackListener<String>(context) {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Dismisses the progress dialog before flagging the error; the base onFailure is
                // not called.
                dismissProgressDialog();
                syncManagerUtil.setSyncError();
            }

            @Override
            public void failureListener(Result response) {
                super.failureListener(response);
                syncManagerUtil.setSyncError();
            }

            @Override
            public void successListener(Result result) {
                try {
                    // The Result content is itself a JSON object string; the employee array is
                    // read from its "employelist" key as text and then parsed by fastjson.
                    List<Employee> empList = JSON.parseArray(new JSONObject(result.getContent()).getString("employelist"), Employee.class);
                    EmployeeDaoImpl.getInstance(context).insert(empList);
                    // The rows are inserted before this check, yet a null or empty list is still
                    // reported as an error; for example, an empty array [] leads to setSyncError.
                    if (empList != null && empList.size()>0){
                        syncManagerUtil.setSyncCompleted();
                    }else{
                        syncManagerUtil.setSyncError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    syncManagerUtil.setSyncError();
                }
            }
        });
    }

    @Override
    public void update(Context context, final SyncManagerHelper syncManagerUtil) {
        String employeeJson = null;
        try {
            // If serialising the local table throws, employeeJson stays null and the request below
            // is sent with it.
            employeeJson = EmployeeDaoImpl.getInstance(context).getAllEmployeeJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.serverEmployeeUpdated(context, employeeJson, new AjaxCallBackListener<String>(context) {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                syncManagerUtil.setSyncError();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void failureListener(Result response) {
                super.failureListener(response);
                syncManagerUtil.setSyncError();
            }

            @Override
            public void successListener(Result response) {
                try {
                    List<Employee> employees = JSON.parseArray(new JSONObject(response.getContent()).getString("updateEmployList"), Employee.class);
                    EmployeeDaoImpl.getInstance(context).update(employees);
                    // Unlike sync, this reports completion whatever the size of the returned list.
                    syncManagerUtil.setSyncCompleted();
                } catch (JSONException e) {
                    e.printStackTrace();
                    syncManagerUtil.setSyncError();
                }
            }
        });

    }
}
