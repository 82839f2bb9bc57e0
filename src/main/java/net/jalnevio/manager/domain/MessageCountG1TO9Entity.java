/*
 * Carries one dated row of totals: an overall sum and count, plus a sum and count for each of the
 * nine suffixes G01 to G09, held as 21 string fields with a getter and setter apiece. Nothing here
 * parses or adds, so numbers arrive and leave as text, and callers must convert them before
 * comparing or summing. An instance is filled either all at once through the full constructor or
 * field by field after the empty one.
 */
package net.jalnevio.manager.domain;

public class MessageCountG1TO9Entity {
	/**
	 * Kept as text like every other field; no format is enforced, so whatever string the source
	 * supplies is stored unchanged.
	 */
	private String date;
	/**
	 * The overall sum and count sit beside the per-suffix pairs, and nothing here checks that the
	 * nine sums add up to this total.
	 */
	private String sum;
	private String count;
	/**
	 * From here on the fields come in sum/count pairs, one pair for each of G01 through G09, and
	 * this order is the order the full constructor expects.
	 */
	private String sumG01;
	private String countG01;
	private String sumG02;
	private String countG02;
	private String sumG03;
	private String countG03;
	private String sumG04;
	private String countG04;
	private String sumG05;
	private String countG05;
	private String sumG06;
	private String countG06;
	private String sumG07;
	private String countG07;
	private String sumG08;
	private String countG08;
	private String sumG09;
	private String countG09;

	/**
	 * Leaves all 21 fields null, so any getter whose setter was never called returns null.
	 */
	public MessageCountG1TO9Entity() {
		super();
	}

	/**
	 * Arguments are purely positional: date, sum, count, then the sum and count for G01, G02 and
	 * so on up to G09. Because every argument is a String, swapping two of them still compiles and
	 * silently stores the values in the wrong fields.
	 */
	public MessageCountG1TO9Entity(String date, String sum, String count,
			String sumG01, String countG01, String sumG02, String countG02,
			String sumG03, String countG03, String sumG04, String countG04,
			String sumG05, String countG05, String sumG06, String countG06,
			String sumG07, String countG07, String sumG08, String countG08,
			String sumG09, String countG09) {
		super();
		this.date = date;
		this.sum = sum;
		this.count = count;
		this.sumG01 = sumG01;
		this.countG01 = countG01;
		this.sumG02 = sumG02;
		this.countG02 = countG02;
		this.sumG03 = sumG03;
		this.countG03 = countG03;
		this.sumG04 = sumG04;
		this.countG04 = countG04;
		this.sumG05 = sumG05;
		this.countG05 = countG05;
		this.sumG06 = sumG06;
		this.countG06 = countG06;
		this.sumG07 = sumG07;
		this.countG07 = countG07;
		this.sumG08 = sumG08;
		this.countG08 = countG08;
		this.sumG09 = sumG09;
		this.countG09 = countG09;
	}

	/**
	 * Each getter and setter below reads or writes one field with no checks, so null and empty
	 * strings pass straight through.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getSumG01() {
		return sumG01;
	}

	public void setSumG01(String sumG01) {
		this.sumG01 = sumG01;
	}

	public String getCountG01() {
		return countG01;
	}

	public void setCountG01(String countG01) {
		this.countG01 = countG01;
	}

	public String getSumG02() {
		return sumG02;
	}

	public void setSumG02(String sumG02) {
		this.sumG02 = sumG02;
	}

	public String getCountG02() {
		return countG02;
	}

	public void setCountG02(String countG02) {
		this.countG02 = countG02;
	}

	public String getSumG03() {
		return sumG03;
	}

	public void setSumG03(String sumG03) {
		this.sumG03 = sumG03;
	}

	public String getCountG03() {
		return countG03;
	}

	public void setCountG03(String countG03) {
		this.countG03 = countG03;
	}

	public String getSumG04() {
		return sumG04;
	}

	public void setSumG04(String sumG04) {
		this.sumG04 = sumG04;
	}

	public String getCountG04() {
		return countG04;
	}

	public void setCountG04(String countG04) {
		this.countG04 = countG04;
	}

	public String getSumG05() {
		return sumG05;
	}

	public void setSumG05(String sumG05) {
		this.sumG05 = sumG05;
	}

	public String getCountG05() {
		return countG05;
	}

	public void setCountG05(String countG05) {
		this.countG05 = countG05;
	}

	public String getSumG06() {
		return sumG06;
	}

	public void setSumG06(String sumG06) {
		this.sumG06 = sumG06;
	}

	public String getCountG06() {
		return countG06;
	}

	public void setCountG06(String countG06) {
		this.countG06 = countG06;
	}

	public String getSumG07() {
		return sumG07;
	}

	public void setSumG07(String sumG07) {
		this.sumG07 = sumG07;
	}

	public String getCountG07() {
		return countG07;
	}

	public void setCountG07(String countG07) {
		this.countG07 = countG07;
	}

	public String getSumG08() {
		return sumG08;
	}

	public void setSumG08(String sumG08) {
		this.sumG08 = sumG08;
	}

	public String getCountG08() {
		return countG08;
	}

	public void setCountG08(String countG08) {
		this.countG08 = countG08;
	}

	public String getSumG09() {
		return sumG09;
	}

	public void setSumG09(String sumG09) {
		this.sumG09 = sumG09;
	}

	public String getCountG09() {
		return countG09;
	}

	public void setCountG09(String countG09) {
		this.countG09 = countG09;
	}

}
