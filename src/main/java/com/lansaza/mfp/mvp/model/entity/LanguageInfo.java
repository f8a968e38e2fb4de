package com.lansaza.mfp.mvp.model.entity;

/**
 * One row of a language list: the app's languages, or the voice languages of a talking scale.
 * code is the scale's language code as text and languageKey its language key ("en", "zh_hans").
 */
public class LanguageInfo {

    private String name;
    private String code;
    private String languageKey;
    private boolean choose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
