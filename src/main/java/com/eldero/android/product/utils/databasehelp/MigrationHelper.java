/*
 * Upgrades a greenDAO database in three phases. First it copies each existing table of the given
 * DAOs into a name_TEMP table. Then it lets the listener drop and recreate every table. Finally it
 * inserts back the columns present in both the temp copy and the new DAO schema, and drops the
 * temp table. The listener calls must sit between the two loops: the copy has to be made before
 * the drop, and the restore needs the new tables.
 */
package com.eldero.android.product.utils.databasehelp;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级：先把给定 DAO 的表数据存入临时表，重建所有表，再把新旧表共有的列拷回去。
 * 未列出的表只按新结构重建（数据清空）。
 */
public final class MigrationHelper {

    /**
     * Callbacks the caller wires to its own drop-all and create-all code; migrate calls drop with
     * ifExists true, then create with ifNotExists false.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                db.execSQL("DROP TABLE IF EXISTS \"" + tempName(config) + "\"");
                // CREATE TABLE AS SELECT copies rows and column names, which is all the restore
                // step reads.
                db.execSQL("CREATE TABLE \"" + tempName(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = tempName(config);
            // A table that did not exist before the upgrade has no temp copy and stays empty.
            if (!tableExists(db, temp)) {
                continue;
            }
            // Example: old columns _id, NAME, AGE and new allColumns _id, NAME, CITY give the list
            // "_id","NAME". CITY gets its default and AGE is dropped.
            List<String> oldColumns = columns(db, temp);
            List<String> kept = new ArrayList<>();
            for (String column : Arrays.asList(config.allColumns)) {
                if (oldColumns.contains(column)) {
                    kept.add("\"" + column + "\"");
                }
            }
            // With no shared columns nothing is copied, but the temp table is still dropped.
            if (!kept.isEmpty()) {
                String list = android.text.TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static boolean tableExists(Database db, String table) {
        // Counts matching entries in sqlite_master; the cursor is closed in finally even when
        // reading fails.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, yet the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
