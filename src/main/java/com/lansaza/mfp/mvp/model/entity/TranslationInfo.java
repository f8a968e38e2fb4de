/*
 * Holds one stored translation row. Either the no-argument constructor with setters or the
 * four-argument constructor fills it, and nothing here checks that key and language are set or
 * unique. id is boxed so that a row not yet stored can leave it null.
 */
package com.lansaza.mfp.mvp.model.entity;

/**
 * One translated text: the value of a key in a language.
 */
public class TranslationInfo {

    private Long id;
    private String language;
    private String key;
    private String value;

    public TranslationInfo() {
    }

    public TranslationInfo(Long id, String language, String key, String value) {
        this.id = id;
        this.language = language;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
