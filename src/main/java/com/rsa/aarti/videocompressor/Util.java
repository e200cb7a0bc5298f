package com.rsa.aarti.videocompressor;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends the upload screen's compression timings to a log file in the app's files directory.
 */
public class Util {
    private static final String LOG_FILE = "compress_log.txt";

    public static void writeFile(Context context, String text) {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the current entry with a blank line.
     */
    public static void writeFile(Context context) {
        writeFile(context, "\n");
    }
}
