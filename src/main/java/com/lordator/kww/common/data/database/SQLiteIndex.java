/*
 * Holds one column to index and whether the index is unique, for SQLiteTable's index SQL.
 */
package com.lordator.kww.common.data.database;

public class SQLiteIndex {

    private String colName;
    private String unique;

    public SQLiteIndex(String colName, boolean isUnique) {
        setColName(colName);
        // Stored as ready SQL text, " unique " or empty, so it can sit directly between create and
        // index.
        setUnique(isUnique ? " unique " : "");
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }
}
