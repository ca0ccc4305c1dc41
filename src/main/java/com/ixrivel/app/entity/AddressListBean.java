/*
 * Names ArrayList<AddressBean> as a class, which keeps the element type in its generic superclass.
 */
package com.ixrivel.app.entity;

import java.util.ArrayList;

public class AddressListBean extends ArrayList<AddressBean> {
}
