/*
 * Converts item names to pinyin using pinyin4j with one shared output format: lowercase, ü written
 * as v, no tones. getPinyinCharList turns each character into its list of readings, and the three
 * public string builders format those lists. The debug builder shows every reading. The match
 * builder brackets the readings of each Chinese character. The display builder enumerates every
 * combination of initials and full syllables. At class load, every syllable in pinyin4j's mapping
 * document is also collected through reflection into sPinyinChars.
 */
package com.pelriria.pinyin;

import codechicken.nei.NEIClientConfig;

import com.hp.hpl.sparta.Document;
import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.ParseException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    public static final int HAS_FIRST_PINYIN = 1;
    /**
     * Bit flags; combining both gives 3.
     */
    public static final int HAS_ALL_PINYIN = HAS_FIRST_PINYIN << 1;

    /**
     * Filled once at class load with one formatted entry per Hanyu element of the mapping
     * document.
     */
    public static final List<String> sPinyinChars = new ArrayList<>();
    public static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    static {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        initPinyinCharList();
    }

    private static Document getPinyinMappingDoc() {
        Document doc = null;
        try {
            // Reaches pinyin4j's non-public resource singleton by reflection. On failure the error
            // is logged and null is returned.
            final Class<?> resClass = Class.forName("net.sourceforge.pinyin4j.PinyinRomanizationResource");
            final Method getInstanceMethod = resClass.getDeclaredMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            final Object res = getInstanceMethod.invoke(null);
            getInstanceMethod.setAccessible(false);
            final Method getPinyinMappingDocMethod = resClass.getDeclaredMethod("getPinyinMappingDoc");
            getPinyinMappingDocMethod.setAccessible(true);
            doc = (Document) getPinyinMappingDocMethod.invoke(res);
            getPinyinMappingDocMethod.setAccessible(true);
        } catch (Exception e) {
            NEIClientConfig.logger.error("Load pinyin alphabet fail!", e);
        }
        return doc;
    }

    /**
     * 格式化拼音加载
     * @param pinyinStr
     * @param outputFormat
     * @return
     */
    private static String formatHanyuPinyin(String pinyinStr, HanyuPinyinOutputFormat outputFormat) {
        // Calls pinyin4j's internal formatter by reflection. On failure null is returned, and that
        // null is added to sPinyinChars as is.
        String formatStr = null;
        try {
            final Class<?> formatterClass = Class.forName("net.sourceforge.pinyin4j.PinyinFormatter");
            final Method formatHanyuPinyinMethod = formatterClass.getDeclaredMethod("formatHanyuPinyin", String.class,
                    HanyuPinyinOutputFormat.class);
            formatHanyuPinyinMethod.setAccessible(true);
            formatStr = (String) formatHanyuPinyinMethod.invoke(null, pinyinStr, outputFormat);
            formatHanyuPinyinMethod.setAccessible(false);
        } catch (Exception e) {
            NEIClientConfig.logger.error("Format pinyin fail!", e);
        }
        return formatStr;
    }

    /**
     * 初始化拼音信息
     */
    private static void initPinyinCharList() {
        final Document doc = getPinyinMappingDoc();
        try {
            final Enumeration<Element> e = doc.xpathSelectElements("//Hanyu");
            while (e.hasMoreElements()) {
                sPinyinChars.add(formatHanyuPinyin(e.nextElement().toString(), format));
            }
        } catch (ParseException e) {
            NEIClientConfig.logger.error("Parse pinyin alphabet fail!", e);
        }
    }

    /**
     * 获取所有可能的拼音列表
     * @param displayName 物品名称
     * @param isMatch 是否需要拼音字符串匹配
     * @return 物品所有可能的拼音字符串
     */
    public static ArrayList<ArrayList<String>> getPinyinCharList(String displayName, boolean isMatch) {
        // Returns null for a null or empty name, and also when no character produced a list.
        if (displayName == null || "".equals(displayName)) {
            return null;
        }

        // 遍历字符串中的所有字符, 并获取所有可能的拼音;
        ArrayList<ArrayList<String>> pinyinCharList = new ArrayList<>(displayName.length());//物品全名拼音
        char[] nameChars = displayName.toCharArray();
        for (char oneChar : nameChars) {
            String[] pinyins;
            try {
                // A character whose conversion throws is skipped entirely, so the result can have
                // fewer lists than the name has characters.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(oneChar, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                continue;
            }

            ArrayList<String> pinyinChars = new ArrayList<>(pinyins == null ? 1 : pinyins.length);
            if (pinyins == null) {
                // A character with no pinyin, such as a letter or digit, becomes a one-entry list
                // holding itself.
                pinyinChars.add(oneChar + "");
            } else {
                for (String pinyin : pinyins) {
                    if (isMatch) {
                        // In match mode each reading gets a trailing comma, which is how
                        // getHanyuPinyinMatchStr tells readings from plain characters.
                        pinyinChars.add(pinyin + ',');
                    } else {
                        pinyinChars.add(pinyin);
                    }
                }
            }
            pinyinCharList.add(pinyinChars);
        }

        // Example: "a到" in match mode gives [["a"], ["dao,"]].
        return pinyinCharList.isEmpty() ? null : pinyinCharList;
    }

    /**
     * 获取调试用的拼音字符串
     * @param displayName
     * @return 拼音字符串, 多音字以列表形式显示
     */
    public static String getHanyuPinyinDebugInfo(String displayName) {
        if (displayName == null || "".equals(displayName)) {
            return "";
        }

        final StringBuffer pinyinInfo = new StringBuffer();
        final ArrayList<ArrayList<String>> pinyinCharList = getPinyinCharList(displayName, false);
        for (ArrayList<String> arrayList : pinyinCharList) {
            // A single reading is appended bare and several are appended as a bracketed list. For
            // example, a character read as both "a" and "b" shows as "[a, b]".
            if (arrayList.size() == 1) {
                pinyinInfo.append(arrayList.get(0));
            } else {
                pinyinInfo.append(arrayList.toString());
            }
        }
        return pinyinInfo.toString();
    }

    /**
     * 获取用于匹配的拼音字符串
     * @param displayName
     * @return 汉字以'[拼音1,拼音2,]的形式列出, 其他字符原样保留
     */
    public static String getHanyuPinyinMatchStr(String displayName) {
        if (displayName == null || "".equals(displayName)) {
            return "";
        }

        final StringBuffer pinyinInfo = new StringBuffer();
        final ArrayList<ArrayList<String>> pinyinCharList = getPinyinCharList(displayName, true);
        for (ArrayList<String> arrayList : pinyinCharList) {
            // A literal ',' in the name also ends with a comma, so it is wrapped the same way as
            // "'[,]".
            if (arrayList.get(0).endsWith(",")) {//有拼音的字符, 例如"到"生成'[dao,]
                pinyinInfo.append("'[");
                for (int i = 0; i < arrayList.size(); i++) {
                    pinyinInfo.append(arrayList.get(i));
                }
                pinyinInfo.append("]");
            } else {//没有拼音的字符直接追加
                pinyinInfo.append(arrayList.get(0));
            }
        }
        // Example: "a到" gives "a'[dao,]".
        return pinyinInfo.toString();
    }

    // mode: HAS_FIRST_PINYIN取首字母, HAS_ALL_PINYIN取全拼, 两者可组合
    public static String getHanyuPinyinDisplayName(String displayName, int mode) {
        if (displayName == null || "".equals(displayName)) {
            return "";
        }

        final ArrayList<ArrayList<String>> pinyinCharList = new ArrayList<>();
        final ArrayList<ArrayList<String>> cachePinyinCharList = getPinyinCharList(displayName, false);
        for (ArrayList<String> cachePinyinChars : cachePinyinCharList) {
            // The set removes duplicates, so with mode 3 "dao" gives {"d", "dao"}, and two
            // readings sharing a first letter give that initial once. Set order is not fixed.
            final Set<String> pinyinChars = new HashSet<>();
            for (String pinyinChar : cachePinyinChars) {
                if ((mode & HAS_FIRST_PINYIN) > 0) {
                    pinyinChars.add("" + pinyinChar.charAt(0));
                }
                if ((mode & HAS_ALL_PINYIN) > 0) {
                    pinyinChars.add(pinyinChar);
                }
            }
            pinyinCharList.add(new ArrayList<>(pinyinChars));
        }

        if (pinyinCharList.isEmpty()) {
            return "";
        }

        // 枚举每个字符所有拼音的组合
        LinkedList<StringBuffer> pinyinBufferList = new LinkedList<>();
        // One counter per character of the name, which assumes getPinyinCharList returned one list
        // per character.
        int[] pinyinBufferIndex = new int[displayName.length()];
        loop:
        while (true) {
            // Every combination starts with "!".
            StringBuffer pinyinBuffer = new StringBuffer("!");
            for (int i = 0; i < pinyinBufferIndex.length; i++) {
                int index = pinyinBufferIndex[i];
                String onechar = pinyinCharList.get(i).get(index);
                pinyinBuffer.append(onechar);
            }
            pinyinBufferList.add(pinyinBuffer);

            // Works like an odometer: the rightmost position not yet at its last choice advances,
            // and the positions after it reset to 0. When all positions are at their last choice,
            // the loop ends.
            for (int i = pinyinBufferIndex.length - 1; i >= 0; i--) {
                int index = pinyinBufferIndex[i];
                if (index == pinyinCharList.get(i).size() - 1) {//到底了, 检查前一位
                    continue;
                }
                // 当前位加一
                pinyinBufferIndex[i]++;
                // 后面各位重置为0
                for (int j = i + 1; j < pinyinBufferIndex.length; j++) {
                    pinyinBufferIndex[j] = 0;
                }
                continue loop;
            }
            break;
        }

        // The number of combinations is the product of the per-character set sizes. For example,
        // [["t","tie"],["k","kuai"]] gives four: !tk, !tkuai, !tiek and !tiekuai, with order
        // depending on set order.
        final StringBuffer pinyinKey = new StringBuffer();
        for (StringBuffer pinyin : pinyinBufferList) {
            pinyinKey.append(pinyin);
            pinyinKey.append(',');
        }
        // Joined with commas and the trailing comma dropped, for example
        // "!tk,!tkuai,!tiek,!tiekuai".
        return pinyinKey.substring(0, pinyinKey.length() - 1);//不加最后一个','
    }
}
