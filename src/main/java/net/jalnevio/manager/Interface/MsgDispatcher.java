/*
 * Base for push-message handlers: a caller builds a dispatcher with a Context, attaches a message
 * with setMessage, then calls execute. execute acts only when the message's numeric type equals
 * the subclass's typeCode; it then calls ApiClient.getuiSendState with the message code and runs
 * the subclass's dispatch.
 */
package net.jalnevio.manager.Interface;

import android.content.Context;

import net.jalnevio.manager.domain.PushMsgBody;

/**
 * 消息派发器 推送消息根据类型 有各自的消息指派实现
 */
public abstract class MsgDispatcher {
    protected PushMsgBody _msg;
    protected Context context;
    /**
     * Stays false unless a subclass sets it, because execute never changes it.
     */
    protected boolean _successful = false;
    //推送消息类型
    public static final int TYPE_MY_MESSAGE = 10;
    public static final int TYPE_WORK_DISTRU = 30;//员工工单
    public static final int TYPE_CONSULTATION_ONLINE = 40;//在线咨询

    public static final int TYPE_DATE_REPORT = 108;//日报
    public static final int TYPE_PEOPLE_NUMBER=109;//客流人数分析
    public static final int TYPE_SALES=110;//销售分类统计
    public static final int TYPE_TRANSACTION_QUERY=111;//异动查询
    public static final int TYPE_EMPLOYEE_CAPACITY_QUERY=112;//员工产能查询
    public static final int TYPE_SATISFACTION_DETAIL=113;//满意度明细

    public MsgDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls can chain, as in setMessage(msg).execute().
     */
    public MsgDispatcher setMessage(PushMsgBody msg) {
        this._msg = msg;
        return this;
    }

    /**
     * 为当前消息类型进行分派
     */
    public boolean execute() {
        // setMessage must come first. The type string must parse as an integer or parseInt throws
        // NumberFormatException; for example, type "108" matches only a dispatcher whose typeCode
        // returns 108.
        if (Integer.parseInt(_msg.getType()) != typeCode()) return false;
        // The delivery report goes out before dispatch runs, so it is sent even when dispatch
        // returns false.
        setGeTuiSuc(_msg);
        return dispatch();
    }

    /**
     * 最终成功状态
     */
    public boolean getSuccessful() {
        return _successful;
    }

    /**
     * 通知服务端消息成功送达
     *
     * @param msg
     */
    private void setGeTuiSuc(PushMsgBody msg) {
        ApiClient.getuiSendState(msg.getCode());
    }

    /**
     * 此消息派发器所指消息类型,需重写
     *
     * @return 为消息类型的code
     */
    protected abstract int typeCode();

    protected abstract boolean dispatch();
}
