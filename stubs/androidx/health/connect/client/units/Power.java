package androidx.health.connect.client.units;

/**
 * Stand-in for Health Connect's power unit, held in kilocalories per day.
 */
public final class Power {

    private final double inKilocaloriesPerDay;

    private Power(double inKilocaloriesPerDay) {
        this.inKilocaloriesPerDay = inKilocaloriesPerDay;
    }

    public static Power kilocaloriesPerDay(double value) {
        return new Power(value);
    }

    public double getInKilocaloriesPerDay() {
        return inKilocaloriesPerDay;
    }
}
