/*
 * Maps SearchHistoryBean to the SEARCH_HISTORY_BEAN table. Static helpers build and drop the table
 * for DaoMaster, bindValues writes an entity's fields into insert and update statements, and
 * readEntity fills an entity from a cursor row. The text keyword is the key, so key handling reads
 * it straight from the entity rather than from SQLite's row id.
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
 * DAO for table "SEARCH_HISTORY_BEAN".
 */
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, String> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.
     */
    public static class Properties {
        /**
         * The ordinal is the column order: property n binds at statement index n plus 1 and reads
         * at cursor offset plus n. So WholeSale, ordinal 2, binds at index 3 and reads at offset
         * plus 2.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        public final static Property ItemType = new Property(1, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property WholeSale = new Property(2, int.class, "wholeSale", false, "WHOLE_SALE");
    }

    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call does nothing; with false, it throws if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" +
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL ," + // 0: keyword
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 1: itemType
                "\"WHOLE_SALE\" INTEGER NOT NULL );"); // 2: wholeSale
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws; DevOpenHelper passes
        // true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Cleared first so a value bound for a previous entity cannot stay on a reused statement.
        stmt.clearBindings();
        String keyword = entity.getKeyword();
        // A null keyword leaves index 1 unbound, which SQLite reads as NULL, so the NOT NULL key
        // rejects the row.
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
        stmt.bindLong(2, entity.getItemType());
        stmt.bindLong(3, entity.getWholeSale());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        // Columns are read in the same order they were bound: keyword at offset plus 0, itemType
        // at plus 1, wholeSale at plus 2.
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setItemType(cursor.getInt(offset + 1));
        entity.setWholeSale(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // The key is the keyword already on the entity, and the SQLite row id goes unused.
        return entity.getKeyword();
    }

    @Override
    public String getKey(SearchHistoryBean entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getKeyword() : null;
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.getKeyword() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so this DAO allows stored rows to be updated from entities.
        return true;
    }
}
