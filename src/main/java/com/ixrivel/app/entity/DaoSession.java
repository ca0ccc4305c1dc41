/*
 * Gives per-session access to the two DAOs. The constructor clones each registered config, gives
 * the clone the requested identity scope, builds the DAO from it and registers that DAO by entity
 * class.
 */
package com.ixrivel.app.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, sharing the identity scope chosen by DaoMaster.newSession.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope and leaves DaoMaster's shared config
        // untouched, so two sessions never share cached entities.
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        DaoConfig searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the right DAO for a User or a SearchHistoryBean.
        registerDao(User.class, userDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }
}
