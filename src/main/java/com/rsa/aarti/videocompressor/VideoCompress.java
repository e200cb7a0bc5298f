/*
 * Lets an upload screen pass a video path to compressVideoLow and follow the work through
 * CompressListener. The bytes are written on a new thread while onStart, every onProgress and the
 * final onSuccess or onFail are posted to the main looper, so they arrive in that order on the UI
 * thread.
 */
package com.rsa.aarti.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Video "compression" for uploads. Re-encoding needs MediaCodec/MediaMuxer work that is out of scope
 * here, so this hands the file through unchanged: it copies the source to the destination on a
 * background thread and reports start, progress (0-100), success or failure on the main thread.
 */
public class VideoCompress {

    /**
     * Every callback runs on the main thread; onProgress may come many times before the single
     * onSuccess or onFail.
     */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Posted before the worker starts, so onStart is queued ahead of every progress message.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copy(srcPath, destPath, listener, main);
                // Posted after all of copy's progress posts, so onSuccess or onFail always arrives
                // last.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean copy(String srcPath, String destPath, final CompressListener listener, Handler main) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            // Creates missing parent folders so FileOutputStream can open the destination.
            dest.getParentFile().mkdirs();
        }
        long total = src.length();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Example: 64 KB read of a 256 KB file gives 25.0; the check avoids dividing by
                // zero when the length is reported as 0.
                final float percent = total > 0 ? done * 100f / total : 100f;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(percent);
                    }
                });
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
