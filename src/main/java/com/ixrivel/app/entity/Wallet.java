/*
 * Holds the wallet balance that AccountActivity fetches and shows.
 */
package com.ixrivel.app.entity;

public class Wallet {
    private double balance;

    public double getBalance() {
        return balance;
    }
}
