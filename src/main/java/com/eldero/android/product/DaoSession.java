/*
 * Opens one greenDAO database session over the twelve entity types used elsewhere in the app, such
 * as channels, messages, subscriptions and user info. The constructor works in three passes that
 * must stay in order. First it takes each entity's shared config from the map and clones it,
 * setting up that copy's identity scope. Then it builds each DAO on its copy. Finally it registers
 * each DAO under its entity class, so the inherited generic session calls can find it. The getters
 * then hand out these same final DAO instances for the life of the session.
 */
package com.eldero.android.product;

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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * daoSession类
 */

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity, owned by this session alone. Each is a clone of the map entry, so the
     * identity scope set up on it is this session's own and does not touch the shared entry in the
     * map.
     */
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig msgSettingDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig picsBeanDaoConfig;
    private final DaoConfig mySubscribeBeanDaoConfig;
    private final DaoConfig subscribeClassifyBeanDaoConfig;
    private final DaoConfig subscribeInfoBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor and never replaced, so every caller of this
     * session shares the same DAO and, with it, the same identity scope.
     */
    private final ChannelBeanDao channelBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final InfoBeanDao infoBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final MessageDao messageDao;
    private final MsgSettingDao msgSettingDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final PicsBeanDao picsBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;

    /**
     * The map must hold an entry for every DAO class used below. If one is absent, get returns
     * null and the following clone call throws a NullPointerException, aborting the whole session.
     * The type decides whether loaded entities are cached per session (greenDAO's Session scope)
     * or not cached at all (None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before initIdentityScope is called on it. Calling it straight on
        // the map entry would give every session built from the same map one shared entity cache.
        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);
        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);
        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);
        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        msgSettingDaoConfig = daoConfigMap.get(MsgSettingDao.class).clone();
        msgSettingDaoConfig.initIdentityScope(type);
        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);
        picsBeanDaoConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsBeanDaoConfig.initIdentityScope(type);
        mySubscribeBeanDaoConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanDaoConfig.initIdentityScope(type);
        subscribeClassifyBeanDaoConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanDaoConfig.initIdentityScope(type);
        subscribeInfoBeanDaoConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanDaoConfig.initIdentityScope(type);
        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all their configs are ready, since each DAO takes its
        // finished config. Each DAO is also given this session so that it can reach the session's
        // other DAOs.
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        msgSettingDao = new MsgSettingDao(msgSettingDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        picsBeanDao = new PicsBeanDao(picsBeanDaoConfig, this);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanDaoConfig, this);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanDaoConfig, this);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

        // Registration maps an entity class to its DAO. Inherited calls such as insert, update,
        // delete or load on a plain entity object, or on a class, use this lookup to pick the DAO.
        // An entity type left unregistered here could not be handled through those generic calls.
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(Message.class, messageDao);
        registerDao(MsgSetting.class, msgSettingDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }

    /**
     * The getters return the DAO fields set in the constructor with no extra work, so the same
     * instance comes back on every call. They appear in alphabetical order, not in the order the
     * DAOs were built.
     */
    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MsgSettingDao getMsgSettingDao() {
        return msgSettingDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeBeanDao;
    }

    public PicsBeanDao getPicsBeanDao() {
        return picsBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyBeanDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoBeanDao;
    }

    /**
     * This is the last getter. A new entity added to the session needs a config, a DAO, a
     * registration and a getter like these four, matching each step above.
     */
    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }
}
