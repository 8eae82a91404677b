/*
 * Plain record of a purchasable package with id, name, price, duration and description, readable
 * through getters only, since no setters or constructor set them.
 */
package com.valletor.bookkeeping.dao;

public class BuyPackage {

    private int id;

    private String name;

    private int price;

    private int duration;

    private String description;


    public int getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
