/*
 * Gives greenDAO a database open helper whose onUpgrade hands the schema change to
 * MigrationHelper.migrate instead of using the base class behaviour. Table creation and dropping
 * are delegated back to DaoMaster through callbacks, and the five DAO classes passed at the end of
 * the call are the tables handed to the migration.
 */
package com.eldero.android.product.utils.databasehelp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.UserInfoBeanDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper{
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Runs for every version change: oldVersion and newVersion are never read, so each upgrade
        // migrates the same five DAO classes in the same way.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoBeanDao.class,ResourceBeanDao.class,InfoBeanDao.class,ChannelBeanDao.class, SearchHistoryBeanDao.class);
    }
}
