/*
 * Stand-in for repacking an APK under a clone's package name and signing it, which no served package
 * does: it writes the clone's file as a plain copy of the APK.
 */
package repack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApkRepacker {

    public static void repack(File apk, String packageName, File clone) throws IOException {
        clone.getParentFile().mkdirs();
        FileInputStream in = new FileInputStream(apk);
        FileOutputStream out = new FileOutputStream(clone);
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }
}
