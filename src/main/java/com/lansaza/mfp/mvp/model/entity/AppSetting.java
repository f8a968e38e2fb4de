/*
 * Plain mutable holder for one settings record; each of its eight fields has its own getter and
 * setter that store and return the value as given, with no validation and no defaults beyond
 * Java's 0 and null. Unlike the other entities here, it is not Parcelable.
 */
package com.lansaza.mfp.mvp.model.entity;

public class AppSetting {
   private long id;
   private long uid ;
   private String data_id ;
   /**
    * An int, not a boolean; nothing here limits it to 0 or 1, so any int a caller sets is kept and
    * returned unchanged.
    */
   private int is_deleted;
   private String cls_name;
   private String content;
   private String ext_data;
   private int source;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
