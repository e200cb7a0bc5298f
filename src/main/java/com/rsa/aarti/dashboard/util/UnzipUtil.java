/*
 * Extracts each entry of a zip archive into a target directory, which the constructor creates
 * first. unzip reads entries in order: directory entries become folders, and file entries are
 * copied in 8 KB chunks, unless their resolved path falls outside the target. The first exception
 * stops the run and is only logged.
 */
package com.rsa.aarti.dashboard.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private String zipFile;
    private String location;

    /**
     * Paths are joined by plain string concatenation, so location should end with a separator:
     * "/sdcard/out/" plus "a/b.txt" gives "/sdcard/out/a/b.txt".
     */
    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
        dirChecker("");
    }

    public void unzip() {
        try (FileInputStream fin = new FileInputStream(zipFile);
             ZipInputStream zin = new ZipInputStream(fin)) {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());
                if (ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    File outFile = new File(location + ze.getName());
                    // Skip entries whose names would escape the target directory
                    if (!outFile.getCanonicalPath().startsWith(new File(location).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    // Parent folders are created here because an archive may list a file before
                    // its directory entry, or without one.
                    outFile.getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(location + ze.getName())) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, len);
                        }
                        fout.close();
                    }
                    zin.closeEntry();
                }
            }
            zin.close();
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }
    }

    private void dirChecker(String dir) {
        File f = new File(location + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
