package com.sellevo.dr.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sellevo.dr.adstate.KeyEncoder;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Caches bitmaps and text on external storage under a hidden root. Every file path is a
 * sub-directory plus KeyEncoder.encode(key), so the same key must be encoded the same way on save
 * and load.
 */
public final class FileCache {

    private static String DOWNLOAD_DIR = "/Download/";
    /**
     * The image, des and times directories all nest under this root, so changing it moves every
     * cached file.
     */
    private static String ROOT_DIR = "/.SysYQL/";
    private static String IMAGE_DIR = ROOT_DIR + "images/";
    private static String DES_DIR = ROOT_DIR + "des/";
    private static String TIME_DIR = ROOT_DIR + "times/";



	/**
	 * Creates the directory as a side effect. Returns an empty string when storage is not mounted.
	 */
	public static String getTimeDir() {
		
		String tindir;
		if (StringUtil2.isEmpty(getExternalStorageRoot())) {
			tindir = "";
		} else {
			tindir = getExternalStorageRoot() + TIME_DIR;
			File file = new File(tindir);
			if(!file.exists()){
				file.mkdirs();
			}
		}
		return tindir;
		
	}

    private static void saveBitmap(Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream o = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, o);
            o.flush();
            o.close();
        } catch (FileNotFoundException e) {
            Logger.error("" + e);
        } catch (IOException e) {
            Logger.error("" + e);
        }

    }

    /**
     * Null data is ignored. Bitmaps are keyed by the full url. Other data is stored only for urls
     * containing "/space", keyed by the extracted space key, and any other url is dropped without
     * notice.
     */
    public static void saveObject(Object data, String url) {

        if (data == null) {
            return;
        }

        if (data instanceof Bitmap) {
            String path = getImageDir() + KeyEncoder.encode(url);
            saveBitmap((Bitmap) data, path);
        } else {
            if (url.contains("/space")) {
                url = StringUtil2.extractSpaceKey(url);
                String path = getDesDir() + KeyEncoder.encode(url);
                writeToFile(data, path);
            } else {
                return;
            }
        }
    }

    public static void saveText(String text, String fileName) {
        String path = getDesDir() + KeyEncoder.encode(fileName);
        writeToFile(text, path);
    }


    public static boolean exists2(String path) {
        return new File(path).exists();
    }

    /**
     * A "/space" url is reduced to its space key before encoding. Returns null when no file
     * exists, and decodeFile also returns null for a file it cannot decode.
     */
    public static Bitmap loadBitmap(String url) {
        if (url.contains("/space")) {
            url = StringUtil2.extractSpaceKey(url);
        }
        String imgName = KeyEncoder.encode(url);
        String path = getImageDir() + imgName;
        if (!new File(path).exists()) {
            return null;
        }

        return BitmapFactory.decodeFile(path);
    }


    public static String getDownloadDir() {

        String dwloadDir;

        if (StringUtil2.isEmpty(getExternalStorageRoot())) {
            dwloadDir = "";
        } else {
            dwloadDir = getExternalStorageRoot() + DOWNLOAD_DIR;
            File file = new File(dwloadDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        return dwloadDir;
    }

    /**
     * Overwrites the file with data.toString() as UTF-8. I/O errors are only logged.
     */
    private static void writeToFile(Object data, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream outStream = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(outStream, "UTF-8");
            writer.write(data.toString());
            outStream.flush();
            writer.flush();
            outStream.close();
            writer.close();
        } catch (FileNotFoundException e) {
            Logger.error("" + e);
        } catch (IOException e) {
            Logger.error("" + e);
        }
    }

    /**
     * Appends to the file, creating it first if needed. FileWriter uses the platform default
     * charset, not an explicit UTF-8.
     */
    public static void appendText(String text, String fileName) {
        String encodeName = KeyEncoder.encode(fileName);
        String path = getDesDir() + encodeName;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter writer = new FileWriter(path, true);
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getDesDir() {
        String desDir;
        if (StringUtil2.isEmpty(getExternalStorageRoot())) {
            desDir = "";
        } else {
            desDir = getExternalStorageRoot() + DES_DIR;
            File file = new File(desDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return desDir;
    }

    /**
     * Returns an empty string when the file is missing. An I/O error is logged and whatever was
     * read up to that point is returned.
     */
    public static String readText(String url) {
        if (url.contains("/space")) {
            url = StringUtil2.extractSpaceKey(url);
        }
        String path = getDesDir() + KeyEncoder.encode(url);
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        try {
            FileInputStream in = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int readWord;
            while ((readWord = reader.read()) != -1) {
                buffer.append((char) readWord);
            }
            in.close();
            reader.close();

        } catch (FileNotFoundException e) {
            Logger.error("" + e);
        } catch (IOException e) {
            Logger.error("" + e);
        }

        return buffer.toString();
    }

    /**
     * Truncates any existing content before writing.
     */
    public static void overwriteText(String text, String fileName) {
        String encodeName = KeyEncoder.encode(fileName);
        String path = getDesDir() + encodeName;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter writer = new FileWriter(file);
            writer.write(text);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the url as given, without the "/space" reduction. Returns null when the file cannot
     * be opened.
     */
    private static InputStream openStream(String url) {

        String imgName = KeyEncoder.encode(url);
        String path = getImageDir() + imgName;
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            Logger.error("" + e);
        }

        return inputStream;


    }


    /**
     * This is checked on every call, so a change in mount state takes effect at once. When storage
     * is not mounted it returns an empty string, and each directory getter then returns an empty
     * string too.
     */
    private static String getExternalStorageRoot() {
        String r;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            r = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            r = "";
        }

        return r;

    }

    private static String getImageDir() {
        String imgDir;
        if (StringUtil2.isEmpty(getExternalStorageRoot())) {
            imgDir = "";
        } else {
            imgDir = getExternalStorageRoot() + IMAGE_DIR;
            File file = new File(imgDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }


        return imgDir;
    }

    private static String getRootDir() {

        String rootDir;

        if (StringUtil2.isEmpty(getExternalStorageRoot())) {
            rootDir = "";
        } else {
            rootDir = getExternalStorageRoot() + ROOT_DIR;
            File file = new File(rootDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        return rootDir;
    }
}
