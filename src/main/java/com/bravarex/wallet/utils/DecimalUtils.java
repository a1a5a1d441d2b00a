package com.bravarex.wallet.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text for the coin screens: cut (not rounded up) to a number of decimals, without
 * trailing zeros. Text that is not a number shows as "0".
 */
public class DecimalUtils {

    /** A number cut to {@code scale} decimals, e.g. ("12.3456789", 2) gives "12.34". */
    public static String formatDecimal(String number, int scale) {
        try {
            BigDecimal value = new BigDecimal(number.trim()).setScale(scale, RoundingMode.DOWN);
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** A coin balance: four decimals. */
    public static String formatBalance(String balance) {
        return formatDecimal(balance, 4);
    }

    /** The money rate of one coin: four decimals. */
    public static String formatRate(double rate) {
        return formatDecimal(BigDecimal.valueOf(rate).toPlainString(), 4);
    }
}
