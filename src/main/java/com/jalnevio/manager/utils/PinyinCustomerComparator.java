/*
 * Orders colleague entries by their sort letters, with "#" or a missing letter placed last.
 */
package com.jalnevio.manager.utils;

import com.jalnevio.manager.entity.EmployeeAllBean;

import java.util.Comparator;

/**
 * 注释：按拼音首字母给同事排序，"#" 排在最后
 */
public class PinyinCustomerComparator implements Comparator<EmployeeAllBean.ContentEntity.EmployelistEntity> {

    @Override
    public int compare(EmployeeAllBean.ContentEntity.EmployelistEntity o1,
                       EmployeeAllBean.ContentEntity.EmployelistEntity o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    /**
     * 首字母比较，null 视为 "#"，"#" 排在最后
     */
    public static int compareLetters(String l1, String l2) {
        l1 = l1 == null ? "#" : l1;
        l2 = l2 == null ? "#" : l2;
        // Equal letters, including two nulls, tie at 0.
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        // Otherwise plain string order applies: "A" comes before "B", while "A" against "#"
        // already returned -1 above, so "#" ends the list.
        return l1.compareTo(l2);
    }
}
