/*
 * Orders employees by sortLetters with the same compareLetters helper as the customer comparator,
 * so both lists sort alike.
 */
package net.jalnevio.manager.util;

import java.util.Comparator;

import net.jalnevio.manager.domain.Employee;

/**
 * 按拼音首字母给员工排序，"#" 排在最后
 */
public class PinyinEmployeeComparator implements Comparator<Employee> {

	@Override
	public int compare(Employee o1, Employee o2) {
		return com.jalnevio.manager.utils.PinyinCustomerComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}
