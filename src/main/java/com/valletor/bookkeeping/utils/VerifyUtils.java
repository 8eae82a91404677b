/*
 * Each check must match the whole string. Mobile numbers, emails and Weixin IDs use fixed
 * patterns, and dates use a strict yyyy-MM-dd parse.
 */
package com.valletor.bookkeeping.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 输入校验：日期、手机号、邮箱、微信号
 */
public class VerifyUtils {

    /**
     * The number has eleven digits: 1, then 3 to 9, then nine more. For example, 13800001111
     * passes and 12800001111 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * 微信号：字母开头，6-20位字母、数字、下划线或减号
     */
    private static final Pattern WEIXIN = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");

    /**
     * @param date yyyy-MM-dd
     */
    public static boolean isDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // With lenient parsing off, 2025-02-30 is refused instead of rolling over into March.
        format.setLenient(false);
        try {
            // parse(String) ignores trailing text, so the length check is what refuses
            // "2025-07-01x".
            return date.length() == 10 && format.parse(date) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isMobile(String text) {
        return MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return EMAIL.matcher(text).matches();
    }

    public static boolean isWeixin(String text) {
        return WEIXIN.matcher(text).matches();
    }
}
