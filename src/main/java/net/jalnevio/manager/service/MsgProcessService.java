package net.jalnevio.manager.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import net.jalnevio.manager.msghandle.MsgResultManager;
import net.jalnevio.manager.msghandle.MyMessageHandler;

/**消息处理服务
 */
public class MsgProcessService extends IntentService {

    public static final String NOTIFIATION_CLEAR ="clear";
    public static final String MSG_RECEIVER_KEY ="msg_query";
    private static final String MESSAGE_NOTIFICATION = "messageNotification";
    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public MsgProcessService() {
        super("NotificationService");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onHandleIntent(Intent intent) {
        // Gets data from the incoming Intent
        if (intent != null){
            if(intent.hasExtra(MESSAGE_NOTIFICATION)){
                String messageStr = intent.getStringExtra(MESSAGE_NOTIFICATION);
                MsgResultManager msgResultManager = new MsgResultManager(this, messageStr);
                msgResultManager.parser();
            }

            if (intent.hasExtra(MSG_RECEIVER_KEY)) {
                MyMessageHandler messageHandler = new MyMessageHandler(this);
                messageHandler.queryMessage(intent);
            }
        }
    }

    /**
     * Starts the IntentService with the given message content.
     */
    public static void startService(Context context,String params, Class<? extends Service> targetClass) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(MESSAGE_NOTIFICATION, params);
        context.startService(intent);
    }

    public static void startServiceClear(Context context,String params, Class<? extends Service> targetClass) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(NOTIFIATION_CLEAR, params);
        context.startService(intent);
    }

    /**
     * Starts the IntentService passing the result receiver under the given key.
     */
    public static void startService(Context context,String receiverExtraKey, ResultReceiver resReceiver, Class<? extends Service> targetClass) {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(receiverExtraKey, resReceiver);
        context.startService(intent);
    }
}
