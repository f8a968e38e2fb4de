/*
 * Bundles in one object the strings token, refresh_token and verify_token, one AccountInfo, and
 * lists of users, devices, bindings, settings, products and several kinds of measurement records,
 * plus a string-to-string name map. No field has an initializer, so every getter returns null
 * until its setter runs. Each getter hands back the stored list or map itself, so a change a
 * caller makes is seen by every other holder of this response.
 */
package com.lansaza.mfp.mvp.model.response;

import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.ElectrodeInfo;
import com.lansaza.mfp.mvp.model.entity.GravityIno;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.ProductInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.UserSetting;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

public class RegisterOrLoginResponse {
    /**
     * bind_device holds BindInfo entries and devices holds DeviceInfo entries; the two lists are
     * independent and nothing here keeps them in step.
     */
    private List<BindInfo> bind_device;
    private List<DeviceInfo> devices;
    private String token;
    private String refresh_token;
    private AccountInfo account;
    private List<User> users;
    /**
     * A plain String here, while VerifyCodeResponse keeps its verify_token as a VerifyToken
     * object, so the two fields are not interchangeable.
     */
    private String verify_token;
    private List<Balance> balance_list;

    private List<ProductInfo> products;
    private List<UserSetting> users_setting;
    /**
     * Element types do not follow the field names: gravity_list holds GravityIno, impedance_list
     * holds ElectrodeInfo and rulers_list holds BustInfo, so search by type as well as by name.
     */
    private List<GravityIno> gravity_list;
    private List<ElectrodeInfo> impedance_list;
    private List<WeightInfo> weight_list;
    private List<HeightInfo> height_list;
    private List<BustInfo> rulers_list;
    /**
     * Declared as HashMap rather than Map, so the setter accepts only HashMap instances and other
     * Map types must be copied into one first.
     */
    private HashMap<String,String> name_maps;
    public List<ProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public void setName_maps(HashMap<String, String> name_maps) {
        this.name_maps = name_maps;
    }

    public List<BustInfo> getRulers_list() {
        return rulers_list;
    }

    public void setRulers_list(List<BustInfo> rulers_list) {
        this.rulers_list = rulers_list;
    }

    public List<HeightInfo> getHeight_list() {
        return height_list;
    }

    public void setHeight_list(List<HeightInfo> height_list) {
        this.height_list = height_list;
    }

    public List<UserSetting> getUsers_setting() {
        return users_setting;
    }

    public void setUsers_setting(List<UserSetting> users_setting) {
        this.users_setting = users_setting;
    }

    public List<WeightInfo> getWeight_list() {
        return weight_list;
    }

    public void setWeight_list(List<WeightInfo> weight_list) {
        this.weight_list = weight_list;
    }

    public List<BindInfo> getBind_device() {
        return bind_device;
    }

    public void setBind_device(List<BindInfo> bind_device) {
        this.bind_device = bind_device;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public List<Balance> getBalance_list() {
        return balance_list;
    }

    public void setBalance_list(List<Balance> balance_list) {
        this.balance_list = balance_list;
    }


    public List<GravityIno> getGravity_list() {
        return gravity_list;
    }

    public void setGravity_list(List<GravityIno> gravity_list) {
        this.gravity_list = gravity_list;
    }

    public List<ElectrodeInfo> getImpedance_list() {
        return impedance_list;
    }

    public void setImpedance_list(List<ElectrodeInfo> impedance_list) {
        this.impedance_list = impedance_list;
    }
}
