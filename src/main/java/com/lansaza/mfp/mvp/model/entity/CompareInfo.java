/*
 * Carries a current value, a previous value, their comparison result, a date string for the
 * previous measurement and an int status. It holds data only and is not Parcelable.
 */
package com.lansaza.mfp.mvp.model.entity;

/**
 * No method here computes compareResultValue or compareResultStatus from the other fields, so
 * whoever fills an instance must set them consistently. Unset doubles read as 0.0, and lastTime
 * reads as null.
 */
public class CompareInfo {
    private double curValue;//当前值
    private double lastValue;//最后一次值
    private double compareResultValue;//两次结果比较值
    private String lastTime;//最后一次测量日期
    private int compareResultStatus;

    public double getCurValue() {
        return curValue;
    }

    public void setCurValue(double curValue) {
        this.curValue = curValue;
    }

    public double getLastValue() {
        return lastValue;
    }

    public void setLastValue(double lastValue) {
        this.lastValue = lastValue;
    }

    public double getCompareResultValue() {
        return compareResultValue;
    }

    public void setCompareResultValue(double compareResultValue) {
        this.compareResultValue = compareResultValue;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getCompareResultStatus() {
        return compareResultStatus;
    }

    public void setCompareResultStatus(int compareResultStatus) {
        this.compareResultStatus = compareResultStatus;
    }
}
