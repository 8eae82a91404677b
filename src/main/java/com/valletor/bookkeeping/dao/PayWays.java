/*
 * Holds a pay way's integer id and name behind read-only getters.
 */
package com.valletor.bookkeeping.dao;

public class PayWays {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
