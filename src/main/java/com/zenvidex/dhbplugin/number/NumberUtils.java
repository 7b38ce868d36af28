/*
 * Decimal helpers for arithmetic, comparison, parsing and number-to-string formatting. Most
 * arithmetic methods pass each double through Double.toString into a BigDecimal, so they work on
 * its shortest decimal form (0.1 stays 0.1, not its binary expansion), then convert back to
 * double. parseDouble is the lenient parser behind several string methods, and it turns
 * unparseable text into 0. The formatters round or truncate with BigDecimal.setScale, optionally
 * strip trailing zeros, and several return "0" for a zero result or on failure.
 */
package com.zenvidex.dhbplugin.number;

import android.text.TextUtils;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    public static final String TAG = "NumberHelper";

    /**
     * The formatters compare against this with compareTo rather than equals, so a zero of any
     * scale, such as 0.00, matches.
     */
    public static final BigDecimal ZERO = new BigDecimal("0");

    /**
     * 除法
     *
     * @param a        被除数
     * @param b        除数
     * @param haveZore 保留小数点位数，四舍五入
     */

    public static double divide(double a, double b, int haveZore) {
        // Going through Double.toString makes 0.1 the BigDecimal 0.1 rather than
        // 0.1000000000000000055...; the quotient is rounded half-up to haveZore places, e.g.
        // divide(2, 3, 2) gives 0.67. A zero divisor throws ArithmeticException, and NaN or
        // infinite inputs throw NumberFormatException.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(b));
        double f = bigDecimal1.divide(bigDecimal2, haveZore, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f;
    }

    /**
     * 计算两数相除的余数
     */
    public static double remainder(double a, double b) {
        try {
            BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
            BigDecimal bigDecimal2 = new BigDecimal(Double.toString(b));
            // A zero on either side returns 0 instead of throwing. The remainder keeps the
            // dividend's sign, e.g. remainder(-7, 3) is -1 and remainder(7.5, 2) is 1.5; NaN or
            // infinite input lands in the catch and gives 0.
            if (bigDecimal1.doubleValue() == 0) {
                return 0;
            } else if (bigDecimal2.doubleValue() == 0) {
                return 0;
            } else {
                BigDecimal[] divide = bigDecimal1.divideAndRemainder(bigDecimal2);
                return divide[1].doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String trimPointZero(double d) {
        String string = String.valueOf(d);
        // A double's string is never shorter than three characters ("0.0"), so taking the last two
        // is always in range; 5.0 becomes "5", while 5.25 and 1.0E10 stay as they are.
        String substring = string.substring(string.length() - 2, string.length());
        if (substring.equals(".0")) {
            return string.replace(".0", "");
        }
        return string;
    }

    /**
     * val大于num1返回true
     */
    public static boolean isGreaterThan(String val, String num1) {
        BigDecimal a = new BigDecimal(val);
        BigDecimal b = new BigDecimal(num1);
        // BigDecimal.compareTo returns only -1, 0 or 1 and ignores scale, so "2.0" against "2" is
        // not greater; non-numeric text throws NumberFormatException.
        return a.compareTo(b) == 1;
    }

    /**
     * a大于b返回true
     */
    public static boolean isGreaterThanDecimal(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) == 1;
    }

    /**
     * val小于num1返回true
     */
    public static boolean isLessThan(String val, String num1) {
        BigDecimal a = new BigDecimal(val);
        BigDecimal b = new BigDecimal(num1);
        return a.compareTo(b) == -1;
    }

    /**
     * a小于b返回true
     */
    public static boolean isLessThanDecimal(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) == -1;
    }

    /**
     * intValue truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3; values beyond int
     * range clamp to Integer.MAX_VALUE or MIN_VALUE, and unparseable text gives 0.
     */
    public static int parseInt(String val) {
        return parseDouble(val).intValue();
    }

    public static Double parseDouble(String val) {
        // Starting at 0 means null or unparseable text returns 0 after the stack trace is printed;
        // Double.valueOf also accepts surrounding whitespace, "NaN", "Infinity" and suffixes such
        // as "1d".
        Double result = 0d;
        try {
            result = Double.valueOf(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Double toDouble(String val) {
        return parseDouble(val);
    }

    public static int compareToZero(String strbd) {
        // Double.compareTo puts -0.0 below 0.0 and NaN above everything, so "-0" counts as below
        // zero and "NaN" as above it.
        return parseDouble(strbd).compareTo(new Double(0));
    }

    /**
     * 将一个字符串中匹配到的数字取出，按出现位置排序后用逗号拼接
     *
     * @param content 需要匹配的数字字符串
     * @return 返回逗号分隔的数字list
     */
    public static String extractNumberList(String content) {
        String regEx = "";
        String regEx2 = "";
        if (Pattern.compile(regEx).matcher(content).find()) {
            //Map = <index + source>,按key取出即为按出现位置排序后的数字list
            Map<Integer, String> mapNumber = new TreeMap<>();
            //第一个模式的匹配项，查找完以后要从原串中删除
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(content);
            // The matcher keeps scanning the string it was built on, while indexOf and the cuts
            // work on the reassigned content, so each key is an offset in the text left after
            // earlier removals. indexOf also finds the first occurrence of the matched text, which
            // need not be the spot the matcher found.
            while (matcher.find()) {
                String fineNum = matcher.group(1) == null ? "" : matcher.group(1);
                int index = content.indexOf(fineNum);
                String toStr = content.substring(index, index + fineNum.length());
                mapNumber.put(index, toStr);
                content = content.substring(0, index) + content.substring(index + fineNum.length());
            }

            //第二个模式的匹配项，前面是"."的只从原串删除，不记录
            Pattern pattern2 = Pattern.compile(regEx2);
            // Runs on the text with first-pattern matches already cut out, so those numbers aren't
            // recorded twice; a match directly after a '.' is deleted together with that dot and
            // left out of the map.
            Matcher matcher2 = pattern2.matcher(content);
            while (matcher2.find()) {
                String fineNum = matcher2.group(1) == null ? "" : matcher2.group(1);
                int index = content.indexOf(fineNum);
                if (String.valueOf(content.charAt(index - 1)).equals(".")) {
                    content = content.substring(0, index - 1) + content.substring(index + fineNum.length());
                } else {
                    String toStr = content.substring(index, index + fineNum.length());
                    mapNumber.put(index, toStr);
                    content = content.substring(0, index) + content.substring(index + fineNum.length());
                }
            }

            //在这里将匹配到的数字list拼接为字符串
            String finalNumList = "";
            // TreeMap iterates by ascending key, so a number at offset 2 is joined before one at
            // offset 7, e.g. "5,12".
            for (Map.Entry<Integer, String> entry : mapNumber.entrySet()) {
                finalNumList += entry.getValue() + ",";
            }
            // The outer find guarantees that the first loop records at least one entry, so there
            // is always a trailing comma to drop.
            finalNumList = finalNumList.substring(0, finalNumList.length() - 1);
            return finalNumList;
        }
        return "";
    }

    /**
     * 按位将数字转换为数字词，并在非末位的非零数字后加上位数单位
     *
     * @param chicode 输入
     */
    public static String toDigitWords(int chicode) {
        String StrChi = String.valueOf(chicode);

        String[] number = new String[]{"", "", "", "", "", "", "", "", "", ""};

        String[] n2 = new String[]{"", "", "", "", "", "", "", "", "", "", ""};

        int len = StrChi.length();
        String StrRes = "";
        for (int i = 0; i < len; i++) {
            // Subtracting 48 ('0') turns each character into an index into number. A nonzero digit
            // that isn't last also takes n2[len - 2 - i]: for 305 the 3 gets n2[1], the 0 only its
            // own word, and the final 5 only its word.
            int ea = StrChi.charAt(i) - 48;
            if ((i == len - 1) || (ea == 0)) {
                StrRes += number[ea];
            } else {
                StrRes += (number[ea] + n2[(len - 2 - i)]);
            }
        }
        return StrRes;
    }

    private static boolean containsHexDigit(String s) {
        boolean seenHex = false;

        // Scans the whole string without stopping early and reports whether any character is 0-9,
        // A-F or a-f; an empty string gives false.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' ||
                    c == '5' || c == '6' || c == '7' || c == '8' || c == '9' ||
                    c == 'A' || c == 'B' || c == 'C' || c == 'D' || c == 'E' ||
                    c == 'F' || c == 'a' || c == 'b' || c == 'c' || c == 'c' ||
                    c == 'd' || c == 'e' || c == 'f') {
                seenHex = true;
            }
        }

        return seenHex;
    }

    /**
     * 判断字符串是否全部是数字
     *
     * @return true if every character is a digit (also for an empty string)
     */
    public static boolean isDigitsOnly(final String str) {
        int len = str.length();
        // Walks from the end; Character.isDigit also accepts digits from other Unicode scripts,
        // and a null str throws NullPointerException.
        while (--len >= 0) {
            if (!Character.isDigit(str.charAt(len))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 乘法
     */
    public static double multiplyDoubles(double a, double b) {
        try {
            // e.g. 0.1 * 3 gives 0.3 rather than the plain-double 0.30000000000000004; NaN or
            // infinite input falls to the catch and returns 0.
            BigDecimal big1 = new BigDecimal(Double.toString(a));
            BigDecimal big2 = new BigDecimal(Double.toString(b));
            return big1.multiply(big2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    }

    /**
     * 减法
     */
    public static double subtractDoubles(double d1, double d2) {
        // e.g. 1.0 - 0.9 gives 0.1 instead of 0.09999999999999998.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 减法
     */
    public static double subtractAll(double d1, double... d2) {
        // Subtracts each extra argument from d1 in order; with none it returns d1, and
        // subtractAll(10, 2.5, 0.1) gives 7.4.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        for (double d : d2) {
            BigDecimal bd2 = new BigDecimal(Double.toString(d));
            bd1 = bd1.subtract(bd2);
        }
        return bd1.doubleValue();
    }

    /**
     * 减法，接收数字字符串
     */
    public static double subtractStrings(String d1, String d2) {
        // Parses the strings directly without parseDouble, so non-numeric text throws
        // NumberFormatException instead of counting as 0.
        BigDecimal bd1 = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd1.subtract(bd2).doubleValue();
    }

    public static double addAll(double d1, double... d2) {
        // Adds every extra argument to d1, e.g. addAll(0.1, 0.2) gives 0.3 rather than
        // 0.30000000000000004.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        for (double d : d2) {
            BigDecimal bd2 = new BigDecimal(Double.toString(d));
            bd1 = bd1.add(bd2);
        }
        return bd1.doubleValue();
    }

    public static String sumToPlainString(double d1, double... d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        for (double d : d2) {
            BigDecimal bd2 = new BigDecimal(Double.toString(d));
            bd1 = bd1.add(bd2);
        }
        // Keeps the exact sum and formats it with toPlainNoZeros, so (1.5, 1.5) gives "3".
        return toPlainNoZeros(bd1);
    }

    /**
     * 加法
     */
    public static BigDecimal addStringsExact(String d1, String d2) {
        BigDecimal m1 = new BigDecimal(d1);
        BigDecimal m2 = new BigDecimal(d2);
        // The result's scale is the larger of the two, e.g. "1.10" + "2" is 3.10; non-numeric text
        // throws.
        return m1.add(m2);
    }

    /**
     * 加法
     */
    public static double addDoubles(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        double f = bd1.add(bd2).doubleValue();
        return f;
    }

    /**
     * 加法求和，接收doubleString字符串(小数点后不一定会保留两位数)
     */
    public static double safeAddDouble(String d1, String d2) {
        try {
            // parseDouble turns unparseable text into 0, so ("1.2", "abc") gives 1.2; "NaN" or
            // "Infinity" makes the BigDecimal step throw, and the catch returns 0.
            double dd1 = parseDouble(d1);
            double dd2 = parseDouble(d2);
            BigDecimal bd1 = new BigDecimal(Double.toString(dd1));
            BigDecimal bd2 = new BigDecimal(Double.toString(dd2));
            double f = bd1.add(bd2).doubleValue();
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 去除数字后面的0
     */
    public static String toPlainNoZeros(BigDecimal str) {
        BigDecimal bigDecimal = str.stripTrailingZeros();
        // The doubleValue test sends any zero to "0", including values too small for a double,
        // such as 1E-400. toPlainString avoids exponent notation, so 1.2E+3 after stripping prints
        // as "1200".
        if (bigDecimal.doubleValue() == 0) {
            return "0";
        }
            return bigDecimal.toPlainString();
    }


    /**
     * 将一个double格式化为至少count位小数，不使用分组
     *
     * @param num   需要转换的数
     * @param count 小数点后最少几位
     */
    public static String formatWithMinDigits(Double num, int count) {
        // getInstance follows the default locale, so the decimal separator may be a comma;
        // fraction digits beyond the maximum (three by default, raised to count if count is
        // larger) are rounded half-even. For example, 1.5 with count 2 gives "1.50".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMinimumFractionDigits(count);
        return nf.format(num);
    }

    /**
     * 加法求和，接收数字字符串 (返回plainString)
     */
    public static String safeAddToString(String d1, String d2) {
        try {
            double dd1 = parseDouble(d1);
            double dd2 = parseDouble(d2);
            // e.g. ("1.50", "2.5") gives "4", and an unparseable side counts as 0.
            return toPlainNoZeros(new BigDecimal(Double.toString(dd1)).add(new BigDecimal(Double.toString(dd2))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 乘法
     */
    public static double safeMultiplyStrings(String d1, String d2) {
        try {
            double dd1 = parseDouble(d1);
            double dd2 = parseDouble(d2);
            // Both sides go through parseDouble first, so ("0.1", "3") gives 0.3 and unparseable
            // text makes the product 0.
            BigDecimal bd1 = new BigDecimal(Double.toString(dd1));
            BigDecimal bd2 = new BigDecimal(Double.toString(dd2));
            double f = bd1.multiply(bd2).doubleValue();
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    }

    public static double roundDouble(double d, int length) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        // ROUND_DOWN truncates toward zero: (2.789, 2) gives 2.78 and (-2.789, 2) gives -2.78.
        return bd.setScale(length, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static String roundToString(double d, int length) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        // ROUND_UP moves away from zero whenever a dropped digit is nonzero, so (2.781, 2) gives
        // "2.79"; toString may use exponent form, e.g. (1234, -2) gives "1.3E+3".
        return bd.setScale(length, BigDecimal.ROUND_UP).toString();
    }

    public static String formatFixed(double s, int newScale) {
        return formatScaled(s, newScale, false);
    }

    /**
     * 将一个数字按照小数点位数四舍五入
     *
     * @param bd              需要转换的数字
     * @param newScale        小数位数，newScale < 0 || newScale > 4 时使用2
     * @param deleteLastZeros 是否需要删除小数点后的0
     */
    public static String formatScaled(double bd, int newScale, boolean deleteLastZeros) {
        BigDecimal bi = new BigDecimal(Double.toString(bd));
        // An out-of-range scale falls back to 2, so (3.14159, 7, false) gives "3.14". With
        // deleteLastZeros, 2.50 gives "2.5", and 0.004 at two places gives "0" rather than "0.00".
        int use = (newScale < 0 || newScale > 4) ? 2 : newScale;
        try {
            bi = bi.setScale(use, BigDecimal.ROUND_HALF_UP);
            if (deleteLastZeros) { //是否需要删除数字小数点后面的无效0
                if (bi.compareTo(ZERO) == 0) {
                    //数字==0
                    return "0";
                }
                BigDecimal numRemoveZeros = bi.stripTrailingZeros();
                return numRemoveZeros.toPlainString();
            } else {
                return bi.toPlainString();
            }
        } catch (Exception e) {
        }
        return "0";
    }

    public static String formatStringFixed(String s, int newScale) {
        return formatStringScaled(s, newScale, false);
    }

    /**
     * 将一个数字按照小数点位数四舍五入
     *
     * @param bd              需要转换的数字
     * @param newScale        小数位数，newScale < 0 || newScale > 4 时使用2
     * @param deleteLastZeros 是否需要删除小数点后的0
     */
    public static String formatStringScaled(String bd, int newScale, boolean deleteLastZeros) {
        BigDecimal bi;
        int use;
        try {
            // Unparseable text is returned as given, e.g. "abc" stays "abc"; a null bd throws
            // NullPointerException here, is caught, and null is returned.
            bi = new BigDecimal(bd);
            use = (newScale < 0 || newScale > 4) ? 2 : newScale;
        } catch (Exception e) {
            return bd;
        }

        try {
            bi = bi.setScale(use, BigDecimal.ROUND_HALF_UP);
            if (deleteLastZeros) { //是否需要删除数字小数点后面的无效0
                if (bi.compareTo(ZERO) == 0) {
                    //数字==0
                    return "0";
                }
                BigDecimal numRemoveZeros = bi.stripTrailingZeros();
                return numRemoveZeros.toPlainString();
            } else {
                return bi.toPlainString();
            }
        } catch (Exception e) {
        }
        return "0";
    }


    /**
     * 按newScale位向下截断并去除末尾0，结果为0时返回"0"
     */
    public static String truncateDown(String value, int newScale) {
        // Text that StringUtils.isNumeric rejects comes back unchanged.
        if (!StringUtils.isNumeric(value)) {
            return value;
        }
        BigDecimal bd = new BigDecimal(value);
        try {
            // Truncates toward zero, so ("2.789", 2) gives "2.78", ("0.009", 2) gives "0" and
            // ("1234", -2) gives "1200".
            BigDecimal setScaleBigDecimal = bd.setScale(newScale, BigDecimal.ROUND_DOWN);
            if (setScaleBigDecimal.compareTo(ZERO) == 0) {
                return "0";
            } else {
                return setScaleBigDecimal.stripTrailingZeros().toPlainString();
            }
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * double 后面有很多0的话去掉
     */
    public static String doubleToPlainString(Double number) {
        if (number == null) {
            return "0";
        }
        try {
            // Double.toString may use exponent form, but toPlainString expands it: 1.0E-5 gives
            // "0.00001" and 100.0 gives "100"; NaN or infinity falls to the catch and gives "0".
            String numberString = number.toString();
            BigDecimal bigDecimal = new BigDecimal(numberString);
            bigDecimal = bigDecimal.stripTrailingZeros();
            if (bigDecimal.doubleValue() == 0) {
                return "0";
            } else {
                return bigDecimal.toPlainString();
            }
        } catch (Exception e) {
        }
        return "0";
    }


    public static String stringToPlainString(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            // Null or empty text gives "0" before this point, and unparseable text gives "0" in
            // the catch; "1.2300" gives "1.23" and "1E+3" gives "1000".
            BigDecimal bigDecimal = new BigDecimal(number);
            bigDecimal = bigDecimal.stripTrailingZeros();
            return bigDecimal.toPlainString();
        } catch (Exception e) {
        }
        return "0";
    }


}
