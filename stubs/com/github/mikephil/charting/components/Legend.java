/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): Legend, as the app calls it. */
package com.github.mikephil.charting.components;

/**
 * The legend under the chart: one item per named data set in the legend's form, then the extra
 * items.
 */
public class Legend extends ComponentBase {
    private LegendForm form = LegendForm.SQUARE;
    private LegendEntry[] extra = new LegendEntry[0];

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendEntry[] getExtraEntries() {
        return extra;
    }

    public void setExtra(LegendEntry[] entries) {
        this.extra = entries == null ? new LegendEntry[0] : entries;
    }

    /** The shape drawn before a label; NONE draws no item. */
    public enum LegendForm {
        NONE, SQUARE, CIRCLE
    }
}
