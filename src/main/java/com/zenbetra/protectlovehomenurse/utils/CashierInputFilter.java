/*
 * InputFilter for money amounts. It accepts only digits and a dot, at most two decimals, no digit
 * straight after a lone leading zero, and no value above maxAmount. Returning "" drops the typed
 * text; returning the replaced part of dest keeps the old text unchanged.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    /**
     * Most digits allowed after the dot.
     */
    private static final int MAX_DECIMAL_DIGITS = 2;
    private static final String DOT = ".";
    private static final String ZERO = "0";
    private final double maxAmount;
    Pattern pattern;
    public CashierInputFilter(double maxAmount) {
        this.maxAmount = maxAmount;
        // Matches any run of digits and dots, including an empty one.
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Empty source means a deletion, which is always allowed.
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = pattern.matcher(source);
        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                // A second dot is rejected because dest already holds one.
                if (DOT.equals(source.toString())) {
                    return "";
                }
                //验证小数位精度
                if (dend - destText.indexOf(DOT) > MAX_DECIMAL_DIGITS) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A dot cannot start an empty field.
                if (DOT.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // After a lone "0" only a dot may follow, so "05" cannot be formed but "0." can.
                if (!DOT.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }

        // Checks the value as if the text were added at the end, e.g. with maxAmount 100, dest
        // "10" plus typed "5" gives 105, which is refused.
        Double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > maxAmount) {
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
