/*
 * Carries one SendRangeBean reference in a public field; the constructor stores that reference,
 * not a copy.
 */
package com.jalnevio.manager.entity;

public class ChooseSendRangeEvent {

    public SharedDataEntity.ContentBean.SendRangeBean sendRangeBean;

    public ChooseSendRangeEvent(SharedDataEntity.ContentBean.SendRangeBean sendRangeBean) {
        this.sendRangeBean = sendRangeBean;
    }
}
