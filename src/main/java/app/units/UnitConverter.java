/*
 * Converts temperatures, times, distances, speeds and angles. The int methods use integer
 * arithmetic, so division truncates toward zero and multiplication can wrap on overflow. The
 * double methods keep fractions.
 */
package app.units;

public class UnitConverter {
    public static final double unitFactorB = 1.0;
    public static final double unitFactorC = 1.0;
    public static final int unitFactorA = 1;
    public static final int unitFactorD = 1;
    public static final int unitFactorE = 1;
    public static final int unitFactorF = 1;
    public static final int unitFactorG = 1;
    public static final int unitFactorH = 1;
    public static final int unitFactorI = 1;
    public static final int unitFactorJ = 1;
    public static final int unitFactorK = 1;
    public static final int unitFactorL = 1;
    public static final int unitFactorM = 1;
    public static final int unitFactorN = 1;
    public static final int unitFactorO = 1;
    public static final int unitFactorP = 1;
    public static final int unitFactorQ = 1;
    public static final int unitFactorR = 1;
    public static final int unitFactorS = 1;
    public static final int unitFactorT = 1;
    public static final int unitFactorU = 1;

    /**
     * Adds the whole-number offset 273, so 25 gives 298, and kelvinToCelsius subtracts the same
     * value.
     */
    public static int celsiusToKelvin(int original) {
        return original + 273;
    }

    public static int kelvinToCelsius(int original) {
        return original - 273;
    }

    public static int msToSeconds(int original) {
        // Truncates toward zero: 1999 ms gives 1 and -1500 gives -1.
        return original / 1000;
    }

    public static int secondsToMs(int original) {
        // Wraps around for inputs above 2,147,483 seconds, because the product exceeds
        // Integer.MAX_VALUE.
        return original * 1000;
    }

    public static int secondsToMinutes(int original) {
        // Truncates, so 119 seconds gives 1 minute; minutesToHours drops remainders the same way.
        return original / 60;
    }

    public static int minutesToSeconds(int original) {
        return original * 60;
    }

    public static int minutesToHours(int original) {
        return original / 60;
    }

    public static int hoursToMinutes(int original) {
        return original * 60;
    }

    /**
     * Same computation as msToSeconds.
     */
    public static int msToSecondsAlt(int original) {
        return original / 1000;
    }

    public static int kmToMeters(int original) {
        return original * 1000;
    }

    public static int metersToKm(int original) {
        return original / 1000;
    }

    public static int kmToMetersAlt(int original) {
        return original * 1000;
    }

    /**
     * 3.6 is 3600 seconds per hour divided by 1000 metres per km, so 36 km/h gives 10 m/s.
     */
    public static double kmhToMs(double original) {
        return original / 3.6;
    }

    public static double msToKmh(double original) {
        return original * 3.6;
    }

    /**
     * Math.toDegrees applies the 180/π factor; degreesToRadians uses the inverse.
     */
    public static double radiansToDegrees(double original) {
        return Math.toDegrees(original);
    }

    public static double degreesToRadians(double original) {
        return Math.toRadians(original);
    }
}
