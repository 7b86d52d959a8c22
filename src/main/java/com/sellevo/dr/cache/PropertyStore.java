package com.sellevo.dr.cache;

import com.sellevo.dr.adstate.KeyEncoder;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class PropertyStore {

    private static PropertyStore instance = null;

    private Map cache = new HashMap();

    public static PropertyStore getInstance() {
        if (instance == null) {
            instance = new PropertyStore();
        }
        return instance;
    }

    public static String getValue(String fileName, String key) {
        if (fileName.contains("/space")) {
            fileName = StringUtil2.extractSpaceKey(fileName);
        }

        fileName = KeyEncoder.encode(fileName);

        String path = FileCache.getTimeDir() + fileName;
        if (FileCache.exists2(path)) {
            Properties properties = new Properties();
            try {
                InputStream in = new FileInputStream(path);
                properties.load(in);
                in.close();
            } catch (IOException e) {
                Logger.error("\u8bfb\u53d6\u6587\u4ef6\u5931\u8d25\uff1a" + e);
            }

            return properties.getProperty(key);

        } else {
            return null;
        }

    }

    private static Properties loadProperties(String path) {
        String filePath = FileCache.getDesDir() + path;
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        Properties properties = new Properties();
        try {

            InputStream is;
            is = new FileInputStream(file);
            properties.load(is);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    private void saveProperties(String path, Properties properties) {
        Properties temp;
        Map tempMap = new HashMap();

        String savePath = FileCache.getDesDir() + path;

        temp = loadProperties(path);

        // merge existing entries with the new ones, new values win
        if (temp != null) {
            Set keySet = temp.keySet();
            for (Object aKeySet : keySet) {
                String key = (String) aKeySet;
                tempMap.put(key, (String) temp.get(key));
            }
        }

        Set keySet = properties.keySet();
        for (Object aKeySet : keySet) {
            String key = (String) aKeySet;
            tempMap.put(key, (String) properties.get(key));
        }

        try {

            OutputStream os = new FileOutputStream(savePath, false);
            temp = new Properties();
            temp.putAll(tempMap);
            temp.store(os, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setCache(Map cache) {
        this.cache = cache;
    }

    public static void clearExpired() {
        String timeDir = FileCache.getTimeDir();
        if (!StringUtil2.isEmpty(timeDir)) {
            File file = new File(timeDir);
            if (file.isDirectory()) {
                File[] subFiles = file.listFiles();
                for (File subFile : subFiles) {
                    long lastModify = subFile.lastModified();
                    long now = System.currentTimeMillis();
                    long delta = now - lastModify;
                    if (delta > Config.ONE_DAY_MILLIS) {
                        subFile.delete();
                    }
                }
            }
        }
    }

    private Map getCache() {
        return cache;
    }

    public final void putValue(String fileName, String key, String value) {
        if (fileName.contains("/space")) {
            fileName = StringUtil2.extractSpaceKey(fileName);
        }

        fileName = KeyEncoder.encode(fileName);

        String path = FileCache.getTimeDir() + fileName;

        Properties properties = new Properties();

        try {

            OutputStream os = new FileOutputStream(path);
            properties.setProperty(key, value);

            Map fileCache = (Map) cache.get(path);
            if (fileCache == null) {
                fileCache = new HashMap();
                cache.put(path, fileCache);
            }

            for (Object o2 : properties.keySet()) {
                String strKey = (String) o2;
                String strValue = properties.get(strKey).toString();
                fileCache.put(strKey, strValue);
            }

            fileCache.put(key, value);
            properties.putAll(fileCache);

            properties.store(os, "author: example");
            os.close();
        } catch (IOException e) {
            Logger.error("\u5199\u5165\u6587\u4ef6\u5931\u8d25" + e);
        }

    }


}
