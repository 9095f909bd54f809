/*
 * Process-wide holder of one greenDAO database, "jmportal.db". It opens the database through
 * MyOpenHelper and exposes typed DAO helpers for each cached entity. initDatabase must run before
 * any helper's getDao is used, because each getDao reads mDaoSession through getDaoSession at the
 * moment it is called, and that field is null until initialization. Helpers are built lazily on
 * first request and kept in static fields, so later calls return the same object.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.DaoSession;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.databasehelp.MyOpenHelper;

import app.dao.BaseDaoHelper;

import org.greenrobot.greendao.AbstractDao;

public class DbUtils {

    private static final String DB_NAME = "jmportal.db";
    /**
     * volatile, so a thread reading a non-null reference also sees the fully constructed object
     * under double-checked locking.
     */
    private static volatile DbUtils singleton;
    /**
     * These three are replaced on every initDatabase call; nothing else writes them.
     */
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private MyOpenHelper mHelper;

    /**
     * Static helper slots, one per entity; the second type argument is the key type, Long or
     * String, and must match the generated DAO.
     */
    private static BaseDaoHelper<PicsBean, Long> splashPics;
    private static BaseDaoHelper<LightAppBean, Long> lightApp;
    private static BaseDaoHelper<ChannelBean, String> channels;
    private static BaseDaoHelper<InfoBean, Long> info;
    private static BaseDaoHelper<Message, Long> message;
    private static BaseDaoHelper<MsgSetting, Long> msgsetting;
    private static BaseDaoHelper<MySubscribeBean, String> mySubscribe;
    private static BaseDaoHelper<ResourceBean, Long> resource;
    private static BaseDaoHelper<SearchHistoryBean, Long> searchHistory;
    private static BaseDaoHelper<SubscribeClassifyBean, String> subscribe_classify;
    private static BaseDaoHelper<SubscribeInfoBean, String> subscribe_info;
    private static BaseDaoHelper<UserInfoBean, String> user;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static DbUtils getInstance() {
        if (singleton == null) {
            synchronized (DbUtils.class) {
                if (singleton == null) {
                    singleton = new DbUtils();
                }
            }
        }

        return singleton;
    }

    /**
     * Opens the database for writing right away, so it may create or upgrade the schema on this
     * call. Calling it again swaps in a new session, and the existing helpers pick it up on their
     * next getDao.
     */
    public void initDatabase(Context context) {
        mHelper = new MyOpenHelper(context, DB_NAME, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Returns null until initDatabase has run.
     */
    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    /**
     * Static with an explicit instance so the anonymous helpers, and SplashPicsCache, can reach
     * the session of a given DbUtils; it returns null before initialization.
     */
    public static DaoSession getDaoSession(DbUtils db) {
        return db.mDaoSession;
    }

    /**
     * The helper is cached, but its getDao looks up the session on each call instead of capturing
     * a DAO now, so it can be created before initDatabase.
     */
    public BaseDaoHelper<InfoBean, Long> getInfoCache() {
        if (info == null) {
            info = new BaseDaoHelper<InfoBean, Long>() {
                @Override
                public AbstractDao<InfoBean, Long> getDao() {
                    // DbUtils.this ties the helper to the instance that created it; because the
                    // field is static, the first creator is used for all later calls.
                    return getDaoSession(DbUtils.this).getInfoBeanDao();
                }
            };
        }
        return info;
    }

    /**
     * Same lazy pattern as getInfoCache, keyed by Long.
     */
    public BaseDaoHelper<LightAppBean, Long> getLightAppCache() {
        if (lightApp == null) {
            lightApp = new BaseDaoHelper<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getDao() {
                    return getDaoSession(DbUtils.this).getLightAppBeanDao();
                }
            };
        }
        return lightApp;
    }

    /**
     * String-keyed, unlike the Long-keyed info and light-app helpers.
     */
    public BaseDaoHelper<ChannelBean, String> getChannelCache() {
        if (channels == null) {
            channels = new BaseDaoHelper<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getDao() {
                    return getDaoSession(DbUtils.this).getChannelBeanDao();
                }
            };
        }
        return channels;
    }

    /**
     * Same lazy, session-on-demand pattern, keyed by Long.
     */
    public BaseDaoHelper<SearchHistoryBean, Long> getSearchHistoryCache() {
        if (searchHistory == null) {
            searchHistory = new BaseDaoHelper<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getDao() {
                    return getDaoSession(DbUtils.this).getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistory;
    }

    /**
     * String-keyed, like the other subscribe helpers.
     */
    public BaseDaoHelper<SubscribeClassifyBean, String> getSubscribeClassifyCache() {
        if (subscribe_classify == null) {
            subscribe_classify = new BaseDaoHelper<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getDao() {
                    return getDaoSession(DbUtils.this).getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribe_classify;
    }

    public BaseDaoHelper<MySubscribeBean, String> getMySubscribeCache() {
        if (mySubscribe == null) {
            mySubscribe = new BaseDaoHelper<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getDao() {
                    return getDaoSession(DbUtils.this).getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribe;
    }

    public BaseDaoHelper<SubscribeInfoBean, String> getSubscribeInfoCache() {
        if (subscribe_info == null) {
            subscribe_info = new BaseDaoHelper<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getDao() {
                    return getDaoSession(DbUtils.this).getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribe_info;
    }

    /**
     * Message and MsgSetting use their own DAO getters rather than a ...BeanDao name; both are
     * keyed by Long.
     */
    public BaseDaoHelper<Message, Long> getMessageCache() {
        if (message == null) {
            message = new BaseDaoHelper<Message, Long>() {
                @Override
                public AbstractDao<Message, Long> getDao() {
                    return getDaoSession(DbUtils.this).getMessageDao();
                }
            };
        }
        return message;
    }

    public BaseDaoHelper<MsgSetting, Long> getMsgSettingCache() {
        if (msgsetting == null) {
            msgsetting = new BaseDaoHelper<MsgSetting, Long>() {
                @Override
                public AbstractDao<MsgSetting, Long> getDao() {
                    return getDaoSession(DbUtils.this).getMsgSettingDao();
                }
            };
        }
        return msgsetting;
    }

    public BaseDaoHelper<ResourceBean, Long> getResourceCache() {
        if (resource == null) {
            resource = new BaseDaoHelper<ResourceBean, Long>() {
                @Override
                public AbstractDao<ResourceBean, Long> getDao() {
                    return getDaoSession(DbUtils.this).getResourceBeanDao();
                }
            };
        }
        return resource;
    }

    /**
     * String-keyed; getDao fails if called before initDatabase because the session is still null.
     */
    public BaseDaoHelper<UserInfoBean, String> getUserCache() {
        if (user == null) {
            user = new BaseDaoHelper<UserInfoBean, String>() {
                @Override
                public AbstractDao<UserInfoBean, String> getDao() {
                    return getDaoSession(DbUtils.this).getUserInfoBeanDao();
                }
            };
        }
        return user;
    }

}
