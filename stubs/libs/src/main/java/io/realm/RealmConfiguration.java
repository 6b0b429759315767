package io.realm;

import java.io.File;

/**
 * Stand-in for io.realm.RealmConfiguration (Realm Java): names the Realm a {@link Realm} instance
 * opens. The stand-in keeps each Realm in memory, one store per file path, so instances opened
 * with equal configurations see the same objects for the rest of the run.
 */
public class RealmConfiguration {

    private final String path;

    RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {

        private final File directory;
        private String fileName = "default.realm";

        public Builder() {
            directory = Realm.filesDirectory();
            if (directory == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        /** Nothing is migrated in memory, so there is never a file to delete. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, fileName).getAbsolutePath());
        }
    }
}
