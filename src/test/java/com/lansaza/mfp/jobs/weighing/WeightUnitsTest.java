package com.lansaza.mfp.jobs.weighing;

import static org.junit.Assert.assertEquals;

import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import org.junit.Test;

/** A weighing shown in the account's unit: kg, lb or st:lb, at the scale's precision. */
public class WeightUnitsTest {

    @Test
    public void aWeighingIsShownInKgLbOrStoneAndPounds() {
        WeightInfo weighing = new WeightInfo();
        weighing.setWeight_kg(70.0);
        weighing.setWeight_lb(154.3);
        weighing.setKg_scale_division(3);
        weighing.setLb_scale_division(3);
        assertEquals("70.0 kg", UnitUtil.getDisplayStr(weighing, 0, 1, false));
        assertEquals("154.3 lb", UnitUtil.getDisplayStr(weighing, 2, 1, false));
        assertEquals("11:0.3 st:lb", UnitUtil.getDisplayStr(weighing, 3, 1, false));
        weighing.setKg_scale_division(1);
        assertEquals("70.00 kg", UnitUtil.getDisplayStr(weighing, 0, 1, false));
        // Cut to two decimals, as a small difference is shown: zeros come before the digits.
        weighing.setWeight_kg(0.05);
        assertEquals("0.05 kg", UnitUtil.getDisplayStr(weighing, 0, 1, true));
    }
}
