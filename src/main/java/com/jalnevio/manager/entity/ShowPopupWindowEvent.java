/*
 * Carries one public flag, isShow, which defaults to false.
 */
package com.jalnevio.manager.entity;

public class ShowPopupWindowEvent {
    public  boolean isShow;
}
