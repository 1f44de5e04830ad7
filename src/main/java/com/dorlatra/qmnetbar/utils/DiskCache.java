/*
 * Stores values as one file per key under DiskCache in the app cache directory, either as raw
 * UTF-8 text or by Java serialization. Both kinds share one file name per key, so the last put of
 * either kind wins. Every getInstance builds a new object over the same directory. All failures
 * are swallowed: writes are dropped and reads give null.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * 磁盘缓存：每个键一个文件（应用缓存目录下的 DiskCache/），存文本或可序列化对象。
 */
public class DiskCache {
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static DiskCache getInstance(Context context) {
        return new DiskCache(new File(context.getCacheDir(), "DiskCache"));
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so the key must not be null.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // 写不进去时不缓存
        }
    }

    /** 文本；没有缓存时为 null。 */
    public String get(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length. The loop stops early at end of stream, and
            // only the bytes actually read are decoded.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception ignored) {
            // 写不进去时不缓存
        }
    }

    /** 对象；没有缓存或读不出时为 null。 */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // A file written by the text put fails to deserialize here, and the result is null.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
