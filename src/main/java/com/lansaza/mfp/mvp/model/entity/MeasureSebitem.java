/*
 * Child row for MeasureInfo's expandable list that always returns item type 1, so it gets a
 * different view type from its type-0 parent. It carries a sub-type, a double value, a position
 * and a tip id, each settable after construction.
 */
package com.lansaza.mfp.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MeasureSebitem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Separate from getItemType: that value never changes, while this one is free for callers to
     * set.
     */
    private int subItemType;
    private double suValue;
    private   int   postion;
private   String  tipId;


    public int getSubItemType() {
        return subItemType;
    }

    public void setSubItemType(int subItemType) {
        this.subItemType = subItemType;
    }



    public double getSuValue() {
        return suValue;
    }

    public void setSuValue(double suValue) {
        this.suValue = suValue;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public MeasureSebitem(String tipId) {
        this.tipId = tipId;
    }

    public MeasureSebitem() {

    }

    public String getTipId() {
        return tipId;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }
}
