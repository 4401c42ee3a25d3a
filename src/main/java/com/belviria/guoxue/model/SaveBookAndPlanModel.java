/*
 * Links a book to a plan in Realm, one row per book. bookId is the @PrimaryKey, so
 * copyToRealmOrUpdate with an existing bookId replaces that row's planId, while a plain insert of
 * a duplicate bookId throws.
 */
package com.belviria.guoxue.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SaveBookAndPlanModel extends RealmObject {

    @PrimaryKey
    private String bookId;
    private String planId;

    public SaveBookAndPlanModel() {
    }

    /**
     * Gives an unmanaged object with both keys set, ready to be copied into Realm.
     */
    public SaveBookAndPlanModel(String bookId, String planId) {
        this.bookId = bookId;
        this.planId = planId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
