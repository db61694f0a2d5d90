/*
 * Converts Chinese text to uppercase pinyin without tones, one syllable per character, for sorting
 * or searching by spelling.
 */
package com.yq008.tinghua.util.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (pinyin4j)，大写无声调，如 "广州" = "GUANGZHOU"；非汉字原样保留
 */
public class PinYin {

    /**
     * Input must not be null. An empty string gives "".
     */
    public static String getPinYin(String input) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Each char is looked up separately, so a character outside the BMP is handled as two
        // surrogate chars.
        for (char c : input.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for characters that are not Chinese. No v-char type is
                // set, so ü keeps the library's default spelling.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                // Only the first listed reading is used for characters that have several readings.
                sb.append(pinyin[0]);
            } else {
                // Other characters are uppercased rather than kept exactly as typed: "a1" becomes
                // "A1".
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
