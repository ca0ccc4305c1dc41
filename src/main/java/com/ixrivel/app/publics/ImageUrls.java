/*
 * Treats a string as a comma-separated list of image URLs.
 */
package com.ixrivel.app.publics;

import java.util.ArrayList;
import java.util.List;

public class ImageUrls {
    /**
     * Null or empty input gives an empty list; otherwise each comma ends one entry, so "a,b" gives
     * [a, b] and "a," gives [a, ""].
     */
    public static List<String> splitImages(String url) {
        List<String> list = new ArrayList<>();
        if (!com.common.lib.util.text.StringUtils.isEmpty(url)) {
            String temp = url;
            while (temp.indexOf(",") != -1) {
                int indexOf = temp.indexOf(",");
                String str = temp.substring(0, indexOf);
                list.add(str);
                temp = temp.substring(indexOf + 1, temp.length());
            }
            list.add(temp);
        }
        return list;
    }

    /**
     * Returns the text before the first comma, or the whole string when there is no comma, and ""
     * for null or empty input.
     */
    public static String firstImage(String url) {
        if (!com.common.lib.util.text.StringUtils.isEmpty(url)) {
            if (url.contains(",")) {
                url = url.substring(0, url.indexOf(","));
            }
        } else {
            url = "";
        }
        return url;
    }
}
