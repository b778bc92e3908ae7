/*
 * Keeps a record of the clones made, as two text files in a hidden data folder on external
 * storage: count holds the total as decimal text, and record holds one line per clone. addClone
 * appends a line to record and then rewrites count. Both go through read and write, which move
 * whole files as UTF-8 text. A missing or unreadable file reads as null.
 */
package com.fenletix.multiopen.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 已制作分身(微信、QQ)的记录：外部存储上的分身数count与每个分身一行的记录record
 */
public class ApplyUtil {

    private static File file(String name) {
        // mkdirs runs on every lookup, so the folder exists before any read or write.
        File dir = new File(Environment.getExternalStorageDirectory(), ".com.fenletix.multiopen/data");
        dir.mkdirs();
        return new File(dir, name);
    }

    public static int getCloneCount() {
        String count = read("count");
        // No count file means no clones yet, so this returns 0; the text is trimmed before it is
        // parsed.
        return count == null ? 0 : Integer.parseInt(count.trim());
    }

    //每行：分身名|包名|制作时间
    public static String getRecord() {
        return read("record");
    }

    public static synchronized void addClone(String appName, String packageName) {
        String record = getRecord();
        // The whole file is rewritten as the old text plus the new line; synchronized stops two
        // calls from reading the same old record and losing a line.
        write("record", (record == null ? "" : record) + appName + "|" + packageName + "|" + DeviceIdUtil.getTimeString() + "\n");
        write("count", String.valueOf(getCloneCount() + 1));
    }

    private static String read(String name) {
        File f = file(name);
        if (!f.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(f);
            // The buffer is sized to the file, so the loop fills it exactly once the reads add up
            // to its length.
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                off += in.read(data, off, data.length - off);
            }
            in.close();
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(String name, String text) {
        try {
            FileOutputStream out = new FileOutputStream(file(name));
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
