package com.lordator.kww.common.data.database;

public class SQLiteColumn {

    private String name;
    private String type;
    private String options;

    public SQLiteColumn(String name, String type) {
        this(name, type, null);
    }

    public SQLiteColumn(String name, String type, String options) {
        this.name = name;
        this.type = type;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOptions() {
        return options;
    }
}
