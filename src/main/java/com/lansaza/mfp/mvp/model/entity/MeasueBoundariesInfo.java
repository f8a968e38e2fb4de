package com.lansaza.mfp.mvp.model.entity;

/**
 * One girth of the tape-ruler lists: its name, the measured result, the icons that show it (small
 * and large) and whether it is the one chosen.
 */
public class MeasueBoundariesInfo {

    private String name;
    private float result;
    private int backgroupId;
    private int bigBackgroupId;
    private boolean choose;

    public MeasueBoundariesInfo() {
    }

    public MeasueBoundariesInfo(String name, float result, int backgroupId, boolean choose) {
        this.name = name;
        this.result = result;
        this.backgroupId = backgroupId;
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }

    public int getBackgroupId() {
        return backgroupId;
    }

    public void setBackgroupId(int backgroupId) {
        this.backgroupId = backgroupId;
    }

    public void setBigBackgroupId(int bigBackgroupId) {
        this.bigBackgroupId = bigBackgroupId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
