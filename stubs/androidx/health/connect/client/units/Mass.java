package androidx.health.connect.client.units;

/**
 * Stand-in for Health Connect's mass unit, held in kilograms.
 */
public final class Mass {

    private final double inKilograms;

    private Mass(double inKilograms) {
        this.inKilograms = inKilograms;
    }

    public static Mass kilograms(double value) {
        return new Mass(value);
    }

    public double getInKilograms() {
        return inKilograms;
    }
}
