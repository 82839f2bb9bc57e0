/*
 * Turns each Chinese character in a string into the lowercase first letter of its pinyin and
 * passes other characters through. It encodes the character in GB2312 and finds which range of the
 * CODES table its two-byte code falls into. getSelling drives the loop over the string and convert
 * handles one character. The shared instance holds no state.
 */
package com.jalnevio.manager.utils;

import java.io.UnsupportedEncodingException;

/**
 * 注释：汉字转拼音（取每个汉字拼音的首字母，按GB2312一级汉字的编码区间判断），用于排序和检索
 */
public class CharacterParser {

    // GB2312 一级汉字按拼音排序，各首字母开始的编码
    private static final int[] CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /**
     * Paired by index with CODES: both arrays have 23 entries, and CODES[i] is the first code for
     * LETTERS[i].
     */
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'};
    // 一级汉字的结束编码
    private static final int CODE_END = 0xD7FA;

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 把字符串中的汉字换成拼音首字母（小写），其他字符不变
     */
    public String getSelling(String chs) {
        // A null input gives an empty string instead of throwing.
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Characters below 0x80 are copied as they are, so ASCII letters keep their case.
            sb.append(c < 0x80 ? c : convert(c));
        }
        return sb.toString();
    }

    private char convert(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // Any character that does not encode to exactly two GB2312 bytes is returned unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Masking with 0xff stops the signed bytes from sign-extending before they are combined.
        // Example: bytes 0xB0 and 0xC5 give 0xB0C5.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        // Codes below the first table start or above CODE_END are returned unchanged.
        if (code < CODES[0] || code > CODE_END) {
            return c;
        }
        // Scanning from the end returns the last start that is not above the code. 0xB0C5 matches
        // CODES[1] and gives 'b', while 0xB0C4 only reaches CODES[0] and gives 'a'.
        for (int i = CODES.length - 1; i >= 0; i--) {
            if (code >= CODES[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
