/*
 * Holds the data of one row for a multi-type list adapter. getItemType, from MultiItemEntity,
 * tells the adapter which layout to bind, and the other fields are what that layout reads. The
 * item type is fixed when the row is built, while the text, value, images and attached object can
 * be set afterwards. With the one-argument constructor, id stays 0.
 */
package com.lansaza.mfp.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a settings-style list. Item type 1 is a name and value row, 2 the header image and 3
 * the scale's sound settings; permission rows carry their state and the string ids of their name
 * and description.
 */
public class CommonRvInfo implements MultiItemEntity {
    private int id;
    /**
     * Final, so a row cannot change its kind after it is made. A different kind of row needs a new
     * instance.
     */
    private final int itemType;
    private Boolean state;
    private Integer nameRes;
    private Integer contentRes;
    private String strName;
    private String value;
    private String url;
    private int iconResource;
    private int rightImgResource;
    private boolean hasDot;
    private boolean enableNext;
    private boolean hasSwBtn;
    /**
     * Any object the row carries for the code that handles it. getObj returns it as Object, so the
     * caller must know its real type.
     */
    private Object obj;

    public CommonRvInfo(int itemType) {
        this.itemType = itemType;
    }

    public CommonRvInfo(int id, int itemType) {
        this.id = id;
        this.itemType = itemType;
    }

    /**
     * Always item type 1. The boxed Boolean and Integer let a row leave its state or string ids
     * null instead of giving them a default.
     */
    public CommonRvInfo(int id, Boolean state, Integer nameRes, Integer contentRes) {
        this(id, 1);
        this.state = state;
        this.nameRes = nameRes;
        this.contentRes = contentRes;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public int getRightImgResource() {
        return rightImgResource;
    }

    public void setRightImgResource(int rightImgResource) {
        this.rightImgResource = rightImgResource;
    }

    public boolean isHasDot() {
        return hasDot;
    }

    public boolean isEnableNext() {
        return enableNext;
    }

    public boolean isHasSwBtn() {
        return hasSwBtn;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
