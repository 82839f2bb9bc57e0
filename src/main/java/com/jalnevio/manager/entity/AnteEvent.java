/*
 * Carries one EmployelistEntity in a public field assigned by the constructor.
 */
package com.jalnevio.manager.entity;

public class AnteEvent {

    public EmployeeAllBean.ContentEntity.EmployelistEntity bean;

    public AnteEvent(EmployeeAllBean.ContentEntity.EmployelistEntity bean) {
        this.bean = bean;
    }
}
