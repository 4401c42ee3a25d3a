// Stand-in for Realm's io.realm.RealmConfiguration: names the Realm file, kept in the app's files dir.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final File folder;
    private final String name;

    private RealmConfiguration(Builder builder) {
        folder = builder.folder;
        name = builder.name;
    }

    public String getPath() {
        return new File(folder, name).getAbsolutePath();
    }

    public static class Builder {

        private final File folder;
        private String name = "default.realm";

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            // Realm rejects a null or empty name with IllegalArgumentException; this stub stores
            // any name.
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
