package com.ixrivel.app.entity;

import java.util.ArrayList;

/**
 * Names ArrayList<SearchBean> as a class, which keeps the element type in its generic superclass.
 */
public class SearchListBean extends ArrayList<SearchBean> {
}
