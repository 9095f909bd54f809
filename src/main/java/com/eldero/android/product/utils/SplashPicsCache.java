/*
 * DAO helper for splash pictures; dbUtils must be assigned and initialized first, because getDao
 * reads its session on each call.
 */
package com.eldero.android.product.utils;

import com.eldero.android.product.component.splash.PicsBean;

import app.dao.BaseDaoHelper;

import org.greenrobot.greendao.AbstractDao;

public class SplashPicsCache extends BaseDaoHelper<PicsBean, Long> {

    public DbUtils dbUtils;

    @Override
    public AbstractDao<PicsBean, Long> getDao() {
        return DbUtils.getDaoSession(dbUtils).getPicsBeanDao();
    }
}
