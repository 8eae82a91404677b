/*
 * Static helpers for money display and string checks: formatAmount adds a yuan sign to a decimal
 * string and trims it, fenToYuan turns whole fen into yuan text, getRoundString gives a random
 * number as text, and isEmpty also treats the text "null" as empty.
 */
package com.valletor.bookkeeping.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class StringUtil {

    public static String formatAmount(String amount) {
        // 如果输入为 0，返回 0.00
        if (amount.equals("0")) {
            // Only the exact text "0" takes this path, and it has no ¥ prefix; "0.0" goes on and
            // becomes "¥0".
            return "0.00";
        }

        // 分割整数部分和小数部分
        String[] arr = amount.split("\\.");
        String integerPart = arr[0];
        if (integerPart == null) {
            integerPart = "0";
        }
        String decimalPart;
        if (arr.length > 1) {
            decimalPart = arr[1];
        } else {
            decimalPart = "";
        }
        if (decimalPart.length() < 2) {
            decimalPart = String.format("%1$-2s", decimalPart).replace(' ', '0');
        } else {
            decimalPart = decimalPart.substring(0, 2);
        }

        String s = "¥" + integerPart + "." + decimalPart;
        // Example: "12.5" pads to "¥12.50" and the first pattern drops the trailing zero, giving
        // "¥12.5". For "12" the text becomes "¥12.00"; the first pattern needs a non-zero digit
        // after the dot so it skips, and the second removes ".00", giving "¥12".
        s = s.trim().replaceAll("(\\.\\d*?[1-9])0+$", "$1").replaceAll("\\.0+$", "");
        // 返回处理后的字符串
        return s;
    }

    /**
     * 将分为单位的 long 金额转换为元为单位的字符串，去掉末尾多余的0。
     *
     * @param fen 金额（分）
     * @return 转换后的金额（元），格式为字符串，如 "123.45"
     */
    public static String fenToYuan(long fen) {
        // 创建 BigDecimal 对象，将分转换为元
        BigDecimal yuan = new BigDecimal(fen)
                // 除以100，转换为元
                .divide(new BigDecimal(100), 10, RoundingMode.HALF_UP)
                // 去掉多余的0
                .stripTrailingZeros();
        // Example: 12345 gives "123.45", 100 gives "1", and 1000 gives "10" because toPlainString
        // avoids the 1E+1 form that stripTrailingZeros produces.
        return yuan.toPlainString();
    }

    /**
     * 将分为单位的 Integer 金额转换为元为单位的字符串，去掉末尾多余的0。
     *
     * @param fen 金额（分）
     * @return 转换后的金额（元），格式为字符串，如 "123.45"
     */
    public static String fenToYuan(Integer fen) {
        // 如果分为null，返回0
        if (fen == null) {
            return "0";
        }
        // 调用前面定义的fenToYuan方法，将分转换为元
        return fenToYuan(fen.longValue());
    }

    public static String getRoundString() {
        Random random = new Random();
        // Range is 0 to 9999 with no zero padding, so 7 returns "7".
        return "" + random.nextInt(10000);
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 待判断的字符串
     * @return 如果字符串为空(null，空字符串，"null"字符串)，则返回true，否则返回false
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        if (str.isEmpty()) {
            return true;
        }
        if (str.equals("null")) {
            return true;
        }
        return false;
    }
}
