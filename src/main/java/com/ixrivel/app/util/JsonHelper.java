/*
 * Holds one Gson instance with default settings and hands it out through getInstance.
 */
package com.ixrivel.app.util;

import com.google.gson.Gson;

/**
 * One shared Gson for the whole app.
 */
public class JsonHelper {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
