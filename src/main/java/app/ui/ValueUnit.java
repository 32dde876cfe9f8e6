/*
 * Formats a metric value with a unit suffix. It divides by the unit's step, 1000 or 1024, while
 * the value is at least that step, and uses the count of divisions to pick the suffix.
 */
package app.ui;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public enum ValueUnit {
    IOPS(new String[]{" IOPS", "k IOPS", "M IOPS", "B IOPS"}, 1000),
    BPS(new String[]{" Bps", " KBps", " MBps", " GBps", " TBps"}, 1024),
    LATENCY(new String[]{" \u00b5s", " ms", " s"}, 1000),
    /**
     * A factor of 0 turns scaling off: CPU always uses " %", and the value is divided by
     * Math.pow(0, 0), which is 1.
     */
    CPU(new String[]{" %"}, 0),
    NUMBER(new String[]{"", "k", "M", "B"}, 1000),
    CLIENT(new String[]{" client(s)", "k client(s)", "M client(s)", "B client(s)"}, 1000),;
    private static final String NO_DATA = "\u2014";

    /**
     * Grouped thousands with at most one decimal digit.
     */
    private static final String FMT = "###,##0.#";

    //format with rounding down
    private static final DecimalFormat ROUND_DOWN_FORMAT = new DecimalFormat(FMT);
    static {
        ROUND_DOWN_FORMAT.setRoundingMode(RoundingMode.DOWN);
    }

    //format with half-up rounding
    private static final DecimalFormat HALF_UP_FORMAT = new DecimalFormat(FMT);
    static {
        HALF_UP_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
    }

    private String[] text;
    private int multipleFactor;

    ValueUnit(String[] text, int factor) {
        this.text = text;
        multipleFactor = factor;
    }

    public String format(Double d, boolean roundDown) {
        // Null and NaN print an em dash instead of a number.
        if (d == null || d.isNaN()) {
            return NO_DATA;
        }
        // Rounding down cuts 1.99 to "1.9", while half-up gives "2".
        DecimalFormat df = roundDown ? ROUND_DOWN_FORMAT : HALF_UP_FORMAT;
        int factor = 0;
        if (multipleFactor != 0) {
            Double scaled = d;
            // Example for BPS: 1,572,864 becomes 1536, then 1.5, so factor is 2 and the output is
            // "1.5 MBps". Values below the step, negatives included, keep factor 0.
            for (; scaled >= multipleFactor; scaled /= multipleFactor, factor++);
            // Clamps to the largest suffix: 5e12 IOPS counts 4 divisions, is clamped to 3, and
            // prints "5,000 B IOPS".
            factor = factor >= text.length ? text.length - 1 : factor;
        }
        return new StringBuilder()
            .append(df.format(d / Math.pow(multipleFactor, factor)))
            .append(
                factor >= 0 && factor < text.length ?
                    text[factor] : null
            ).toString();
    }
}
