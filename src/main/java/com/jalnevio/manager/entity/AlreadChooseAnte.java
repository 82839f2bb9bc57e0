/*
 * Carries a list of SelectEmployeeListBean entries in a public field; the constructor stores the
 * given list reference, not a copy.
 */
package com.jalnevio.manager.entity;

import java.util.List;

public class AlreadChooseAnte {

    public List<SharedDataEntity.ContentBean.SelectEmployeeListBean> alreadyChooseList;

    public AlreadChooseAnte(List<SharedDataEntity.ContentBean.SelectEmployeeListBean> alreadyChooseList) {
        this.alreadyChooseList = alreadyChooseList;
    }
}
