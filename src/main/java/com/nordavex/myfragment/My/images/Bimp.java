package com.nordavex.myfragment.My.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * 图片工具：读取本地图片、加边框
 */
public class Bimp {

    /** The picture at path, or null when it can't be read. */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** A width x height copy of src inside a light frame of the given width in pixels. */
    public static Bitmap createFramedPhoto(int width, int height, Bitmap src, int frame) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.LTGRAY);
        canvas.drawBitmap(src, null, new Rect(frame, frame, width - frame, height - frame), null);
        return out;
    }
}
