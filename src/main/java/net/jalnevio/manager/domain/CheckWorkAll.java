/*
 * Serializable bean for one row of business statistics: a date, the pair zg and zz, and fourteen
 * numbered pairs g01/z01 to g14/z14. Every value is a string stored exactly as set. No field is
 * parsed, totalled or checked, so any sums or relations between fields must be worked out by the
 * code that fills or reads them. Each field has a plain getter and setter, with the zg and zz
 * accessors placed after the numbered ones.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 描述：业务统计实体
 */
public class CheckWorkAll implements Serializable{

	/**
	 * Fixed at 1, so deserialization does not fall back to a UID computed from the class shape.
	 * Changing the fields while keeping this value can still break reading stored objects.
	 */
	private static final long serialVersionUID = 1L;

	private String date;	// 日期

	/**
	 * Stored as raw strings; their getters and setters come at the end of the class.
	 */
	private String zg;
	private String zz;

	/**
	 * First of fourteen g/z pairs numbered 01 to 14. Each pair has a getter and setter named after
	 * its fields, such as getG01 and setZ01.
	 */
	private String g01;
	private String z01;
	
	private String g02;
	private String z02;
	
	private String g03;
	private String z03;
	
	private String g04;
	private String z04;
	
	private String g05;
	private String z05;
	
	private String g06;
	private String z06;
	
	private String g07;
	private String z07;
	
	private String g08;
	private String z08;
	
	private String g09;
	private String z09;
	
	private String g10;
	private String z10;
	
	private String g11;
	private String z11;
	
	private String g12;
	private String z12;
	
	private String g13;
	/**
	 * Last pair, 14; adding a pair means adding both fields plus their four accessors.
	 */
	private String z13;
	
	private String g14;
	private String z14;

	/**
	 * Returns the date string as set, with no format applied.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getG01() {
		return g01;
	}

	public void setG01(String g01) {
		this.g01 = g01;
	}

	public String getZ01() {
		return z01;
	}

	public void setZ01(String z01) {
		this.z01 = z01;
	}

	public String getG02() {
		return g02;
	}

	public void setG02(String g02) {
		this.g02 = g02;
	}

	public String getZ02() {
		return z02;
	}

	public void setZ02(String z02) {
		this.z02 = z02;
	}

	public String getG03() {
		return g03;
	}

	public void setG03(String g03) {
		this.g03 = g03;
	}

	public String getZ03() {
		return z03;
	}

	public void setZ03(String z03) {
		this.z03 = z03;
	}

	public String getG04() {
		return g04;
	}

	public void setG04(String g04) {
		this.g04 = g04;
	}

	public String getZ04() {
		return z04;
	}

	public void setZ04(String z04) {
		this.z04 = z04;
	}

	public String getG05() {
		return g05;
	}

	public void setG05(String g05) {
		this.g05 = g05;
	}

	public String getZ05() {
		return z05;
	}

	public void setZ05(String z05) {
		this.z05 = z05;
	}

	public String getG06() {
		return g06;
	}

	public void setG06(String g06) {
		this.g06 = g06;
	}

	public String getZ06() {
		return z06;
	}

	public void setZ06(String z06) {
		this.z06 = z06;
	}

	public String getG07() {
		return g07;
	}

	public void setG07(String g07) {
		this.g07 = g07;
	}

	public String getZ07() {
		return z07;
	}

	public void setZ07(String z07) {
		this.z07 = z07;
	}

	public String getG08() {
		return g08;
	}

	public void setG08(String g08) {
		this.g08 = g08;
	}

	public String getZ08() {
		return z08;
	}

	public void setZ08(String z08) {
		this.z08 = z08;
	}

	public String getG09() {
		return g09;
	}

	public void setG09(String g09) {
		this.g09 = g09;
	}

	public String getZ09() {
		return z09;
	}

	public void setZ09(String z09) {
		this.z09 = z09;
	}

	public String getG10() {
		return g10;
	}

	public void setG10(String g10) {
		this.g10 = g10;
	}

	public String getZ10() {
		return z10;
	}

	public void setZ10(String z10) {
		this.z10 = z10;
	}

	public String getG11() {
		return g11;
	}

	public void setG11(String g11) {
		this.g11 = g11;
	}

	public String getZ11() {
		return z11;
	}

	public void setZ11(String z11) {
		this.z11 = z11;
	}

	public String getG12() {
		return g12;
	}

	public void setG12(String g12) {
		this.g12 = g12;
	}

	public String getZ12() {
		return z12;
	}

	public void setZ12(String z12) {
		this.z12 = z12;
	}

	public String getG13() {
		return g13;
	}

	public void setG13(String g13) {
		this.g13 = g13;
	}

	public String getZ13() {
		return z13;
	}

	public void setZ13(String z13) {
		this.z13 = z13;
	}

	public String getG14() {
		return g14;
	}

	public void setG14(String g14) {
		this.g14 = g14;
	}

	public String getZ14() {
		return z14;
	}

	public void setZ14(String z14) {
		this.z14 = z14;
	}

	/**
	 * Accessors for zg and zz, which work the same way as the numbered ones.
	 */
	public String getZg() {
		return zg;
	}

	public void setZg(String zg) {
		this.zg = zg;
	}

	public String getZz() {
		return zz;
	}

	public void setZz(String zz) {
		this.zz = zz;
	}
	
	
}
