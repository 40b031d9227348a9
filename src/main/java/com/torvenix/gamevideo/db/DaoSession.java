package com.torvenix.gamevideo.db;

import com.torvenix.gamevideo.bean.VideoUploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The game-video module's DAO session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoUploadBeanDaoConfig;
    private final VideoUploadBeanDao videoUploadBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        videoUploadBeanDaoConfig = daoConfigMap.get(VideoUploadBeanDao.class).clone();
        videoUploadBeanDaoConfig.initIdentityScope(type);
        videoUploadBeanDao = new VideoUploadBeanDao(videoUploadBeanDaoConfig, this);
        registerDao(VideoUploadBean.class, videoUploadBeanDao);
    }

    public VideoUploadBeanDao getVideoUploadBeanDao() {
        return videoUploadBeanDao;
    }
}
