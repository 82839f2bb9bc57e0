/*
 * Holds one row of per-employee message-template statistics as strings: a date, an overall sum and
 * count, and a sum and count pair for each of the suffixes G10, G11, G12, G13, G14 and G16, plus
 * an employee code, name and show flag. Values are stored exactly as given, with no parsing or
 * checks, so numeric text, empty strings and null all pass through unchanged. An instance is
 * filled either by one of the two value constructors or field by field through setters after the
 * no-argument constructor.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

public class MessageTemplateGroupByEmployeeEntity implements Serializable {

    /**
     * The date is kept as plain text, and no format is enforced anywhere in this class.
     */
    private String date;
    private String sum;
    private String count;

    /**
     * Each sumGn has a matching countGn, and pairs exist only for 10 through 14 and 16, so code
     * that walks the suffixes in order finds no 15 pair.
     */
    private String sumG10;
    private String countG10;
    private String sumG11;
    private String countG11;
    private String sumG12;
    private String countG12;
    private String sumG13;
    private String countG13;
    private String sumG14;
    private String countG14;
    private String sumG16;
    private String countG16;

    /**
     * The statistics-only constructor never sets these three, so they stay null, null and false.
     */
    private String employeeCode;
    private String employeeName;
    /**
     * With no initializer this is false until set, and bean tools see it as the property show
     * through isShow() and setShow().
     */
    private boolean isShow;

    public String getSumG16() {
        return sumG16;
    }

    public void setSumG16(String sumG16) {
        this.sumG16 = sumG16;
    }

    public String getCountG16() {
        return countG16;
    }

    public void setCountG16(String countG16) {
        this.countG16 = countG16;
    }

    /**
     * Leaves every String null and the flag false, for callers that fill the object through
     * setters.
     */
    public MessageTemplateGroupByEmployeeEntity() {
    }

    /**
     * Sets the date and every statistic pair but leaves employeeCode and employeeName null and
     * isShow false. All arguments are Strings in a fixed position, so swapping a sum with its
     * count still compiles and is stored silently.
     */
    public MessageTemplateGroupByEmployeeEntity(String date, String sum, String count, String sumG10, String countG10,
                                                String sumG11, String countG11, String sumG12, String countG12, String sumG13,
                                                String countG13, String sumG14, String countG14, String sumG16, String countG16) {
        this.date = date;
        this.sum = sum;
        this.count = count;
        this.sumG10 = sumG10;
        this.countG10 = countG10;
        this.sumG11 = sumG11;
        this.countG11 = countG11;
        this.sumG12 = sumG12;
        this.countG12 = countG12;
        this.sumG13 = sumG13;
        this.countG13 = countG13;
        this.sumG14 = sumG14;
        this.countG14 = countG14;
        this.sumG16 = sumG16;
        this.countG16 = countG16;
    }

    /**
     * Takes the same statistics as the other constructor but puts employee code, name and show
     * flag first. A call to the shorter constructor therefore cannot be widened by adding these
     * three values at the end; they must go in front.
     */
    public MessageTemplateGroupByEmployeeEntity(String employeeCode, String employeeName, boolean isShow, String date,
                                                String sum, String count, String sumG10, String countG10, String sumG11,
                                                String countG11, String sumG12, String countG12, String sumG13,
                                                String countG13, String sumG14, String countG14, String sumG16, String countG16) {
        this.employeeCode = employeeCode;
        this.employeeName = employeeName;
        this.isShow = isShow;
        this.date = date;
        this.sum = sum;
        this.count = count;
        this.sumG10 = sumG10;
        this.countG10 = countG10;
        this.sumG11 = sumG11;
        this.countG11 = countG11;
        this.sumG12 = sumG12;
        this.countG12 = countG12;
        this.sumG13 = sumG13;
        this.countG13 = countG13;
        this.sumG14 = sumG14;
        this.countG14 = countG14;
        this.sumG16 = sumG16;
        this.countG16 = countG16;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSumG10() {
        return sumG10;
    }

    public void setSumG10(String sumG10) {
        this.sumG10 = sumG10;
    }

    public String getCountG10() {
        return countG10;
    }

    public void setCountG10(String countG10) {
        this.countG10 = countG10;
    }

    public String getSumG11() {
        return sumG11;
    }

    public void setSumG11(String sumG11) {
        this.sumG11 = sumG11;
    }

    public String getCountG11() {
        return countG11;
    }

    public void setCountG11(String countG11) {
        this.countG11 = countG11;
    }

    public String getSumG12() {
        return sumG12;
    }

    public void setSumG12(String sumG12) {
        this.sumG12 = sumG12;
    }

    public String getCountG12() {
        return countG12;
    }

    public void setCountG12(String countG12) {
        this.countG12 = countG12;
    }

    public String getSumG13() {
        return sumG13;
    }

    public void setSumG13(String sumG13) {
        this.sumG13 = sumG13;
    }

    public String getCountG13() {
        return countG13;
    }

    public void setCountG13(String countG13) {
        this.countG13 = countG13;
    }

    public String getSumG14() {
        return sumG14;
    }

    public void setSumG14(String sumG14) {
        this.sumG14 = sumG14;
    }

    public String getCountG14() {
        return countG14;
    }

    public void setCountG14(String countG14) {
        this.countG14 = countG14;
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

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * The getter follows the boolean bean pattern, so the property name derived from it is show,
     * not isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
