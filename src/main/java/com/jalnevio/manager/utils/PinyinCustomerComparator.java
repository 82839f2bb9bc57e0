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
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
