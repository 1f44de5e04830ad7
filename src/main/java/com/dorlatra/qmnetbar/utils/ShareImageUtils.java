/*
 * Builds a shareable invite image: it loads image_share.jpg from assets, draws the invite code
 * text onto a mutable copy at a fixed spot, and saves the result as a JPEG in the pcgameimage
 * folder on external storage. getShareImagePath reuses an existing file for the same invite code,
 * so drawing and saving happen only the first time for each code.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareImageUtils {
    /**
     * 绘制文字
     *
     * @param context
     * @param bitmap
     * @param text
     * @param textSize
     * @param textColor
     * @return
     */
    public static Bitmap drawTextOnBitmap(Context context, Bitmap bitmap, String text, int textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //设置画笔
        paint.setColor(textColor); //字体颜色
        paint.setTextSize(textSize); //字体大小
        Rect bounds = new Rect(); //获取字体大小的矩形对象
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The text's baseline starts at x=106, y=560 in bitmap pixels and is not scaled to the
        // image size.
        return drawText(context, bitmap, text, paint, bounds, 106, 560); //完成在图片上绘制文字
    }


    /**
     * 在图片上绘制文字（左下位置）
     *
     * @param gContext 上下文
     * @param photo    原图
     * @param gText    绘制文字
     * @param gPaint   画笔
     * @param gRect    矩形
     * @param x        位置x坐标
     * @param y        位置y坐标
     * @return 绘制后的图片
     */
    private static Bitmap drawText(Context gContext,
                                    Bitmap photo, String gText, Paint gPaint, Rect gRect, int x, int y) {
        // A null config falls back to ARGB_8888, so copy() always has a format to use.
        Bitmap.Config bitmapConfig = photo.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        Bitmap bitmap = photo.copy(bitmapConfig, true);
        // The canvas draws into the mutable copy, so the source bitmap stays unchanged and the
        // copy is what gets returned.
        Canvas canvas = new Canvas(bitmap);

        gPaint.setDither(true); //防抖动
        gPaint.setFilterBitmap(true); //开启对位图的高质量过滤
        canvas.drawText(gText, x, y, gPaint); //绘制上去字，开始未知x,y采用那只笔绘制

        return bitmap;
    }

    /**
     * 图片路径
     *
     * @param context
     * @param inviteCode
     * @return
     */
    public static String getShareImagePath(Context context, String inviteCode) {

        // The file name is share_14 followed by the invite code, so code 123 gives
        // share_14123.jpg. saveBitmap is given the same name, which is what lets this existence
        // check find the file next time.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "pcgameimage" + "/";
        String shareImage = "share_14" + inviteCode + ".jpg";
        File file = new File(dir, shareImage);
        if (file.exists()) {
            return dir + "/" + shareImage;
        }
        Bitmap bitmap = loadAssetBitmap(context, "image_share.jpg");
        // Text size 30 is in pixels, because Paint.setTextSize takes pixels.
        bitmap = drawTextOnBitmap(context, bitmap, "点击“输入邀请码”，输入“" + inviteCode + "”", 30, Color.BLACK);
        return saveBitmap(bitmap, "share_14" + inviteCode + ".jpg");

    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into the pcgameimage folder, creating the folder
     * if needed. Write errors are only printed, and the path is returned anyway.
     */
    public static String saveBitmap(Bitmap bitmap, String bitName) {
        String fileName = "";
        File file;

        fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "pcgameimage" + "/";
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "pcgameimage" + "/";

        file = new File(fileName);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        fileName = fileName + bitName;
        file = new File(fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dir + "/" + bitName;
    }

    /**
     * Decodes an asset file into a bitmap; an IOException gives null.
     */
    private static Bitmap loadAssetBitmap(Context context, String fileName) {
        Resources res = context.getResources();
        AssetManager am = res.getAssets();
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = am.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
