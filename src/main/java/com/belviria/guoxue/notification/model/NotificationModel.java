/*
 * Saves one notification text in Realm: a single String column with no key, so equal texts may
 * repeat.
 */
package com.belviria.guoxue.notification.model;

import io.realm.RealmObject;

public class NotificationModel extends RealmObject {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
