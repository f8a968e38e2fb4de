package com.lansaza.mfp.mvp.model.entity;

/**
 * One step of the weigh-with-baby guide: its picture, its tip and whether it is the current step.
 */
public class BabyModeInfo {

    private int drawableId;
    private String tips;
    private boolean selected;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
