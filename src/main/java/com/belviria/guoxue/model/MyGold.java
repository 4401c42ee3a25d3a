/*
 * Holds a coin count, kept as a string, together with a list of MyGoldCharge entries. Its
 * accessors store and return the fields unchanged.
 */
package com.belviria.guoxue.model;

import java.util.List;

public class MyGold {

    String coinsNumber;

    List<MyGoldCharge> coinsList;


    public String getCoinsNumber() {
        return coinsNumber;
    }

    public void setCoinsNumber(String coinsNumber) {
        this.coinsNumber = coinsNumber;
    }

    public List<MyGoldCharge> getCoinsList() {
        return coinsList;
    }

    public void setCoinsList(List<MyGoldCharge> coinsList) {
        this.coinsList = coinsList;
    }
}
