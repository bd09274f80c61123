/*
 * Provides string helpers: emptiness checks in which null and zero length both count as empty, and
 * a formatter that appends 元 to a decimal string, dropping the fraction only when every decimal
 * place is zero.
 */
package com.jx.jzmetronomeapp.common.utils;

import java.math.BigDecimal;

public class UtilsString {
    /**
     * 非空字符串判断
     *
     * @param string 字符串
     * @return true 非空，false 空
     */
    public static boolean isNotEmptyString(String  string) {
        return (null != string && string.length() > 0) ? true : false;
    }

    /**
     * 空字符串判断
     *
     * @param string 字符串
     * @return true 空，false 非空
     */
    public static boolean isEmptyString(String  string) {
        return  (null == string || string.length() <= 0) ? true : false;
    }


    /**
     * 格式化数值字符串，并且统一在后面加 "元"字
     * 小数部分全为0时去掉小数部分，然后加上"元"
     */
    public static String formatNumber(String string) {
        try {
            BigDecimal bigDecimal = new BigDecimal(string);
            // "12.00" strips to scale 0 and gives "12元", and "100.00" gives "100元". "12.50" still
            // has scale 1 after stripping, so the original "12.50元" is kept, and "100" has scale 0
            // and gives "100元".
            if (bigDecimal.scale() > 0) {
                BigDecimal bigDecimal1 = bigDecimal.stripTrailingZeros();
                if (bigDecimal1.scale() > 0) {
                    return bigDecimal.toPlainString() + "元";
                } else {
                    return bigDecimal.stripTrailingZeros().toPlainString() + "元";
                }
            } else {
                return bigDecimal.toPlainString() + "元";
            }
        } catch (Exception e) {
            // Unparseable input such as "abc" gives "abc元". null makes the BigDecimal constructor
            // throw, which ends up here as "null元".
            return string + "元";
        }
    }
}
