package com.lansaza.mfp.mvp.model.response;

/**
 * The weightLog entry of Fitbit's reply to a weight log. Gson fills it; nothing reads it yet.
 */
public class FitbitWeightInfo {
    private long logId;
    private double weight;
    private double bmi;
    private String date;
    private String time;
    private String source;
}
