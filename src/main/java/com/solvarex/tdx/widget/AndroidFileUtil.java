package com.solvarex.tdx.widget;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 按文件扩展名生成打开文件的 Intent
 */
public class AndroidFileUtil {

    /** 扩展名与 MIME 类型对照表 */
    private static final String[][] MIME_MAP_TABLE = {
            {"apk", "application/vnd.android.package-archive"},
            {"bmp", "image/bmp"},
            {"chm", "application/x-chm"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"gif", "image/gif"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"jpeg", "image/jpeg"},
            {"jpg", "image/jpeg"},
            {"mp3", "audio/x-mpeg"},
            {"mp4", "video/mp4"},
            {"pdf", "application/pdf"},
            {"png", "image/png"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"rar", "application/x-rar-compressed"},
            {"txt", "text/plain"},
            {"wps", "application/vnd.ms-works"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"xml", "text/xml"},
            {"zip", "application/zip"}
    };

    /** 返回用其他应用查看该文件的 Intent，未知扩展名用通配类型 */
    public static Intent openFile(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed so the intent can be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file.getName()));
        return intent;
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        // Lower-cased so "PDF" matches. Table keys must therefore stay lower case.
        String end = fileName.substring(dot + 1).toLowerCase();
        for (int i = 0; i < MIME_MAP_TABLE.length; i++) {
            // Linear scan where the first matching row wins.
            if (MIME_MAP_TABLE[i][0].equals(end)) {
                return MIME_MAP_TABLE[i][1];
            }
        }
        return "*/*";
    }
}
