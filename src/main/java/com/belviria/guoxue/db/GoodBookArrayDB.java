/*
 * Realm-stored row holding one string; GoodBookDB keeps a RealmList of these in its array field.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class GoodBookArrayDB extends RealmObject {

    private String array;

    public String getArray() {
        return array;
    }

    public void setArray(String array) {
        this.array = array;
    }
}
