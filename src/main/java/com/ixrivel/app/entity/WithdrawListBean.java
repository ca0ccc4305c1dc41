/*
 * Gives ArrayList<WithdrawRecord> a class name of its own.
 */
package com.ixrivel.app.entity;

import java.util.ArrayList;

public class WithdrawListBean extends ArrayList<WithdrawRecord> {
}
