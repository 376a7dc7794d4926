package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for DBFlow (JitPack only): holds the configured database, a real SQLite file named
 * "&lt;databaseName&gt;.db" in the app's database folder.
 */
public class FlowManager {
    private static FlowConfig config;

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (config == null || config.databaseConfigs.isEmpty()) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        Context context = config.context;
        String name = config.databaseConfigs.get(0).getDatabaseName() + ".db";
        return context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }
}
