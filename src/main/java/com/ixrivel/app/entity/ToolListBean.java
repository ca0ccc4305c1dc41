package com.ixrivel.app.entity;

import java.util.ArrayList;

/**
 * Names ArrayList<ToolBean> as a class, which keeps the element type in its generic superclass.
 */
public class ToolListBean extends ArrayList<ToolBean> {
}
