/*
 * Formats prices with exactly two decimals; DecimalFormat rounds half-even by default.
 */
package com.ixrivel.app.util;

import java.text.DecimalFormat;

public class PriceUtils {

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String format(double price) {
        return new DecimalFormat("0.00").format(price);
    }
}
