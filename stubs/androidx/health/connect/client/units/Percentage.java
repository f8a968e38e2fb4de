package androidx.health.connect.client.units;

/**
 * Stand-in for Health Connect's percentage, e.g. 20.5 for 20.5 %.
 */
public final class Percentage {

    private final double value;

    public Percentage(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
