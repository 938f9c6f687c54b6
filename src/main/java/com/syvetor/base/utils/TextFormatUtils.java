/*
 * Formats text for display: wraps a TextView's text to a pixel width, shortens large counts,
 * rounds prices and builds colour, size and strikethrough spans. Raw strings are cleaned with
 * decoded patterns. All methods are static and keep no state. Wrapping relies on cleanUpText and
 * both price methods rely on formatDouble, so changing those helpers changes wrapping and price
 * output.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * textView自动换行
     */
    public static void setWrappedText(TextView tv, String str){
        // A width of 0 makes wrapTextToWidth measure the view itself.
        wrapTextToWidth(tv, str, 0);
    }

    /**
     * textView自动换行
     * @param textWidth if textWidth == 0 means value equal getMeasuredWidth
     */
    public static void wrapTextToWidth(TextView tv, String str, int textWidth){
        // Wrapping works on the cleaned text, but the width measurement and the early return below
        // use the raw str.
        String text = cleanUpText(str);
        Paint txtPaint = tv.getPaint();
        //设置宽度
        float width = textWidth;
        // With no width given, the raw text is measured with no limit, and the padding is then
        // subtracted to get the room left for glyphs.
        if (textWidth == 0) {
            tv.setText(str);
            //获得text的最大显示长度
            final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv.measure(widthMeasureSpec, heightMeasureSpec);
            width = tv.getMeasuredWidth();
            width = width - tv.getPaddingLeft() - tv.getPaddingRight();
        }
        // A width of zero or less cannot hold any character, so the raw text is shown unwrapped.
        if((int)width <= 0){
            tv.setText(str);
            return;
        }
        // Carriage returns are dropped so that CRLF line ends split the same way as LF.
        String[] lines = text.replaceAll("\r", "").split("\n");
        float allWidth = 0;
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            //每一行
            if(txtPaint.measureText(line) <= width){
                sb.append(line);
            }else{
                //需要拆行遍历
                for (int i = 0; i != line.length(); i++) {
                    final char ch = line.charAt(i);
                    allWidth += txtPaint.measureText(String.valueOf(ch));
                    if (allWidth <= width){
                        sb.append(ch);
                    }else{
                        sb.append("\n");
                        allWidth = 0;
                        i = i - 1;
                    }
                }

            }
            // Resetting allWidth keeps a line's used width from carrying into the next source
            // line.
            sb.append("\n");
            allWidth = 0;
        }
        // trim in cleanUpText removes trailing newlines, so the extra newline after the last line
        // is always dropped; empty text leaves "\n", which becomes "".
        if (!text.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        tv.setText(sb.toString());
    }

    /**
     * Values of at least 1,000,000 are divided by a million, and values of at least 10,000 by ten
     * thousand, before the decoded format. Smaller values, negatives included, come back as the
     * input string. Null or non-int input is logged and returns "". Example: "25000" passes 2.5
     * and "1500000" passes 1.5.
     */
    public static String formatAbbreviatedCount(String sellAmounts) {
        try {
            int count = Integer.parseInt(sellAmounts);
            if (count >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / (1000.0 * 1000));
            } else if (count >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sellAmounts;
    }

    /**
     * Has only the ten-thousand step, so "1500000" passes 150.0.
     */
    public static String formatWanCount(String sellAmounts) {
        try {
            int count = Integer.parseInt(sellAmounts);
            if (count >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sellAmounts;
    }

    /**
     * Compiles the decoded pattern on every call and needs the whole string to match.
     */
    public static boolean matchesPattern(String str) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pattern.matcher(str).matches();
    }


    /**
     * 金额格式化
     *
     * @param amount 金额
     *
     */
    public static CharSequence formatPrice(double amount) {
        // new BigDecimal(double) keeps the exact binary value, so a half that is inexact in
        // binary, such as 1.005, can round down. HALF_UP then keeps two places, for example
        // 3.14159 becomes 3.14.
        BigDecimal b = new BigDecimal(amount);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String amountFormat = formatDouble(f1);
        return amountFormat;
    }

    /**
     * 金额格式化
     *
     * @param amount 金额
     *
     */
    public static CharSequence formatPriceNonNegative(double amount) {
        // Zero, negative amounts and NaN, for which the comparison is false, all format as zero.
        if(amount > 0){
            BigDecimal b = new BigDecimal(amount);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            String amountFormat = formatDouble(f1);
            return amountFormat;
        }else{
            BigDecimal b = new BigDecimal(0);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            String amountFormat = formatDouble(f1);
            return amountFormat;
        }
    }


    /**
     * Four decoded replacements run in order, each on the output of the one before. Every match of
     * a fifth pattern is then deleted, and the result is trimmed. Null text throws.
     */
    public static String cleanUpText(String text) {
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = pattern.matcher(text).replaceAll("");
        return text.trim();
    }

    /**
     * 字符分割重新设置颜色
     */
    public static SpannableStringBuilder colorSpanSplit(CharSequence sequence, int split, final int color1, final int color2) {
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(sequence);
        // Text of length 0 or 1 gets no spans. split must lie within 0..length or setSpan throws.
        // The first colour covers [0, split) and the second covers [split, length).
        if (sequence.length() > 1) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
            spannable.setSpan(colorSpan1, 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorSpan2, split, sequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 重新设置字符串大小
     */
    public static SpannableStringBuilder applySizeSpan(CharSequence str1, final int str1Size) {
        // The int AbsoluteSizeSpan constructor takes pixels. A single character gets no span.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(SpannableString.valueOf(str1));
        if (spannable.length() > 1) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(str1Size);
            spannable.setSpan(absoluteSizeSpan, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 将两个字符串合并，分别重新设置大小
     */
    public static SpannableStringBuilder applyDualSizeSpans(CharSequence str1, final int str1Size, CharSequence str2, final int str2Size) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        SpannableString amountlSpan = SpannableString.valueOf(str1);
        spannable.append(amountlSpan)
                .append(SpannableString.valueOf(str2));
        // The length test is on the joined text. The first size covers str1's length and the
        // second covers the rest.
        if (spannable.length() > 1) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(str1Size);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(str2Size);
            spannable.setSpan(absoluteSizeSpan, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(absoluteSizeSpan2, str1.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**在str2的外面加上删除线
     */
    public static CharSequence applyStrikethroughSuffix(CharSequence str1, CharSequence str2) {
        // Concatenation turns a null argument into the text "null". Strikethrough runs from str1's
        // length to the end; a result of one character or less is returned as a plain String.
        CharSequence sequence = "" + str1 + str2;
        if (sequence.length() > 1) {
            SpannableString stringSpan = new SpannableString(sequence);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            stringSpan.setSpan(strikethroughSpan, str1.length(), sequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringSpan;
        }
        return sequence;
    }

    /**
     * 格式化Double
     */
    public static String formatDouble(double srcValue) {
        String strDouble = String.valueOf(srcValue);
        // When the printed double ends with the decoded suffix, the value is printed again through
        // an int cast, which truncates toward zero and clamps values outside the int range.
        if (strDouble.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            strDouble = String.valueOf((int) srcValue);
        }
        return strDouble;
    }

}
