package net.jalnevio.manager.util;

import java.util.Comparator;

import com.jalnevio.manager.entity.CustomerFollowUpEntity.ContentEntity.MemberListEntity;

/**
 * 按拼音首字母给顾客排序，"#" 排在最后
 */
public class PinyinCustomerComparator implements Comparator<MemberListEntity> {

	@Override
	public int compare(MemberListEntity o1, MemberListEntity o2) {
		return compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}

	static int compareLetters(String l1, String l2) {
		l1 = l1 == null ? "#" : l1;
		l2 = l2 == null ? "#" : l2;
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
