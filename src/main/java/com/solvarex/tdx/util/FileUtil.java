package com.solvarex.tdx.util;

import android.content.Context;
import android.os.Environment;

import com.solvarex.tdx.exception.NoSdCardException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写工具类
 */
public class FileUtil {
    private static final String ROOT_PATH = "/Tdx/";
    private static final String APK_NAME = "tdx.apk";

    /**
     * 更新包的保存路径(SD卡)
     */
    public static String getApkFile() throws NoSdCardException {
        // Throws unless external storage is mounted, so callers never get a path on an unusable
        // card.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new NoSdCardException();
        }
        // Builds <external storage>/Tdx/tdx.apk. The Tdx directory is not created here.
        return Environment.getExternalStorageDirectory().getPath() + ROOT_PATH + APK_NAME;
    }

    /**
     * 路径是否可读写
     */
    public static boolean isFileCanReadAndWrite(String path) {
        File file = new File(path);
        // A path that does not exist gives false, because canRead and canWrite both fail for it.
        return file.canRead() && file.canWrite();
    }

    /**
     * 读取assets下的文件内容
     */
    public static String readAssets(Context context, String fileName) {
        try {
            return readStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null when the asset cannot be opened or read.
            return null;
        }
    }

    /**
     * 读取文件内容
     *
     * @return 文件不存在或读取失败时返回null
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将内容写入缓存目录下的文件(getCacheDir()/fileName)，已有的内容被覆盖
     */
    public static void writeToSdCard(Context context, String content, String fileName) {
        // The file goes in the app's cache directory, not on external storage. Existing content is
        // replaced, and errors are only logged, so callers cannot tell whether the write happened.
        File file = new File(context.getCacheDir(), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the whole stream and always closes it, even when a read fails.
     */
    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // Decoding once at the end keeps multi-byte UTF-8 characters whole when they are split
        // across 1 KB chunks.
        return out.toString("UTF-8");
    }
}
