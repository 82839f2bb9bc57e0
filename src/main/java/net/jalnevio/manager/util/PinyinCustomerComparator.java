/*
 * Orders customer list entries by sortLetters through the shared compareLetters helper, the same
 * rule PinyinEmployeeComparator uses for employees.
 */
package net.jalnevio.manager.util;

import java.util.Comparator;

import com.jalnevio.manager.entity.CustomerFollowUpEntity.ContentEntity.MemberListEntity;

/**
 * 按拼音首字母给顾客排序，"#" 排在最后
 */
public class PinyinCustomerComparator implements Comparator<MemberListEntity> {

	@Override
	public int compare(MemberListEntity o1, MemberListEntity o2) {
		return com.jalnevio.manager.utils.PinyinCustomerComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}
