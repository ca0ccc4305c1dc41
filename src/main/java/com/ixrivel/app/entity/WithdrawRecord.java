/*
 * One withdrawal: the amount, an extra text, the account and the updated time, all read only
 * through getters.
 */
package com.ixrivel.app.entity;

public class WithdrawRecord {
    private double withdraw;
    private String withdrawExtra;
    private String account;
    private long updated;

    public double getWithdraw() {
        return withdraw;
    }

    public String getWithdrawExtra() {
        return withdrawExtra;
    }

    public String getAccount() {
        return account;
    }

    public long getUpdated() {
        return updated;
    }
}
