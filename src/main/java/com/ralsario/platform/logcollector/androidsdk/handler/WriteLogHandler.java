/*
 * A consumer loop for one writer thread. Producers put lines into the shared queue; run takes them
 * one at a time and appends each to currentFile, and the marker line swaps in a new file instead
 * of being written. setLogDir has to succeed before the first line arrives, since until then
 * currentFile is null. Interrupting the thread ends the loop.
 */
package com.ralsario.platform.logcollector.androidsdk.handler;

import com.ralsario.platform.logcollector.androidsdk.util.LCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Takes the queued log lines and appends them to the current file; the roll marker starts a new
 * file, named by its prefix and the time.
 */
class WriteLogHandler implements Runnable {
    private static final String ROLL_MARKER = "EXAMPLECO_APPLOGCOLLECTOR_SDK_ROLLFILE";
    private static final String TAG = "WriteLogHandler";
    private final LinkedBlockingQueue<String> queue;
    private final String filePrefix;
    private File logDir;
    /**
     * Volatile so that getCurrentFile on another thread sees the file that run last swapped in.
     */
    private volatile File currentFile;

    WriteLogHandler(LinkedBlockingQueue<String> queue, String filePrefix) {
        this.queue = queue;
        this.filePrefix = filePrefix;
    }

    /** True when the folder exists and can be written. */
    boolean setLogDir(String dir) {
        File folder = new File(dir);
        if (!folder.isDirectory() || !folder.canWrite()) {
            return false;
        }
        logDir = folder;
        // Each successful call starts a new file named by the prefix and the current milliseconds,
        // such as app_123.txt.
        currentFile = newFile();
        return true;
    }

    File getCurrentFile() {
        return currentFile;
    }

    private File newFile() {
        return new File(logDir, filePrefix + System.currentTimeMillis() + ".txt");
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                String line = queue.take();
                if (ROLL_MARKER.equals(line)) {
                    currentFile = newFile();
                    continue;
                }
                // The file is opened in append mode for each line and closed straight after; no
                // line break is added here.
                try (OutputStream out = new FileOutputStream(currentFile, true)) {
                    out.write(line.getBytes(StandardCharsets.UTF_8));
                }
            } catch (InterruptedException e) {
                // An interruption during take ends the thread, while an I/O error is only logged
                // and the loop goes on to the next line.
                return;
            } catch (IOException e) {
                LCLog.errorWithThrowable(TAG, "write log", e);
            }
        }
    }
}
