/*
 * Wraps one public boolean, isAll, set by the constructor.
 */
package com.jalnevio.manager.entity;

public class IsAllCompanyEvent {

    public IsAllCompanyEvent(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll;

}
