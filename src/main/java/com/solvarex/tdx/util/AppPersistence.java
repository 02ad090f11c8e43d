package com.solvarex.tdx.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * app状态的持久化：键值对保存在内存中，saveSettings()时序列化到私有目录下的文件，
 * 下次启动时从文件读回
 */
public class AppPersistence {
    private static final String FILE_NAME = "app_persistence.dat";

    private File mFile;
    /**
     * Changes made through set reach the file only when saveSettings is called. Values must be
     * Serializable because the whole map is written with Java serialization.
     */
    private HashMap<String, Serializable> mSettings;

    public AppPersistence(Context context) {
        mFile = new File(context.getFilesDir(), FILE_NAME);
        mSettings = load();
    }

    public Object get(String key) {
        return mSettings.get(key);
    }

    public void set(String key, Serializable value) {
        mSettings.put(key, value);
    }

    /**
     * 将当前的键值对写入文件
     */
    public void saveSettings() {
        ObjectOutputStream out = null;
        try {
            // Each save overwrites the whole file. On failure the error is only printed, and the
            // in-memory values are kept.
            out = new ObjectOutputStream(new FileOutputStream(mFile));
            out.writeObject(mSettings);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除所有保存的状态(内存和文件)
     */
    public void clearPersist() {
        mSettings.clear();
        // Memory is cleared first and then the file is deleted, so a later load starts from an
        // empty map.
        mFile.delete();
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Serializable> load() {
        // A missing file, or one that cannot be read or cast, yields an empty map, so mSettings is
        // never null.
        if (!mFile.exists()) {
            return new HashMap<String, Serializable>();
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(mFile));
            // If the file holds another type, this cast throws ClassCastException, which the catch
            // below turns into an empty map.
            return (HashMap<String, Serializable>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<String, Serializable>();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
