package com.raizlabs.android.dbflow.config;

/**
 * Stand-in for DBFlow (JitPack only): one database, by its holder class and file name.
 */
public class DatabaseConfig {
    private final Class<?> databaseClass;
    private final String databaseName;

    private DatabaseConfig(Builder builder) {
        databaseClass = builder.databaseClass;
        databaseName = builder.databaseName;
    }

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    public Class<?> getDatabaseClass() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public static class Builder {
        private final Class<?> databaseClass;
        private String databaseName;

        Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
            this.databaseName = databaseClass.getSimpleName();
        }

        public Builder databaseName(String name) {
            this.databaseName = name;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
