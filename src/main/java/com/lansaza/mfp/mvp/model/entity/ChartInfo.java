/*
 * Bundles a list of WeightInfo entries with an int type, a name and an int time-pick setting so
 * they can pass through an Android Parcel. writeToParcel and the protected Parcel constructor
 * handle these four fields in the same order.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChartInfo implements Parcelable {
    private List<WeightInfo> list;
    private int type;
    private String name;
    private int timePickType;

    public List<WeightInfo> getList() {
        return list;
    }

    public void setList(List<WeightInfo> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimePickType() {
        return timePickType;
    }

    public void setTimePickType(int timePickType) {
        this.timePickType = timePickType;
    }

    /**
     * The list goes first through writeTypedList, which writes each element using WeightInfo's own
     * parcelling. A null list is written as a length of -1 and comes back as null, not as an empty
     * list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.timePickType);
    }

    public ChartInfo() {
    }

    /**
     * Must read in the same order as writeToParcel. WeightInfo.CREATOR rebuilds each element of
     * the list.
     */
    protected ChartInfo(Parcel in) {
        this.list = in.createTypedArrayList(WeightInfo.CREATOR);
        this.type = in.readInt();
        this.name = in.readString();
        this.timePickType = in.readInt();
    }

    public static final Creator<ChartInfo> CREATOR = new Creator<ChartInfo>() {
        @Override
        public ChartInfo createFromParcel(Parcel source) {
            return new ChartInfo(source);
        }

        @Override
        public ChartInfo[] newArray(int size) {
            return new ChartInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
