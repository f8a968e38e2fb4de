package com.lansaza.mfp.mvp.model.response;

/**
 * The fatLog entry of Fitbit's reply to a body-fat log. Gson fills it; nothing reads it yet.
 */
public class FitbitFatInfo {
    private long logId;
    private double fat;
    private String date;
    private String time;
    private String source;
}
