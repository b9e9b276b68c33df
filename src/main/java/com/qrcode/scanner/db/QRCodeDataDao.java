/*
 * Maps QrCodeData rows in the QRCODE_DATA table for greenDAO. It creates and drops the table,
 * binds an entity's fields into statements, reads cursor rows back into entities and writes the
 * new id into an entity after insert. The indices in Properties, the bind positions and the cursor
 * offsets all follow one order: id, content, type, timestamp. Changing a column means changing all
 * three, plus the CREATE statement, together.
 */
package com.qrcode.scanner.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;
import app.qrcode.data.QrCodeData;

/**
 * DAO of the table "QRCODE_DATA": one row per saved code, id as key.
 */
public class QRCodeDataDao extends AbstractDao<QrCodeData, Long> {

    public static final String TABLENAME = "QRCODE_DATA";

    /**
     * Columns, in the order of the table; greenDAO reads this class by reflection.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key, stored in the _id column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * A primitive int rather than a boxed type, because the column is NOT NULL and always
         * bound.
         */
        public static final Property Type = new Property(2, int.class, "type", false, "TYPE");
        public static final Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public QRCodeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Example: true gives CREATE TABLE IF NOT EXISTS, which does nothing when the table is
        // already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"QRCODE_DATA\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"CONTENT\" TEXT,"
                + "\"TYPE\" INTEGER NOT NULL ,"
                + "\"TIMESTAMP\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QRCODE_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QrCodeData entity) {
        // Clears the previous entity's values first. A null field below binds nothing, and without
        // this it would keep the old value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 unbound, which means NULL, so SQLite assigns the next id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // Always bound, since type is primitive, which also satisfies the NOT NULL column.
        stmt.bindLong(3, entity.getType());
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QrCodeData entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of the id column; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public QrCodeData readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, columns 0 to 3 fill id, content, type and timestamp. A NULL in
        // column 0, 1 or 3 becomes null, while column 2 is always read as an int.
        return new QrCodeData(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, QrCodeData entity, int offset) {
        // Reads a fresh entity and copies its fields, so an existing instance is refreshed in
        // place.
        QrCodeData read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.content = read.content;
        entity.type = read.type;
        entity.timestamp = read.timestamp;
    }

    @Override
    protected final Long updateKeyAfterInsert(QrCodeData entity, long rowId) {
        // Writes the row id back into the entity, so it has a key from then on; for example, 42
        // after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QrCodeData entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(QrCodeData entity) {
        // Unlike getKey, this throws a NullPointerException for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities may be updated through the DAO, not only inserted.
        return true;
    }
}
