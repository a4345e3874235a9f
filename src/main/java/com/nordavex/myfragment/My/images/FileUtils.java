package com.nordavex.myfragment.My.images;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 图片文件目录：裁剪结果（SDPATH）和拍照临时图（SDPATH1）
 */
public class FileUtils {

    /** Where the cropper writes (the same folder as the crop output Uri of ForumPostActivity). */
    public static String SDPATH = "/sdcard/formats/";
    public static String SDPATH1 = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";

    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }

    public static void createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("无法创建目录 " + dir);
        }
    }

    /** Deletes the folder at path with all it holds. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
