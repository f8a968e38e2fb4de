/*
 * Top-level row of an expandable multi-type list. It extends the adapter library's expandable item
 * with MeasureSebitem children and returns item type 0, while MeasureSebitem returns 1, so an
 * adapter keyed on item type can tell parents from children. Besides the inherited child list, it
 * keeps a name, an icon id, a text value, a noExp flag, a WeightInfo and one separate
 * MeasureSebitem.
 */
package com.lansaza.mfp.mvp.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MeasureInfo extends AbstractExpandableItem<MeasureSebitem> implements MultiItemEntity {
    /**
     * Fixed at 0 for every instance, so each MeasureInfo sits at the top level.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    private boolean noExp;
    private String value;

    public WeightInfo getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightInfo weightInfo) {
        this.weightInfo = weightInfo;
    }

    private WeightInfo weightInfo;

    public MeasureInfo() {

    }

    public boolean isNoExp() {
        return noExp;
    }

    public void setNoExp(boolean noExp) {
        this.noExp = noExp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public MeasureInfo(String name,int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    /**
     * The MeasureSebitem passed here is only stored in the measureInfo field; it is not added to
     * the child list inherited from the base class.
     */
    public MeasureInfo(String name, MeasureSebitem measureInfo) {
        this.name = name;
        this.measureInfo = measureInfo;
    }

    public MeasureInfo(String name) {
        this.name = name;

    }

    private  int iconId;
    private String name ;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private MeasureSebitem measureInfo ;

    public MeasureSebitem getMeasureInfo() {
        return measureInfo;
    }

    public void setMeasureInfo(MeasureSebitem measureInfo) {
        this.measureInfo = measureInfo;
    }
}
