/*
 * A serializable record of which time-bucket indexes one report is subscribed to.
 */
package com.jalnevio.manager.utils;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 注释：订阅关系，某张营业日报在哪些时段推送（时段为门店订阅时段列表中的索引）
 */
public class SubscribeUtils implements Serializable {

    private static final long serialVersionUID = 1L;
    //报表名称
    private String reportName;
    //订阅的时段索引
    private List<Integer> timeBuckets = new ArrayList<>();

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public List<Integer> getTimeBuckets() {
        return timeBuckets;
    }

    public void setTimeBuckets(List<Integer> timeBuckets) {
        // A null list becomes empty, so timeBuckets stays non-null for isHasTimeBucket.
        this.timeBuckets = timeBuckets == null ? new ArrayList<Integer>() : timeBuckets;
    }

    /**
     * 是否订阅了该时段
     */
    public boolean isHasTimeBucket(int index, Context context) {
        // The int is boxed, so contains matches by value against the stored Integers.
        return timeBuckets.contains(index);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        SubscribeUtils other = (SubscribeUtils) obj;
        // Equality and hashCode use only reportName, so two records for the same report with
        // different buckets are equal, and list and set lookups find a report's record by name
        // alone.
        return reportName == null ? other.reportName == null : reportName.equals(other.reportName);
    }

    @Override
    public int hashCode() {
        return reportName == null ? 0 : reportName.hashCode();
    }

    @Override
    public String toString() {
        return "SubscribeUtils [reportName=" + reportName + ", timeBuckets=" + timeBuckets + "]";
    }
}
