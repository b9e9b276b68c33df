/*
 * Ties the greenDAO database to its one table. It holds the schema version, creates and drops the
 * QRCODE_DATA table, and makes sessions that share the registered DAO configuration. The
 * OpenHelper builds the table when the database file is first made. The master is then built over
 * the opened database, and newSession hands out DaoSession objects.
 */
package app.db;

import android.content.Context;

import com.qrcode.scanner.db.QRCodeDataDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the app's database: its schema version, its tables and new sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        QRCodeDataDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        QRCodeDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Puts the DAO's configuration into daoConfigMap, which every new session clones.
        registerDaoClass(QRCodeDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session keeps one cached instance per row within the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is first made.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because the file is new, so the table cannot exist yet.
            createAllTables(db, false);
        }
    }
}
