/*
 * Maps User to the USER table. createTable and dropTable serve DaoMaster, bindValues writes the
 * six fields into statements by position, and readEntity fills a User from a cursor row. The key
 * is the long id stored in _id. Because _id is an INTEGER PRIMARY KEY, it is SQLite's row id,
 * which updateKeyAfterInsert copies back onto the entity.
 */
package com.ixrivel.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.
     */
    public static class Properties {
        /**
         * Property ordinal n binds at index n plus 1 and reads at cursor offset plus n. So Role,
         * ordinal 5, binds at index 6 and reads at offset plus 5.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Role = new Property(5, int.class, "role", false, "ROLE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite row id. ROLE is NOT NULL because role is a
        // primitive int, while the text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"PHONE\" TEXT," + // 4: phone
                "\"ROLE\" INTEGER NOT NULL );"); // 5: role
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; DevOpenHelper passes true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Cleared first so a null field does not keep the value bound for the previous entity.
        stmt.clearBindings();
        // The id is always bound, so an insert stores the entity's own id, 0 when never set. A
        // second insert with the same id conflicts with the primary key.
        stmt.bindLong(1, entity.getId());
        bindString(stmt, 2, entity.getToken());
        bindString(stmt, 3, entity.getNickname());
        bindString(stmt, 4, entity.getAvatar());
        bindString(stmt, 5, entity.getPhone());
        stmt.bindLong(6, entity.getRole());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Skips null values, leaving that index unbound after clearBindings, which SQLite stores as
     * NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because _id is NOT NULL; the key is read at offset plus 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // Each text column is checked for NULL first, so a missing token, nickname, avatar or
        // phone is set as null.
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // ROLE is NOT NULL, so it is read directly with no null check.
        entity.setRole(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId equals the stored _id, so an insert with id 42 leaves 42 on the entity and returns
        // it boxed.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Throws UnsupportedOperationException on every call, so callers of this DAO must not ask
        // whether a User has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so this DAO allows stored rows to be updated from entities.
        return true;
    }
}
