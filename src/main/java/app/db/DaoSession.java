/*
 * Session over the database, made by DaoMaster.newSession. It clones the registered configuration
 * of the QR-code DAO, gives that copy an identity scope of the requested type, and exposes the
 * resulting DAO.
 */
package app.db;

import com.qrcode.scanner.db.QRCodeDataDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.qrcode.data.QrCodeData;

/**
 * One session over the database, holding the DAO of each entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final QRCodeDataDao qrCodeDataDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Clones the configuration so the identity scope belongs to this session alone. Without a
        // registration, get returns null and the clone call throws a NullPointerException.
        DaoConfig qrCodeDataDaoConfig = daoConfigMap.get(QRCodeDataDao.class).clone();
        qrCodeDataDaoConfig.initIdentityScope(type);
        qrCodeDataDao = new QRCodeDataDao(qrCodeDataDaoConfig, this);
        // Lets session-level calls on QrCodeData entities reach this DAO.
        registerDao(QrCodeData.class, qrCodeDataDao);
    }

    public QRCodeDataDao getQRCodeDataDao() {
        return qrCodeDataDao;
    }
}
