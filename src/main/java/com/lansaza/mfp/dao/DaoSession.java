/*
 * Gives one DAO for each entity type, all working on one database under one identity scope. The
 * constructor clones each DaoConfig from the master's map and gives each clone its own identity
 * scope, so object caches are not shared with other sessions built from the same map. It then
 * builds every DAO on its clone and registers it under the entity class, so the generic session
 * calls reach the matching DAO. clear empties every cache, after which loads build fresh objects
 * from the database.
 */
package com.lansaza.mfp.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.AvgInfo;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.ElectrodeInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.TranslationInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO. Each holds that DAO's identity cache, which clear empties.
     */
    private final DaoConfig accountInfoDaoConfig;
    private final DaoConfig avgInfoDaoConfig;
    private final DaoConfig balanceDaoConfig;
    private final DaoConfig bindInfoDaoConfig;
    private final DaoConfig bustInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig electrodeInfoDaoConfig;
    private final DaoConfig heightInfoDaoConfig;
    private final DaoConfig translationInfoDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig weightInfoDaoConfig;

    private final AccountInfoDao accountInfoDao;
    private final AvgInfoDao avgInfoDao;
    private final BalanceDao balanceDao;
    private final BindInfoDao bindInfoDao;
    private final BustInfoDao bustInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final ElectrodeInfoDao electrodeInfoDao;
    private final HeightInfoDao heightInfoDao;
    private final TranslationInfoDao translationInfoDao;
    private final UserDao userDao;
    private final WeightInfoDao weightInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master did not register, and the clone call would
        // then throw. Cloning keeps this session's cache apart from other sessions built from the
        // same map.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        // Sets up the cache kind chosen in DaoMaster.newSession: Session by default, or the type
        // passed in.
        accountInfoDaoConfig.initIdentityScope(type);

        avgInfoDaoConfig = daoConfigMap.get(AvgInfoDao.class).clone();
        avgInfoDaoConfig.initIdentityScope(type);

        balanceDaoConfig = daoConfigMap.get(BalanceDao.class).clone();
        balanceDaoConfig.initIdentityScope(type);

        bindInfoDaoConfig = daoConfigMap.get(BindInfoDao.class).clone();
        bindInfoDaoConfig.initIdentityScope(type);

        bustInfoDaoConfig = daoConfigMap.get(BustInfoDao.class).clone();
        bustInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        electrodeInfoDaoConfig = daoConfigMap.get(ElectrodeInfoDao.class).clone();
        electrodeInfoDaoConfig.initIdentityScope(type);

        heightInfoDaoConfig = daoConfigMap.get(HeightInfoDao.class).clone();
        heightInfoDaoConfig.initIdentityScope(type);

        translationInfoDaoConfig = daoConfigMap.get(TranslationInfoDao.class).clone();
        translationInfoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        weightInfoDaoConfig = daoConfigMap.get(WeightInfoDao.class).clone();
        weightInfoDaoConfig.initIdentityScope(type);

        // The configs are all prepared before any DAO is built, since each DAO takes its config
        // and this session when it is constructed.
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        avgInfoDao = new AvgInfoDao(avgInfoDaoConfig, this);
        balanceDao = new BalanceDao(balanceDaoConfig, this);
        bindInfoDao = new BindInfoDao(bindInfoDaoConfig, this);
        bustInfoDao = new BustInfoDao(bustInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        electrodeInfoDao = new ElectrodeInfoDao(electrodeInfoDaoConfig, this);
        heightInfoDao = new HeightInfoDao(heightInfoDaoConfig, this);
        translationInfoDao = new TranslationInfoDao(translationInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        weightInfoDao = new WeightInfoDao(weightInfoDaoConfig, this);

        // Maps each entity class to its DAO. AbstractDaoSession methods that take an entity or its
        // class, such as insert or load, use this map to find the DAO.
        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(AvgInfo.class, avgInfoDao);
        registerDao(Balance.class, balanceDao);
        registerDao(BindInfo.class, bindInfoDao);
        registerDao(BustInfo.class, bustInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(ElectrodeInfo.class, electrodeInfoDao);
        registerDao(HeightInfo.class, heightInfoDao);
        registerDao(TranslationInfo.class, translationInfoDao);
        registerDao(User.class, userDao);
        registerDao(WeightInfo.class, weightInfoDao);
    }

    /**
     * Only the in-memory caches are emptied. Database rows are untouched, and objects already
     * handed out keep their current field values.
     */
    public void clear() {
        accountInfoDaoConfig.clearIdentityScope();
        avgInfoDaoConfig.clearIdentityScope();
        balanceDaoConfig.clearIdentityScope();
        bindInfoDaoConfig.clearIdentityScope();
        bustInfoDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        electrodeInfoDaoConfig.clearIdentityScope();
        heightInfoDaoConfig.clearIdentityScope();
        translationInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        weightInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO for the whole life of the session. Its cache belongs to this session.
     */
    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    public AvgInfoDao getAvgInfoDao() {
        return avgInfoDao;
    }

    public BalanceDao getBalanceDao() {
        return balanceDao;
    }

    public BindInfoDao getBindInfoDao() {
        return bindInfoDao;
    }

    public BustInfoDao getBustInfoDao() {
        return bustInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public ElectrodeInfoDao getElectrodeInfoDao() {
        return electrodeInfoDao;
    }

    public HeightInfoDao getHeightInfoDao() {
        return heightInfoDao;
    }

    public TranslationInfoDao getTranslationInfoDao() {
        return translationInfoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * Like every getter here, returns the DAO built once in the constructor, bound to this
     * session's config and cache.
     */
    public WeightInfoDao getWeightInfoDao() {
        return weightInfoDao;
    }

}
