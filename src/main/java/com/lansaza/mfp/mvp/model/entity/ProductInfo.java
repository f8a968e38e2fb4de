/*
 * Holds one product record in twenty-one fields. They are filled either all at once through the
 * full constructor, or one by one through setters after the no-argument constructor, and toString
 * prints them together. Nothing is checked or converted: each value is stored and returned exactly
 * as given, so ranges and meanings are left to whoever writes and reads the record.
 */
package com.lansaza.mfp.mvp.model.entity;

public class ProductInfo {
    /**
     * This String id is a separate value from the Long keyId below; both are kept and neither is
     * derived from the other.
     */
    private String id;
    private String name;
    private String model;
    private String sale_model;
    private String sale_name;
    /**
     * The nine int fields default to 0 under the no-argument constructor, so a stored 0 cannot be
     * told apart from a value that was never set.
     */
    private int device_type;
    private int communication_type;
    private int communication_sub_type;
    private int algorithm_type;
    private int electrode;
    private int measurement_mode;
    private int kg_division;
    private int lb_division;
    /**
     * Kept as an int rather than a boolean; the class puts no limit on its values.
     */
    private int is_deleted;
    /**
     * units and imgs are single strings; nothing here splits them into parts.
     */
    private String units;
    private String imgs;
    private String remark;
    private String domain;
    /**
     * Timestamps are kept as raw strings; nothing here parses or compares them.
     */
    private String created_at;
    private String updated_at;
    /**
     * A Long object, so unlike the int fields it stays null until set, and unboxing it to a long
     * while null throws a NullPointerException.
     */
    private Long keyId;
    /**
     * Takes keyId first, although it is declared last among the fields, then the rest in
     * declaration order. Nine int parameters sit in a row, so swapping two of them still compiles;
     * calls must match this order by position.
     */
    public ProductInfo(Long keyId,String id, String name, String model, String sale_model, String sale_name, int device_type, int communication_type, int communication_sub_type, int algorithm_type, int electrode, int measurement_mode, int kg_division, int lb_division, int is_deleted, String units, String imgs, String remark, String domain, String created_at, String updated_at) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.model = model;
        this.sale_model = sale_model;
        this.sale_name = sale_name;
        this.device_type = device_type;
        this.communication_type = communication_type;
        this.communication_sub_type = communication_sub_type;
        this.algorithm_type = algorithm_type;
        this.electrode = electrode;
        this.measurement_mode = measurement_mode;
        this.kg_division = kg_division;
        this.lb_division = lb_division;
        this.is_deleted = is_deleted;
        this.units = units;
        this.imgs = imgs;
        this.remark = remark;
        this.domain = domain;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Leaves every String and keyId null and every int at 0.
     */
    public ProductInfo() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSale_model() {
        return sale_model;
    }

    public void setSale_model(String sale_model) {
        this.sale_model = sale_model;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getCommunication_type() {
        return communication_type;
    }

    public void setCommunication_type(int communication_type) {
        this.communication_type = communication_type;
    }

    public int getCommunication_sub_type() {
        return communication_sub_type;
    }

    public void setCommunication_sub_type(int communication_sub_type) {
        this.communication_sub_type = communication_sub_type;
    }

    public int getAlgorithm_type() {
        return algorithm_type;
    }

    public void setAlgorithm_type(int algorithm_type) {
        this.algorithm_type = algorithm_type;
    }

    public int getElectrode() {
        return electrode;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public int getMeasurement_mode() {
        return measurement_mode;
    }

    public void setMeasurement_mode(int measurement_mode) {
        this.measurement_mode = measurement_mode;
    }

    public int getKg_division() {
        return kg_division;
    }

    public void setKg_division(int kg_division) {
        this.kg_division = kg_division;
    }

    public int getLb_division() {
        return lb_division;
    }

    public void setLb_division(int lb_division) {
        this.lb_division = lb_division;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    /**
     * Prints keyId and the ints bare and wraps each String in single quotes, so a null String
     * shows as 'null' inside quotes. For example, keyId 7, id "p1" and an unset name start the
     * output as ProductInfo{keyId=7, id='p1', name='null'.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "keyId=" + keyId +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", sale_model='" + sale_model + '\'' +
                ", sale_name='" + sale_name + '\'' +
                ", device_type=" + device_type +
                ", communication_type=" + communication_type +
                ", communication_sub_type=" + communication_sub_type +
                ", algorithm_type=" + algorithm_type +
                ", electrode=" + electrode +
                ", measurement_mode=" + measurement_mode +
                ", kg_division=" + kg_division +
                ", lb_division=" + lb_division +
                ", is_deleted=" + is_deleted +
                ", units='" + units + '\'' +
                ", imgs='" + imgs + '\'' +
                ", remark='" + remark + '\'' +
                ", domain='" + domain + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
