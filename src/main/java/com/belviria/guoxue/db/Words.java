/*
 * Realm-stored row of one content string, kept in its own table apart from Phoneticizes.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class Words extends RealmObject {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
