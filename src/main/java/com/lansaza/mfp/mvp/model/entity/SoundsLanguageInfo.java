package com.lansaza.mfp.mvp.model.entity;

/**
 * A voice language that talking scales support: the scale's language code and the app's language
 * key for it.
 */
public class SoundsLanguageInfo {

    private int code;
    private String language;

    public SoundsLanguageInfo(int code, String language) {
        this.code = code;
        this.language = language;
    }

    public int getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }
}
