/*
 * Stateless string helpers for cleaning input, checking formats and formatting values for display.
 * The checks are regex or length tests that return false on unsuitable input. The cleaners rebuild
 * a string with the matched characters removed. The EditText helpers apply a cleaner to a field
 * and rewrite the field only when the text changed.
 */
package com.zenbetra.common.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StrUtil {

    /**
     * 查找字符串中所有的数字字符串
     *
     * @param string
     * @return
     */
    public static List<Long> findLongNumbers(String string) {
        List<Long> numberList = new ArrayList<>();
        string = TextUtils.isEmpty(string) ? "" : string;
        // Each run of ASCII digits becomes one Long, so "a12b345" gives [12, 345], and null or
        // empty input gives an empty list. A run too long for a long makes Long.valueOf throw
        // NumberFormatException.
        Pattern pt = Pattern.compile("(\\d+)"); // 匹配的模式
        Matcher matcher = pt.matcher(string);
        while (matcher.find()) {
            numberList.add(Long.valueOf(matcher.group(1)));
        }
        return numberList;
    }

    public static String removeEmoji(String str) {
        String res = str;
        if (!TextUtils.isEmpty(str)) {
            // Removes characters in the listed code ranges, including surrogate-pair ranges. The
            // result is also trimmed, so surrounding spaces go even when no emoji is present. Null
            // or empty input is returned unchanged.
            String patternString = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
            Pattern pattern = Pattern.compile(patternString, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(res);
            res = matcher.replaceAll("").trim();
        }
        return res;
    }

    /**
     * 去除字符串中所有空格
     *
     * @param string
     * @return
     */
    private static String removeWhitespace(String string) {
        String res = string;
        if (!TextUtils.isEmpty(res)) {
            // Every whitespace run is removed, not only the ends: "a b\nc" becomes "abc".
            String regEx = "\\s*|\t|\r|\n";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(res);
            res = m.replaceAll(""); // 过滤换行无效空格
            res = res.trim();
        }
        return res;
    }

    private static String removePunctuation(String string) {
        String res = string;
        if (!TextUtils.isEmpty(res)) {
            String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(res);
            res = m.replaceAll("").trim();
        }
        return res;
    }

    /**
     * 去除输入框的空格或换行等空白字符
     *
     * @param etInput
     */
    public static void trimWhitespaceInput(EditText etInput) {
        if (etInput != null) {
            String input = etInput.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                String newStr = removeWhitespace(input);
                // The field is rewritten only when the text changed, so a second call on already
                // cleaned text does nothing. The cursor is placed at the end of the new text.
                if (!input.equals(newStr)) {
                    etInput.setText(newStr);
                    etInput.setSelection(newStr.length());
                }
            }
        }
    }

    /**
     * 去除输入框中的表情字符
     *
     * @param etInput
     */
    public static void removeEmojiInput(EditText etInput) {
        if (etInput != null) {
            String input = etInput.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                String newStr = removeEmoji(input);
                if (!input.equals(newStr)) {
                    etInput.setText(newStr);
                    etInput.setSelection(newStr.length());
                }
            }
        }
    }

    /**
     * 是否为4位数
     *
     * @param s
     * @return
     */
    public static boolean isFourDigits(String s) {
        // The length check comes first because isAllDigits accepts the empty string; a null s
        // throws here.
        if (s.length() != 4) return false;
        return isAllDigits(s);
    }

    /**
     * 是否为6位数
     *
     * @param s
     * @return
     */
    public static boolean isSixDigits(String s) {
        if (s.length() != 6) return false;
        return isAllDigits(s);
    }


    /**
     * 是否全是数字
     *
     * @param s
     * @return
     */
    public static boolean isAllDigits(String s) {
        // The pattern allows zero digits, so an empty string returns true; callers check the
        // length themselves.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(s).matches();
    }


    /**
     * 判断是否是手机号
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // matches() needs the whole string to fit: an optional plus sign with digits, then 1, then
        // one of 3, 4, 5, 7 or 8, then nine more digits. So "13812345678" and "+8613812345678"
        // pass, while "12812345678" fails.
        Pattern pattern = Pattern.compile("(\\+\\d+)?1[34578]\\d{9}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * 是否不含空格且不全由标点符号构成
     *
     * @param str
     * @return
     */
    public static boolean isSpaceFreeAndNotAllPunctuation(String str) {
        boolean res = false;
        if (!TextUtils.isEmpty(str)) {
            // Only the ASCII space is rejected; tabs and other whitespace pass this check.
            if (!str.contains(" ")) {
                Pattern pattern = Pattern.compile("\\p{Punct}+");
                char[] chars = str.toCharArray();
                for (char c : chars) {
                    // Any one character outside ASCII punctuation makes the result true, so "!!"
                    // gives false and "!a" gives true. Full-width punctuation counts as
                    // non-punctuation here.
                    Matcher matcher = pattern.matcher(c + "");
                    if (!matcher.matches()) {
                        res = true;
                        break;
                    }
                }
            }
        }
        return res;
    }

    /**
     * 长度是否在闭区间[min, max]内
     *
     * @param min
     * @param max
     * @return
     */
    public static boolean isLengthInRange(int min, int max, String str) {
        boolean res = false;
        // Null or empty text gives false even when min is 0.
        if (!TextUtils.isEmpty(str)) {
            int length = str.length();
            if (length >= min && length <= max) {
                res = true;
            }
        }
        return res;
    }

    /**
     * 判断是否为合法密码（6-16位，不能含空格，而且不能全部为标点符号）
     *
     * @param password
     * @return
     */
    public static boolean isValidPassword(String password) {
        // For example, "abc123" passes, "abc 123" fails on the space, and "!!!!!!" fails because
        // it is all punctuation.
        return isLengthInRange(6, 16, password) && isSpaceFreeAndNotAllPunctuation(password);
    }

    public static boolean isSixDigitCode(String code) {
        return isAllDigits(code) && code.length() == 6;
    }


    public static String wrapAsLink(String str) {
        return "<a href=''>" + str + "</a>";
    }


    /**
     * 保留两位小数
     *
     * @param value
     * @return
     */
    public static String formatTwoDecimals(double value) {
        // Going through Double.toString keeps the short decimal form, so 2.675 rounds HALF_UP to
        // "2.68" and 1 becomes "1.00". NaN or infinity makes the BigDecimal constructor throw.
        BigDecimal bd = new BigDecimal(Double.valueOf(value).toString());
        return bd.setScale(2, RoundingMode.HALF_UP).toString();
    }



    /**
     * 格式化手机号
     *
     * @param phoneNum
     * @return 156****6666
     */
    public static String maskPhoneNumber(String phoneNum) {
        String newStr = phoneNum;
        // Only 11-character strings are masked, by replacing positions 3 to 6: "15612346666"
        // becomes "156****6666". Other lengths come back unchanged.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            StringBuilder stringBuilder = new StringBuilder(phoneNum);
            stringBuilder.replace(3, 7, "****");
            newStr = stringBuilder.toString();
        }
        return newStr;
    }

    /**
     * 向上取整的除数（不支持负数,模拟math.ceil（a/b））
     *
     * @param a
     * @param b
     * @return
     */
    public static int ceilDivide(int a, int b) {
        int result;
        // A zero divisor returns a instead of throwing. Otherwise 7 and 2 give 3 with remainder 1,
        // which is rounded up to 4.
        if (a == 0 || b == 0) {
            result = a;
        } else {
            result = a / b;
            int remain = a % b;
            if (remain > 0) {
                result += 1;
            }
        }
        return result;
    }

    /**
     * 卡长度校验
     */
    public static boolean isBankCardLength(String bankCard) {
        boolean isBankCardNumberLegal = false;
        if (!TextUtils.isEmpty(bankCard)){
            int length = bankCard.length();
            // Counts any characters, digits or not, and accepts lengths 16 to 19 inclusive.
            if (length>=16&&length<=19){
                isBankCardNumberLegal=true;
            }
        }
        return isBankCardNumberLegal;
    }
    public static String lastFourChars (String source){
        String res = source;
        // Null or empty input gives an empty string, and input shorter than four characters is
        // returned whole. "62220212" gives "0212".
        if (TextUtils.isEmpty(source)){
            res = "";
        }else {
            if (source.length()>=4){
                res = source.substring(source.length() - 4, source.length());
            }
        }
        return res;
    }

    /**检查指定值是否为列表的任意元素
     * @param targetValue 目标值
     * @param originList 原始列表
     * @return
     */
    public static boolean containsValue(String targetValue,String originList){
        boolean res = false;
        if (!TextUtils.isEmpty(targetValue)&&!TextUtils.isEmpty(originList)){
            // An exact match counts first. Otherwise the list is split on commas without trimming,
            // so "b" is found in "a,b,c" but not in "a, b".
            if (TextUtils.equals(targetValue,originList)){
                res = true;
            }else {//列表形式
                String[] split = originList.split(",");
                if (split!=null&&split.length>0){
                    res = Arrays.asList(split).contains(targetValue);
                }
            }
        }
        return res;
    }


    /**
     * 格式化小数，去掉无用的末尾0,并返回字符串类型
     *
     * @param value
     * @return
     */
    public static String formatPlainDecimal(double value) {
        BigDecimal decimal = new BigDecimal(String.valueOf(value));
        // Stripping zeros alone would turn 100.0 into 1E+2; toPlainString gives "100" instead, and
        // 1.50 gives "1.5".
        return decimal.stripTrailingZeros().toPlainString();
    }

    /**
     * 将路径转换为uri
     *
     * @param path 路径可能是文件路径或url路径
     * @return
     */
    public static Uri toUri(String path) {
        Uri uri = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // An existing regular file becomes a file Uri. Anything else, including a local path
            // that does not exist, is parsed as given.
            if (file != null && file.isFile()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(path); // 处理网络路径
            }
        }
        return uri;
    }


    /**
     * 包含http或https的url视为非本地硬盘路径
     *
     * @param imgUrl
     * @return
     */
    public static boolean isNoHttpUrl(List<String> imgUrl) {
        boolean isNoHttp = true;
        if (imgUrl != null && imgUrl.size() != 0) {
            // Only the first element decides. Any occurrence of "http" in it, which also covers
            // "https", makes the result false, and a null or empty list gives true.
            String url = imgUrl.get(0);

            if (!TextUtils.isEmpty(url) && (url.contains("http") || url.contains("https"))) {
                isNoHttp = false;
            }
        }
        return isNoHttp;
    }

}
