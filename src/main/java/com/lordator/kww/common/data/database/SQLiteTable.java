/*
 * Describes one table as a name, a column list and an optional index list, and turns that
 * description into SQL text: a CREATE TABLE statement and statements to drop and create indices.
 * DatabaseHelper passes these strings to execSQL when it creates or upgrades the schema.
 */
package com.lordator.kww.common.data.database;

import com.lordator.kww.common.util.DatabaseUtils;

import java.util.Arrays;

public final class SQLiteTable {

    private String name;

    private SQLiteColumn[] columns;

    private SQLiteIndex[] indices;

    public SQLiteTable(String name, SQLiteColumn[] columns) {
        this(name, columns, null);
    }

    public SQLiteTable(String name, SQLiteColumn[] columns, SQLiteIndex[] indices) {
        this.name = name;
        this.columns = columns;
        this.indices = indices;
    }

    public String getName() {
        return name;
    }

    public SQLiteColumn[] getColumns() {
        return columns;
    }

    public SQLiteIndex[] getIndices() {
        return indices;
    }

    public String getSQLToCreateTable() {
        return getSQLToCreateTable(name);
    }

    public String getSQLToCreateTable(String tname) {
        // Each column renders as `name` TYPE, plus its options when non-null, joined by commas;
        // e.g. id INTEGER with options PRIMARY KEY and body TEXT under tname msg give CREATE TABLE
        // IF NOT EXISTS `msg` (`id` INTEGER PRIMARY KEY, `body` TEXT).
        return "CREATE TABLE IF NOT EXISTS `" + tname + "` (" + DatabaseUtils.join(DatabaseUtils.map(Arrays.asList(columns).iterator(), new DatabaseUtils.UnaryFunction<SQLiteColumn, String>() {
            @Override
            public String apply(SQLiteColumn column) {
                String sql = "`" + column.getName() + "` ";
                sql += column.getType();
                if (column.getOptions() != null) {
                    sql += " " + column.getOptions();
                }
                return sql;
            }
        }).iterator(), ", ") + ")";
    }

    /**
     * 创建索引
     */
    public String getSQLToCreateIndex(){
        StringBuilder sql = new StringBuilder();

        if(indices != null){
            for (int i=0;i < indices.length;i++){
                SQLiteIndex index = indices[i];
                // Names join table, column and array position, e.g. msg_uid_0, so two indices on
                // one column still differ; the drop comes first so a changed definition replaces
                // the old index.
                String indexName = name + "_" + index.getColName() + "_" + i;
                sql.append(" drop index IF EXISTS " + indexName + ";");
                sql.append(" create " + index.getUnique() + "index " + indexName + " on " + name + "(" + index.getColName() + "); ");
            }
        }

        return sql.toString();
    }

    /**
     * 删除索引
     */
    public String getSQLToDropIndex(){
        StringBuilder sql = new StringBuilder();

        if(indices != null){
            for (int i=0;i < indices.length;i++){
                SQLiteIndex index = indices[i];
                // Names are built exactly as in getSQLToCreateIndex, so the same indices are
                // matched.
                String indexName = name + "_" + index.getColName() + "_" + i;
                sql.append(" drop index IF EXISTS " + indexName + ";");
            }
        }

        return sql.toString();
    }

}
