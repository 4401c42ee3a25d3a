package com.belviria.guoxue.model;

/**
 * One phone row of the device's contacts, as FindFriendActivity reads them.
 */
public class Contact {
    private String id;
    private String name;
    private String phone;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
