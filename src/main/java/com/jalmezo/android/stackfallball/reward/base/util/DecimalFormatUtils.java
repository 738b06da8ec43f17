/*
 * Turns numbers into display strings with thousands grouping and a fixed count of decimals.
 * Rounding uses either DecimalFormat's default half-even mode or FLOOR, and twoPositiveDigitFloor
 * truncates a float numerically instead. Each call builds a new DecimalFormat, so grouping and
 * decimal symbols follow the default locale at call time.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 格式化
 * 除特殊保留位数，其余保留两位小数点
 * 包含四舍五入、向下取整
 */
public class DecimalFormatUtils {
    public static String parseToNoDigitFloor(int i) {
        // Groups every three digits: 1234567 gives "1,234,567". An int has no fraction, so the
        // FLOOR mode never changes the digits.
        DecimalFormat decimalFormat=new DecimalFormat("###,###,##0");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//置模式为向下取整
        String p=decimalFormat.format(i);//format 返回的是字符串
        return p;
    }

    public static String parseToIntegerDigit(double d) {
        // Uses the default half-even rounding with no grouping: 2.5 gives "2", 3.5 gives "4" and
        // 12345.6 gives "12346".
        DecimalFormat decimalFormat=new DecimalFormat("0");
        String p=decimalFormat.format(d);//format 返回的是字符串
        return p;
    }

    //保留两位小数
    public static String parseToTwoDigit(double d) {
        // 1234.5 gives "1,234.50", and ties round half-even.
        DecimalFormat decimalFormat=new DecimalFormat("###,###,##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p=decimalFormat.format(d);//format 返回的是字符串
        return p;
    }

    //保留一位小数不足位数的向下取整
    public static String parseToOneDigitFloor(double d) {
        DecimalFormat decimalFormat=new DecimalFormat("###,###,##0.0");
        // FLOOR rounds toward negative infinity: 12.39 gives "12.3" and -12.31 gives "-12.4".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//置模式为向下取整
        String p=decimalFormat.format(d);//format 返回的是字符串
        return p;
    }

    //保留两位小数不足位数的向下取整
    public static String parseToTwoDigitFloor(double d) {
        DecimalFormat decimalFormat=new DecimalFormat("###,###,##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//置模式为向下取整
        String p=decimalFormat.format(d);//format 返回的是字符串
        return p;
    }

    public static float twoPositiveDigitFloor(float foo){
        // Zero and negative inputs all collapse to 0.
        if(foo<= 0){
            return 0;
        }else{
            int result = (int)(foo*100);
            try{
                // Example: 1.239f times 100 is about 123.9, floor gives 123, and dividing by 100f
                // gives 1.23.
                result = (int) Math.floor(foo*100);
            }catch (Throwable e){
                result = (int)(foo*100);
            }
            foo = result / 100f;
        }
        return foo;
    }
    //保留两位小数
    public static String parseToTwoDigit(float d) {
        DecimalFormat decimalFormat=new DecimalFormat("###,###,##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // The float is widened to double before formatting, so the float's binary value is what
        // gets rounded.
        String p=decimalFormat.format(d);//format 返回的是字符串
        return p;
    }

    //保留两位小数不足位数的向下取整
    public static String parseToTwoDigitFloor(float d) {
        DecimalFormat decimalFormat=new DecimalFormat("###,###,##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // Because of widening, 0.29f becomes about 0.2899999917, and FLOOR turns it into "0.28".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//置模式为向下取整
        String p=decimalFormat.format(d);//format 返回的是字符串
        return p;
    }

}
