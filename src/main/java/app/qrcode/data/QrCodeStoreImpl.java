/*
 * Persists QrCodeData through greenDAO. init opens the database named qrcode with DbHelper, builds
 * a DaoSession and keeps its QRCodeDataDao, which insert and loadAll then use. Calling insert or
 * loadAll before init leaves qrCodeDataDao null.
 */
package app.qrcode.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.DaoMaster;
import app.db.DaoSession;

import com.qrcode.scanner.db.QRCodeDataDao;

import org.greenrobot.greendao.database.Database;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class QrCodeStoreImpl implements QrCodeStore {

  public boolean initialized;
  public DbHelper dbHelper;
  public DaoSession daoSession;
  public QRCodeDataDao qrCodeDataDao;

  @Override
  public void init(@NotNull Context context) {
    // Returns early once init has run, so only the first context opens the database and later ones
    // are ignored.
    if (initialized) {
      return;
    }
    synchronized (this) {
      initialized = true;
      dbHelper = new DbHelper(context, "qrcode");
      Database database = dbHelper.getWritableDb();
      DaoMaster daoMaster = new DaoMaster(database);
      daoSession = daoMaster.newSession();
      qrCodeDataDao = daoSession.getQRCodeDataDao();
    }
  }

  @Override
  public boolean insert(@NotNull QrCodeData qrCodeData) {
    long id = qrCodeDataDao.insert(qrCodeData);

    // A return of -1 means the row was not written. On success the row id is copied into the
    // record so callers see it.
    boolean result = id != -1;
    if (result) {
      qrCodeData.setId(id);
    }
    return result;
  }

  @NotNull
  @Override
  public List<QrCodeData> loadAll() {
    // Returns every row in query order, unsorted; callers sort it themselves.
    return qrCodeDataDao
        .queryBuilder()
        .list();
  }

  public static final class DbHelper extends DaoMaster.OpenHelper {

    public DbHelper(Context context, String name) {
      super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * A downgrade drops all tables and recreates them, so saved codes are lost instead of the open
     * failing.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      DaoMaster.dropAllTables(wrap(db), true);
      onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      super.onUpgrade(db, oldVersion, newVersion);
    }
  }
}
