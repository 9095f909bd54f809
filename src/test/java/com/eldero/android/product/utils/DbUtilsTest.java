/*
 * Checks the greenDAO database behind DbUtils, which setUp initialises. Search history rows are
 * written and read back through their DAO, and the splash picture cache saves and loads a
 * PicsBean. A schema upgrade through MyOpenHelper keeps search history rows, while the splash
 * pictures come back empty. All tests share the file jmportal.db in the app's database directory,
 * so the tests that count search history rows empty that table first.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.utils.databasehelp.MyOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DbUtils.getInstance().initDatabase(context);
    }

    @Test
    public void storesAndReadsAnEntityThroughItsDao() {
        DbUtils.getInstance().getSearchHistoryCache().deleteAll();
        // insert returns true when the row is written. The null id lets greenDAO assign one.
        assertTrue(DbUtils.getInstance().getSearchHistoryCache().insert(new SearchHistoryBean(null, "社保", 2L)));
        DbUtils.getInstance().getSearchHistoryCache().insert(new SearchHistoryBean(null, "公积金", 5L));

        // Ordering by Time descending puts 公积金 (time 5) before 社保 (time 2).
        List<SearchHistoryBean> list = DbUtils.getInstance().getSearchHistoryCache().queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Time).build().list();
        assertEquals(2, list.size());
        assertEquals("公积金", list.get(0).getKeyword());
        assertTrue(context.getDatabasePath("jmportal.db").exists());
    }

    @Test
    public void splashPicsCacheKeepsTheSplashPicture() {
        SplashPicsCache cache = new SplashPicsCache();
        // The cache reaches the database through this field, so it is set before any call.
        cache.dbUtils = DbUtils.getInstance();
        cache.deleteAll();
        cache.save(new PicsBean(null, "http://portal.example/splash.png", "http://portal.example/", "欢迎"));

        List<PicsBean> pics = cache.loadAll();
        assertEquals(1, pics.size());
        assertEquals("欢迎", pics.get(0).getText());
    }

    @Test
    public void anUpgradeKeepsTheRowsOfTheMigratedTables() {
        DbUtils.getInstance().getSearchHistoryCache().deleteAll();
        DbUtils.getInstance().getSearchHistoryCache().insert(new SearchHistoryBean(null, "医保", 1L));
        SplashPicsCache pics = new SplashPicsCache();
        pics.dbUtils = DbUtils.getInstance();
        pics.save(new PicsBean(null, "p", "l", "t"));

        Database db = DbUtils.getDaoSession(DbUtils.getInstance()).getDatabase();
        // Calling onUpgrade by hand from SCHEMA_VERSION to SCHEMA_VERSION + 1 runs the migration
        // on the open database.
        new MyOpenHelper(context, "jmportal.db", null).onUpgrade(db, DaoMaster.SCHEMA_VERSION, DaoMaster.SCHEMA_VERSION + 1);

        // Search history survives the upgrade, while the splash picture saved above is gone.
        assertEquals("医保", DbUtils.getInstance().getSearchHistoryCache().loadAll().get(0).getKeyword());
        assertEquals(0, pics.loadAll().size());
    }
}
