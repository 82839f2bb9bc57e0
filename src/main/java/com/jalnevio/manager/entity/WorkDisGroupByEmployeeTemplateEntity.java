/*
 * Holds one employee row of a work-allocation board: identity, a date, overall remaining totals, a
 * paired amount and value for each order category G01 to G09 and G15, and a display flag. Every
 * figure is a String, so the class does no arithmetic and does not check that the category figures
 * add up to the totals. Instances are built empty, through the 23-argument constructor that leaves
 * out employee identity, or through the 25-argument constructor that also takes identity. In every
 * case isShow starts false and can only be changed through setShow.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

/**
 * @Explain 工作调配看板---员工列表---类型Template
 */

public class WorkDisGroupByEmployeeTemplateEntity implements Serializable{
    //员工名
    private String employeeName;
    //员工编号
    private String employeeCode;
    //日期
    private String date;
    //剩余所有数量
    private String sum;
    //剩余所有价值
    private String count;
    //剩余绿色单金额
    private String sumG01;
    //剩余绿色单所有价值
    private String countG01;
    //剩余灰色单金额
    private String sumG02;
    //剩余灰色单所有价值
    private String countG02;
    //剩余蓝色单金额
    private String sumG03;
    //剩余蓝色单所有价值
    private String countG03;
    //辖区点对点单金额
    private String sumG04;
    //辖区点对点单所有价值
    private String countG04;
    //辖区跨区点对点单金额
    private String sumG05;
    //辖区跨区点对点单所有价值
    private String countG05;
    //返单点对点单金额
    private String sumG06;
    //返单点对点单所有价值
    private String countG06;
    //辖区网点列表派单金额
    private String sumG07;
    //辖区网点列表派单所有价值
    private String countG07;
    //辖区网点跨区派单金额
    private String sumG08;
    //辖区网点跨区派单所有价值
    private String countG08;
    //返单派单金额
    private String sumG09;
    //返单派单所有价值
    private String countG09;
    //大件入户金额
    private String sumG15;
    //大件入户所有价值
    private String countG15;

    //是否展示
    private boolean isShow;
    //大件入户所有价值
    public String getCountG15() {
        // G15 follows G09 with no G10 to G14 fields. Its accessors come first in the class but
        // behave like the other category accessors.
        return countG15;
    }
    //大件入户所有价值
    public void setCountG15(String countG15) {
        this.countG15 = countG15;
    }
    //大件入户金额
    public String getSumG15() {
        return sumG15;
    }
    //大件入户金额
    public void setSumG15(String sumG15) {
        this.sumG15 = sumG15;
    }
    //空构造
    public WorkDisGroupByEmployeeTemplateEntity() {
    }
    /**
     * Fills every figure but leaves employeeName and employeeCode null until their setters run.
     * All arguments are positional Strings, so a swapped sum and count compiles silently. For each
     * category, pass the sum value before the count value, in the order G01 through G09, then G15.
     */
    public WorkDisGroupByEmployeeTemplateEntity(String date, String sum, String count, String sumG01, String countG01, String sumG02, String countG02, String sumG03, String countG03, String sumG04, String countG04, String sumG05, String countG05, String sumG06, String countG06, String sumG07, String countG07, String sumG08, String countG08, String sumG09, String countG09, String sumG15, String countG15) {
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
        this.sumG15 = sumG15;
        this.countG15 = countG15;
    }
    //共有 构造
    public WorkDisGroupByEmployeeTemplateEntity(String employeeName, String employeeCode, String date, String sum, String count, String sumG01, String countG01, String sumG02, String countG02, String sumG03, String countG03, String sumG04, String countG04, String sumG05, String countG05, String sumG06, String countG06, String sumG07, String countG07, String sumG08, String countG08, String sumG09, String countG09, String sumG15, String countG15) {
        // Same order as the shorter constructor, with employeeName and employeeCode first, giving
        // 25 arguments. isShow is not a parameter, so it stays false.
        this.employeeName = employeeName;
        this.employeeCode = employeeCode;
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
        this.sumG15 = sumG15;
        this.countG15 = countG15;
    }
    //日期
    public String getDate() {
        return date;
    }
    //日期
    public void setDate(String date) {
        this.date = date;
    }
    //剩余所有数量
    public String getSum() {
        // Returns the stored text unchanged. Callers must parse it before adding or comparing
        // numerically, and get null if the empty constructor was used and setSum never ran.
        return sum;
    }
    //剩余所有数量
    public void setSum(String sum) {
        this.sum = sum;
    }
    //剩余所有价值
    public String getCount() {
        return count;
    }
    //剩余所有价值
    public void setCount(String count) {
        this.count = count;
    }
    //剩余绿色单金额
    public String getSumG01() {
        return sumG01;
    }
    //剩余绿色单金额
    public void setSumG01(String sumG01) {
        this.sumG01 = sumG01;
    }
    //剩余绿色单所有价值
    public String getCountG01() {
        return countG01;
    }
    //剩余绿色单所有价值
    public void setCountG01(String countG01) {
        this.countG01 = countG01;
    }
    //剩余灰色单金额
    public String getSumG02() {
        return sumG02;
    }
    //剩余灰色单金额
    public void setSumG02(String sumG02) {
        this.sumG02 = sumG02;
    }
    //剩余灰色单所有价值
    public String getCountG02() {
        return countG02;
    }
    //剩余灰色单所有价值
    public void setCountG02(String countG02) {
        this.countG02 = countG02;
    }
    //剩余蓝色单金额
    public String getSumG03() {
        return sumG03;
    }
    //剩余蓝色单金额
    public void setSumG03(String sumG03) {
        this.sumG03 = sumG03;
    }
    //剩余蓝色单所有价值
    public String getCountG03() {
        return countG03;
    }
    //剩余蓝色单所有价值
    public void setCountG03(String countG03) {
        this.countG03 = countG03;
    }
    //辖区点对点单金额
    public String getSumG04() {
        return sumG04;
    }
    //辖区点对点单金额
    public void setSumG04(String sumG04) {
        this.sumG04 = sumG04;
    }
    //辖区点对点单所有价值
    public String getCountG04() {
        return countG04;
    }
    //辖区点对点单所有价值
    public void setCountG04(String countG04) {
        this.countG04 = countG04;
    }
    //辖区跨区点对点单金额
    public String getSumG05() {
        return sumG05;
    }
    //辖区跨区点对点单金额
    public void setSumG05(String sumG05) {
        this.sumG05 = sumG05;
    }
    //辖区跨区点对点单所有价值
    public String getCountG05() {
        return countG05;
    }
    //辖区跨区点对点单所有价值
    public void setCountG05(String countG05) {
        this.countG05 = countG05;
    }
    //返单点对点单金额
    public String getSumG06() {
        return sumG06;
    }
    //返单点对点单金额
    public void setSumG06(String sumG06) {
        this.sumG06 = sumG06;
    }
    //返单点对点单所有价值
    public String getCountG06() {
        return countG06;
    }
    //返单点对点单所有价值
    public void setCountG06(String countG06) {
        this.countG06 = countG06;
    }
    //辖区网点列表派单金额
    public String getSumG07() {
        return sumG07;
    }
    //辖区网点列表派单金额
    public void setSumG07(String sumG07) {
        this.sumG07 = sumG07;
    }
    //辖区网点列表派单所有价值
    public String getCountG07() {
        return countG07;
    }
    //辖区网点列表派单所有价值
    public void setCountG07(String countG07) {
        this.countG07 = countG07;
    }
    //辖区网点跨区派单金额
    public String getSumG08() {
        return sumG08;
    }
    //辖区网点跨区派单金额
    public void setSumG08(String sumG08) {
        this.sumG08 = sumG08;
    }
    //辖区网点跨区派单所有价值
    public String getCountG08() {
        return countG08;
    }
    //辖区网点跨区派单所有价值
    public void setCountG08(String countG08) {
        this.countG08 = countG08;
    }
    //返单派单金额
    public String getSumG09() {
        return sumG09;
    }
    //返单派单金额
    public void setSumG09(String sumG09) {
        this.sumG09 = sumG09;
    }
    //返单派单所有价值
    public String getCountG09() {
        return countG09;
    }
    //返单派单所有价值
    public void setCountG09(String countG09) {
        this.countG09 = countG09;
    }
    //员工编号
    public String getEmployeeCode() {
        return employeeCode;
    }
    //员工编号
    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
    //员工名
    public String getEmployeeName() {
        return employeeName;
    }
    //员工名
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
    //是否展示
    public boolean isShow() {
        // Since the accessors are named isShow and setShow, bean introspection sees a boolean
        // property called show, not isShow. A mapper that works through accessors reads and writes
        // the name show.
        return isShow;
    }
    //是否展示
    public void setShow(boolean show) {
        // No this. qualifier is needed because the parameter is named show, which differs from the
        // field isShow.
        isShow = show;
    }
}
