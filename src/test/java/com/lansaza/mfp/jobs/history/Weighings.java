package com.lansaza.mfp.jobs.history;

import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.SignedIn;

import java.util.Calendar;

/** Weighings of the signed-in account's members, stored as the scale's job stores them. */
final class Weighings {
    private Weighings() {
    }

    /** The local time of this day (month 1 to 12) and hour. */
    static Calendar at(int year, int month, int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(year, month - 1, day, hour, 0);
        return time;
    }

    static WeightInfo put(long suid, Calendar time, double kg, double bmi) {
        WeightInfo weighing = new WeightInfo();
        weighing.setUid(SignedIn.UID);
        weighing.setSuid(suid);
        weighing.setWeight_kg(kg);
        weighing.setWeight_lb(kg * 2.2046226);
        weighing.setBmi(bmi);
        weighing.setMeasured_time(time.getTimeInMillis() / 1000);
        weighing.setData_id("w" + suid + "-" + weighing.getMeasured_time());
        weighing.setDevice_id("123");
        weighing.setIs_deleted(0L);
        GreenDaoManager.saveOrUpdateWeightInfo(weighing);
        return weighing;
    }
}
