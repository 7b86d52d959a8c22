/*
 * Static helpers that turn plain strings into styled Android text and check or reshape user input.
 * One group builds Spanned text through Html.fromHtml with font colors. Another attaches
 * ImageSpan, ForegroundColorSpan or RelativeSizeSpan to a SpannableString and returns that same
 * object, so several calls on one SpannableString can be chained. Other helpers validate phone,
 * email and telephone strings by whole-string regex matches, add thousands separators or a 万
 * suffix to numbers, count or cut text where characters outside \x00-\xff weigh two, and split
 * text into rows that fit a Paint width. No state is kept between calls, and getVipDrawid resolves
 * drawable IDs by name through SystemUtil.getDrawableIndex.
 */
package com.lordator.kww.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * @param text
     *            要替换的文字
     * @param sex
     *            0 表示女性 1表示男性
     * @return
     */
    public static Spanned formatNearbyString(String text, int sex) {
        // Both templates keep the caller's text white and put the sex character in the second
        // slot: text1 colors it #ff0096 and text2 colors it #0084ff.
        String text1 = "<font color='white'>%s</font><font color='#ff0096'>%s</font>";
        String text2 = "<font color='white'>%s</font><font color='#0084ff'>%s</font>";
        Spanned html = null;
        // Only 0 selects the 女 template, and every other value, not just 1, goes to the 男 branch.
        // The text is inserted raw, so any HTML inside it is parsed by Html.fromHtml as well.
        if (sex == 0) {
            html = Html.fromHtml(String.format(text1, text, "女"));
        } else {
            html = Html.fromHtml(String.format(text2, text, "男"));
        }
        return html;
    }

    /**
     * @param text
     *            要替换的文字
     * @param format
     *            文字的格式
     * @param color
     *            颜色
     * @return
     */
    public static Spanned formatColorString(String text, String format, String color) {

        // An empty or null color passes the text through unwrapped; otherwise the text is wrapped
        // in a font tag first. format needs a string slot for the text to appear, e.g. text "5",
        // format "Level %s" and color "#ff0000" give "Level 5" with the 5 in red.
        String regcolor = text;
        if (!TextUtils.isEmpty(color)) {
            regcolor = "<font color='" + color + "'>" + text + "</font>";
        }

        Spanned html = Html.fromHtml(String.format(Locale.getDefault(), format, regcolor));
        return html;
    }

    /**
     * @param text
     *            要替换的文字
     * @param format
     *            文字的格式
     * @return
     */
    public static Spanned formatColorString(String text, String format) {
        // A null color means the text goes in without a font tag, so it is styled only by whatever
        // markup format itself carries.
        return formatColorString(text, format, null);
    }

    /**
     * 判断是否为以1开头的11位手机号码
     * 
     * @param input
     * @return
     */
    public static boolean isMobile(String input) {
        boolean flag = false;
        // Null and empty input return false before any regex runs; isEmail and isTel use the same
        // guard.
        if (TextUtils.isEmpty(input)) {
            flag = false;
        } else {
            // matches() needs the whole input to be a 1 followed by exactly ten digits, e.g.
            // "12345678901" passes, while a leading + or a twelfth digit fails.
            Pattern p = Pattern.compile("1\\d{10}");
            Matcher m = p.matcher(input);
            flag = m.matches();
        }

        return flag;
    }

    /**
     * 判断是否为合法的邮箱地质
     * 
     * @param input
     * @return
     */
    public static boolean isEmail(String input) {
        boolean flag = false;
        if (TextUtils.isEmpty(input)) {
            flag = false;
        } else {

            Pattern p = Pattern.compile("[a-zA-Z0-9_\\.]+@[a-zA-Z0-9-]+[\\.a-zA-Z]+");
            Matcher m = p.matcher(input);

            flag = m.matches();
        }
        return flag;
    }

    /**
     * 验证电话号码
     * 
     * @param input
     * @return
     */
    public static boolean isTel(String input) {
        boolean flag = false;
        if (TextUtils.isEmpty(input)) {
            flag = false;
        } else {
            // The pattern needs 2 to 4 digits, one or more hyphens, then 7 or 8 digits, so
            // "010-12345678" passes and "01012345678" without a hyphen fails.
            Pattern p = Pattern.compile("\\d{2,4}-+\\d{7,8}");
            Matcher m = p.matcher(input);
            flag = m.matches();
        }
        return flag;
    }

    /**
     * 格式化数字
     * 
     * @param ober
     * @return
     */
    public static String splitNumber(String ober) {
        // loop is the number of commas needed and g is the width of the leading group. Commas go
        // in from the rightmost position leftward so earlier offsets stay valid. For "1234567",
        // loop is 2 and g is 1: the insert at index 4 gives "1234,567", then the insert at index 1
        // gives "1,234,567".
        StringBuilder temp = new StringBuilder(ober);
        int loop = (temp.length() - 1) / 3;
        int g = temp.length() % 3 == 0 ? 3 : temp.length() % 3;
        for (int i = 1; i <= loop; i++) {
            temp.insert((loop - i) * 3 + g, ",");
        }

        // A leading minus sign is counted as a digit, so "-123456" first becomes "-,123,456"; this
        // replace drops the comma after the sign to give "-123,456". Empty input gives loop 0 and
        // comes back unchanged.
        return temp.toString().replace("-,", "-");
    }

    /**
     * 格式化数字
     * 
     * @param ober
     * @return
     */
    public static String splitNumber(int ober) {

        return splitNumber(String.valueOf(ober));
    }

    /**
     * 格式化数字
     * 
     * @param ober
     * @return
     */
    public static String splitNumber(long ober) {

        return splitNumber(String.valueOf(ober));
    }

    /**
     * 将10000格式化为1万,格式化上限为万不将更大的单位进行转换
     * 
     * @param ober
     * @return
     */
    public static String addChs10000(String ober) {
        String res = ober;
        // Only a trailing run of four zeros is replaced: lastIndexOf finds the last "0000" and the
        // second test requires it to end the string. "50000" becomes "5万" and "120000" becomes
        // "12万", while "10500" is left as is. Null input throws.
        if ((ober.lastIndexOf("0000") != -1) && ((ober.lastIndexOf("0000") + 4) == ober.length())) {
            res = ober.substring(0, ober.length() - 4) + "万";
        }
        return res;
    }

    /**
     * 将10000格式化为1万,格式化上限为万不将更大的单位进行转换
     * 
     * @param ober
     * @return
     */
    public static String addChs10000(long ober) {
        return addChs10000(String.valueOf(ober));
    }

    /**
     * 将10000格式化为1万,格式化上限为万不将更大的单位进行转换
     * 
     * @param ober
     * @return
     */
    public static String addChs10000(int ober) {
        return addChs10000(String.valueOf(ober));
    }

    /**
     * 计算一行字符串占用的字节数
     * 
     * @param s
     *            String对象
     * @return 字节长度
     */
    public static int getWordCount(String s) {
        int length = 0;
        // "ab中" becomes "ab**", so the result is 4. Null input throws.
        s = s.replaceAll("[^\\x00-\\xff]", "**");// 双字节字符（包括汉字在内）：[^\x00-\xff]
        length = s.length();
        return length;
    }

    /**
     * 限制显示的文字长度，使得其总数不超过指定的字节长度,每个汉字算作两个字节
     * 
     * @param word
     *            要分割的文字
     * @param length
     *            阶段的字节长度
     * @return
     */
    public static String getByteLengthWord(String word, int length) {
        String resword = "";
        String reswordByte = "";
        // Splitting on the empty pattern yields single characters; any empty piece adds nothing to
        // either running string.
        String[] words = word.split("");
        for (String string : words) {

            String stringByte = string.replaceAll("[^\\x00-\\xff]", "**");// 双字节字符（包括汉字在内）：[^\x00-\xff]

            // reswordByte holds the weighted length of everything seen so far, including the
            // character now being tested. The loop stops at the first character that would push
            // the total past length, so the result never exceeds it. With length 4, "ab中文" weighs
            // a=1, b=2, 中=4, 文=6 and returns "ab中".
            reswordByte += stringByte;
            if (reswordByte.length() > length) {
                break;
            } else {
                resword += string;
            }
        }
        return resword;
    }

    /**
     * 去掉EditText中的非法数字正在开发中的项目尽量慎用
     * 
     * @param tvMoney
     *            页面输入数据部分
     * @return return 有效的数字
     */
    public static String validValue(EditText tvMoney) {
        // After trimming, every comma, space, single quote, double quote and dot is removed
        // wherever it appears, so "1,000" gives "1000"; dots are removed too.
        String str = tvMoney.getText().toString().trim();
        String oddStr = ",| |'|\"|\\.";
        str = str.replaceAll(oddStr, "");
        return str;
    }

    /**
     * 替换文字中的部分文字为image
     * 
     * @param spannableString
     * @param tag
     *            想要替换的文案
     * @param img
     *            要显示的图片为drawable
     * @return
     */
    public static SpannableString insertImg(SpannableString spannableString, String tag, Drawable img) {
        return insertImg(spannableString, tag, img, 0, 0);
    }

    /**
     * 替换文字中的部分文字为image
     * 
     * @param spannableString
     * @param tag
     *            想要替换的文案
     * @param img
     *            要显示的图片为drawable
     * @return
     */
    public static SpannableString insertImg(SpannableString spannableString, String tag, Drawable img, int width,
            int height) {

        // A width of 0 selects the drawable's intrinsic size and height is then ignored; any other
        // width uses width and height as pixel bounds.
        if (width == 0) {
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());// 这一步必须要做,否则不会显示.
        } else {
            img.setBounds(0, 0, width, height);
        }
        ImageSpan isTip = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
        // The span covers only the first occurrence of tag, and the image replaces those
        // characters on screen. tag must occur in the text, since indexOf would otherwise give -1
        // as the span start. The given SpannableString is changed in place and returned.
        spannableString.setSpan(isTip, spannableString.toString().indexOf(tag), spannableString.toString().indexOf(tag)
                + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 替换文字中的部分文字为image
     * 
     * @param spannableString
     * @param tag
     *            想要替换的文案
     * @param img
     *            要显示的图片为drawable
     * @return
     */
    public static SpannableString insertImg(SpannableString spannableString, String tag, Drawable img,
            int spanAligment) {

        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());// 这一步必须要做,否则不会显示.
        // spanAligment goes straight to ImageSpan, so it is expected to be one of ImageSpan's
        // alignment constants such as ALIGN_BASELINE or ALIGN_BOTTOM.
        ImageSpan isTip = new ImageSpan(img, spanAligment);
        spannableString.setSpan(isTip, spannableString.toString().indexOf(tag), spannableString.toString().indexOf(tag)
                + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 替换最后一个文字为image
     * 
     * @param spannableString
     * @param img
     *            要显示的图片为drawable
     * @return
     */
    public static SpannableString insertImg(SpannableString spannableString, Drawable img) {

        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());// 这一步必须要做,否则不会显示.
        ImageSpan isTip = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);
        // The image replaces only the final character, from length-1 to length, so the text must
        // not be empty.
        spannableString.setSpan(isTip, spannableString.length() - 1, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * text部分文字颜色改变
     * 
     * @param text
     *            文字
     * @param begin
     *            开始
     * @param end
     *            结束
     * @param color
     *            改变成的颜色“#ffffff”
     * @return
     */
    public static SpannableString changeColor(String text, int begin, int end, String color) {
        // begin is inclusive and end is exclusive, e.g. text "Total: 30" with begin 7 and end 9
        // colors "30". Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(colorSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 修改spannableString文字颜色
     * 
     * @param spannableString
     *            转换过的文字，为了便于修改以后的，再次引用
     * @param begin
     *            开始
     * @param end
     *            结束
     * @param color
     *            改变成的颜色“#ffffff”
     * @return
     */
    public static SpannableString changeColor(SpannableString spannableString, int begin, int end, String color) {
        // Same as the String overload, but the span is added to an existing SpannableString, so
        // earlier size or image spans stay and several ranges can be colored one after another.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(colorSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 文字长度是否超出范围，超出显示...
     * 
     * @param contentWidth
     *            文字最大长度 ,p 画笔 ,needHandle 控制是否需要处理
     */
    public static String getEllipsisWords(float contentWidth, String words, Paint p, boolean needHandle) {
        String ellipsis = " …", newWords = words;
        // Trimming runs only when the text has more than one character, needHandle is true and the
        // full text is at least as wide as contentWidth; otherwise words comes back as given.
        if (words.length() > 1 && needHandle && p.measureText(words) >= contentWidth) {
            // Prefixes are tried from longest to shortest with " …" appended, and the first one
            // strictly narrower than contentWidth is kept, so the result is the longest prefix
            // that fits. If even one character plus the ellipsis is too wide, the original text is
            // returned.
            for (int i = words.length(); i > 0; i--) {
                String w = words.substring(0, i) + ellipsis;
                if (p.measureText(w) < contentWidth) {
                    newWords = w;
                    break;
                }
            }
        }
        return newWords;
    }

    /**
     * @param text
     *            文字宗旨
     * @param begin
     *            开始位置
     * @param end
     *            结束为止
     * @param SizeTimes
     *            改变的倍数
     * @return
     */
    public static SpannableString changeSize(String text, int begin, int end, Float SizeTimes) {
        SpannableString spannableString = new SpannableString(text);
        // The size is relative to the current text size: 1.5f draws the range one and a half times
        // as large, 0.5f half as large. SizeTimes is unboxed, so null throws.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(SizeTimes);
        spannableString.setSpan(sizeSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @param spannableString
     *            转换过的文字，为了便于修改以后的，再次引用
     * @param begin
     *            开始位置
     * @param end
     *            结束为止
     * @param SizeTimes
     *            改变的倍数
     * @return
     */
    public static SpannableString changeSize(SpannableString spannableString, int begin, int end, Float SizeTimes) {
        // The span is added to the given SpannableString, so earlier color or image spans on it
        // stay in place.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(SizeTimes);
        spannableString.setSpan(sizeSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 文字显示的内容
     * 
     * @param str
     *            总共的文字
     * @param p
     *            画笔
     * @param contentWidth
     *            一行文字所占的最大长度
     * @param contentHeight
     *            整个模块的高
     * @param charSpace
     *            行与行之间的间距
     * @return 文字内容
     */

    public static List<String> getDrawText(String str, Paint p, float contentWidth, float contentHeight,
            float charSpace) {

        // Rows come out in order, each entry being one line to draw; an empty string is a blank
        // row made by consecutive newlines. Null or empty input gives an empty list.
        List<String> strs = new ArrayList<String>();

        if (!TextUtils.isEmpty(str)) {
            int lengthIndex;
            float top = 0;
            String content = str;
            String leftText = null;
            float iconAreaSize = 0;
            String subStr = null;

            Paint.FontMetrics fm = p.getFontMetrics();
            // Each kept row advances top by charHeight + charSpace, where charHeight is the font's
            // ascent-to-descent height.
            float charHeight = fm.descent - fm.ascent;
            boolean lastCharIsLineBreak = false;
            while (leftText != "") {

                float rowWidth = contentWidth;

                // Outside the icon band the stop test applies, and it reduces to top >
                // contentHeight + charSpace. With charHeight 20, charSpace 5 and contentHeight
                // 100, rows start at top 0, 25, 50, 75 and 100, then the loop stops at 125, giving
                // five rows.
                if (top < iconAreaSize) {
                    rowWidth -= iconAreaSize;
                } else if ((top + charHeight) > (contentHeight + charHeight + charSpace)) {
                    break;
                }

                // A leading newline is taken on its own so it never reaches breakText.
                if (content.startsWith("\n")) {
                    lengthIndex = 1;
                    subStr = "\n";
                } else {
                    // breakText returns how many leading characters fit in rowWidth when measured
                    // forward, and subStr is that candidate row.
                    lengthIndex = p.breakText(content, true, rowWidth, null);
                    subStr = content.substring(0, lengthIndex);
                }

                // A single newline after a row only ends that row and sets lastCharIsLineBreak; a
                // second newline in a row adds an empty row and advances top. For "a\n\nb" the
                // result is "a", "", "b".
                if (subStr.equals("\n")) {

                    if (lastCharIsLineBreak) {
                        top += charHeight + charSpace;
                        strs.add("");
                    } else {
                        lastCharIsLineBreak = true;
                    }

                    content = content.substring(lengthIndex);
                    leftText = content;
                    continue;
                }

                // The whole remaining text fits. If it holds a newline, the row is cut before it
                // and content keeps the newline, so the next pass treats it as a line end.
                if (subStr.equals(content)) {
                    if (subStr.contains("\n")) {
                        int breakIndex = subStr.indexOf("\n");
                        subStr = subStr.substring(0, breakIndex);
                        content = content.substring(breakIndex);
                    } else {
                        content = "";
                    }

                } else {
                    // The text overflows. A newline inside the fitting part ends the row there;
                    // otherwise the row is cut after the last space, keeping the space, so words
                    // are not split. With no space, the row breaks mid-word at the width limit.
                    if (subStr.contains("\n")) {
                        int breakIndex = subStr.indexOf("\n");
                        subStr = subStr.substring(0, breakIndex);
                    } else {
                        int spaceIndex = subStr.lastIndexOf(" ");
                        if (spaceIndex != -1) {
                            subStr = subStr.substring(0, spaceIndex + 1);
                        }
                    }
                    // content advances by the row actually kept, so text cut off after the last
                    // space starts the next row. For example, if "hello worl" fits out of "hello
                    // world", the row is "hello " and the next row starts at "world".
                    content = content.substring(subStr.length());
                }

                strs.add(subStr);
                top += charHeight + charSpace;
                // Clearing the flag means the newline that follows this row only ends it rather
                // than adding a blank row.
                lastCharIsLineBreak = false;
                leftText = content;

            }
        }
        return strs;
    }

    /**
     * 判断图片URL是否带有_org、_fc或_mc标记
     */
    @SuppressWarnings("unused")
    private static boolean isSpecialImageUrl(String path) {

        boolean isSpecial = false;
        // matches() needs the whole path, so the marker must be followed by a dot later on:
        // "a/b_fc.jpg" matches and "a/b_fc" does not.
        String regx = "(.*_org\\..*$|.*_fc\\..*$|.*_mc\\..*$)";

        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(path);
        isSpecial = m.matches();

        return isSpecial;
    }

    /**
     * 将时间转为 分：秒
     * 
     * @param second
     * @return
     */
    public static String secondToMinute(int second) {
        String minute = "";
        // Values under 60 always show "00:" with two-digit seconds, exactly 60 is "1:00", and
        // above that the minutes are unpadded: 5 gives "00:05", 45 gives "00:45" and 125 gives
        // "2:05".
        if (second < 10) {

            minute = "00:0" + String.valueOf(second);

        } else if (second < 60) {

            minute = "00:" + String.valueOf(second);

        } else if (second == 60) {
            minute = "1:00";
        } else {
            minute = String.valueOf(second / 60) + ":" + (second % 60 < 10 ? "0" : "") + String.valueOf(second % 60);
        }

        return minute;
    }

    /**
     * 隐藏手机号，只显示后四位
     * 
     * @param phone
     * @return
     */
    public static String getHidePhone(String phone) {

        // Seven asterisks are always followed by the last four characters, whatever the original
        // length. Strings of four or fewer characters are returned unmasked, and null throws.
        if (phone.length() > 4) {

            return "*******" + phone.substring(phone.length() - 4, phone.length());

        } else {
            return phone;
        }
    }

    /**
     * svip wins over vip: a negative svip builds a name ending in "_hui", a positive svip builds
     * "svip" plus its number (3 gives "svip3"), and only svip 0 falls back to "vip" plus vip. The
     * name is looked up by reflection in the app's R drawables, so -1 comes back when no such
     * field exists.
     */
    public static int getVipDrawid(Context context, int vip, int svip) {

        int vipdraw;
        if (svip < 0) {

            vipdraw = SystemUtil.getDrawableIndex(context, "svip" + svip + "_hui");

        } else if (svip > 0) {

            vipdraw = SystemUtil.getDrawableIndex(context, "svip" + svip);

        } else {

            vipdraw = SystemUtil.getDrawableIndex(context, "vip" + vip);
        }
        return vipdraw;

    }

    /**
     * Carriage return, line feed, single quote and double quote are each replaced by a bracketed
     * token, giving a one-line string without quote characters. decodeStr reverses these four
     * replacements, so the pair round-trips any text that does not already contain one of the
     * tokens.
     */
    public static String encodeStr(String str) {

        str = str.replace("\r", "[kww_r]");

        str = str.replace("\n", "[kww_n]");

        str = str.replace("'", "[kww_dan]");

        str = str.replace("\"", "[kww_shuang]");
        
        return str;

    }

    public static String decodeStr(String str) {

        str = str.replace("[kww_r]", "\r");

        str = str.replace("[kww_n]", "\n");

        str = str.replace("[kww_dan]", "'");

        str = str.replace("[kww_shuang]", "\"");

        return str;

    }
    
    /**
     * Indexes 0 to 10 map to the Chinese numeral characters, e.g. 3 gives 三; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String makeChsNum(int index){
    	String[] arr={"零","一","二","三","四","五","六","七","八","九","十"};
    	return arr[index];
    }
}
