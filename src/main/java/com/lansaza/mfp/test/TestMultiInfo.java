/*
 * Describes one row of TestAdapter: the view type given at construction is returned by getItemType
 * to select the row's layout, and the other fields are plain values behind getters and setters.
 * TestAdapter.convert uses none of those other fields and takes its data from its own fields and
 * the database.
 */
package com.lansaza.mfp.test;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

public class TestMultiInfo implements MultiItemEntity {

    private int viewType;
    private WeightInfo weightInfo;
    private int btItemIvResourceId;
    private int btItemName;
    private double btItemResuilt;
    private int btItemStatus;

    public WeightInfo getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightInfo weightInfo) {
        this.weightInfo = weightInfo;
    }

    public int getBtItemStatus() {
        return btItemStatus;
    }

    public void setBtItemStatus(int btItemStatus) {
        this.btItemStatus = btItemStatus;
    }

    public double getBtItemResuilt() {
        return btItemResuilt;
    }

    public void setBtItemResuilt(double btItemResuilt) {
        this.btItemResuilt = btItemResuilt;
    }

    public int getBtItemIvResourceId() {
        return btItemIvResourceId;
    }

    public void setBtItemIvResourceId(int btItemIvResourceId) {
        this.btItemIvResourceId = btItemIvResourceId;
    }

    /**
     * viewType should be one of TestAdapter's codes 1 to 5, since only those are registered with a
     * layout.
     */
    public TestMultiInfo(int viewType) {
        this.viewType = viewType;
    }

    public int getBtItemName() {
        return btItemName;
    }

    public void setBtItemName(int btItemName) {
        this.btItemName = btItemName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns the same value as getViewType, and the adapter library calls it to choose the row
     * layout.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
