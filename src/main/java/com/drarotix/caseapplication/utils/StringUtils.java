package com.drarotix.caseapplication.utils;

import com.google.gson.Gson;

import java.util.Map;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for a non-negative number such as "12" or "11.5".
     */
    public static boolean isNumeric(CharSequence s) {
        return s != null && s.toString().matches("\\d+(\\.\\d+)?");
    }

    /**
     * The prefix followed by the map written as JSON.
     */
    public static String format(String prefix, Map<String, Object> map) {
        return prefix + new Gson().toJson(map);
    }
}
