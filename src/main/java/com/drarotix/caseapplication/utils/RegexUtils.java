package com.drarotix.caseapplication.utils;

import java.nio.charset.Charset;

public class RegexUtils {

    private static final Charset GB2312 = Charset.forName("GB2312");
    /** GB2312 area-position codes where each initial starts; the level-1 characters end at 5589. */
    private static final int[] AREA_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.toString().matches("1[3-9]\\d{9}");
    }

    /**
     * Lower-case pinyin initial of the first character, e.g. "眼睛" gives "y". A character outside
     * the GB2312 level-1 set is returned as it is; an empty text gives "".
     */
    public static String getPinYinHeadChar(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        String first = text.substring(0, Character.charCount(text.codePointAt(0)));
        byte[] bytes = first.getBytes(GB2312);
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
            for (int i = 0; i < INITIALS.length; i++) {
                if (code >= AREA_STARTS[i] && code < AREA_STARTS[i + 1]) {
                    return String.valueOf(INITIALS[i]);
                }
            }
        }
        return first;
    }
}
