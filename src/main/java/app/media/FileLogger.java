/*
 * Sends log messages to Android logcat and, in the background, appends them to size-limited text
 * files in a configured directory. Each of info, debug, warn and error checks enabled, finds its
 * caller on the stack, prefixes the message with class, method and line, and writes it to logcat.
 * It then passes the message to logAsync, which drops it when below level and otherwise schedules
 * it on a single-thread executor. That task formats a timestamped entry, flushes it through a
 * one-slot queue, and appends it to the current file. logDirectory must be set first, because file
 * selection builds paths from it.
 */
package app.media;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger {
    public static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("MM-dd-HH-mm");
    public static final SimpleDateFormat LINE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static File currentLogFile;
    public static String logDirectory;
    public static boolean enabled = false;
    public static LogLevel level = LogLevel.VERBOSE;
    public static String callerClass;
    public static String callerFile;
    public static String callerMethod;
    public static int callerLine;

    /**
     * Holds at most one entry: enqueue flushes right after each add, and add on a full
     * ArrayBlockingQueue throws IllegalStateException.
     */
    public static Queue<String> pendingQueue = new ArrayBlockingQueue<>(1);

    /**
     * A missing path or a non-directory throws InvalidParameterException and leaves logDirectory
     * unchanged.
     */
    public static void setLogDirectory(String path) {
        File f = new File(path);
        if (!f.exists() || !f.isDirectory())
            throw new InvalidParameterException();

        logDirectory = path;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * save=true sets VERBOSE (2), so INFO through ERROR all pass logAsync; save=false sets NOTSAVE
     * (17), above every other value, so messages still reach logcat but none reach a file.
     */
    public static void configure(boolean enable, boolean save) {
        enabled = enable;
        if (save) {
            level = LogLevel.VERBOSE;
        } else {
            level = LogLevel.NOTSAVE;
        }
    }

    /**
     * Synchronized because captureCaller and formatMessage share the static caller fields; without
     * it one thread's class could be paired with another thread's line.
     */
    public static synchronized void info(String message) {
        if (!isEnabled()) {
            return;
        }

        // Index 1 of a fresh Throwable's stack is the method that called info, since index 0 is
        // info itself.
        captureCaller(new Throwable().getStackTrace());
        message = formatMessage(message);
        Log.i(callerFile, message);
        logAsync(callerFile, message, LogLevel.INFO);
    }

    public static synchronized void debug(String message) {
        if (!isEnabled()) {
            return;
        }

        captureCaller(new Throwable().getStackTrace());
        message = formatMessage(message);
        Log.d(callerFile, message);
        logAsync(callerFile, message, LogLevel.DEBUG);
    }

    public static synchronized void warn(String message) {
        if (!isEnabled()) {
            return;
        }

        captureCaller(new Throwable().getStackTrace());
        message = formatMessage(message);
        Log.w(callerFile, message);
        logAsync(callerFile, message, LogLevel.WARN);
    }

    public static synchronized void error(String message) {
        if (!isEnabled()) {
            return;
        }

        captureCaller(new Throwable().getStackTrace());
        message = formatMessage(message);
        Log.e(callerFile, message);
        logAsync(callerFile, message, LogLevel.ERROR);
    }

    /**
     * Example: with level VERBOSE (2), a WARN (5) message passes 5 >= 2 and is scheduled; with
     * NOTSAVE (17) it returns here. The single-thread executor writes entries in the order they
     * were submitted.
     */
    public static void logAsync(final String tag, final String message, final LogLevel msgLevel) {
        if (!(msgLevel.getValue() >= level.getValue()))
            return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                log(tag, message);
            }
        });
    }

    public static void captureCaller(StackTraceElement[] stackTrace) {
        callerClass = stackTrace[1].getClassName();
        // Keeps the text before the first dot, so "Foo.java" becomes the tag "Foo".
        callerFile = stackTrace[1].getFileName().split("\\.")[0];
        callerMethod = stackTrace[1].getMethodName();
        callerLine = stackTrace[1].getLineNumber();
    }

    public static String formatMessage(String message) {
        StringBuffer buf = new StringBuffer();
        buf.append("[")
                .append(callerClass).append(" ")
                .append(callerMethod).append("()")
                .append(" line:").append(callerLine)
                .append("] ").append(message);

        return buf.toString();
    }

    public static void log(String tag, String message) {
        enqueue(tag, message);
    }

    public static void enqueue(String tag, String message) {
        pendingQueue.add(formatEntry(tag, message));

        if (pendingQueue.size() >= 1) {
            flushQueue();
        }
    }

    public static String formatEntry(String tag, String message) {
        // Each entry ends with a newline, so appended entries stay one per line in the file.
        return String.format("%s pid=%d %s: %s\n", LINE_FORMAT.format(new Date()), android.os.Process.myPid(), tag, message);
    }

    public static void flushQueue() {
        StringBuilder buf = new StringBuilder();
        for (String line : pendingQueue) {
            buf.append(line);
        }

        writeToFile(buf.toString());
        // Cleared after writing so the next enqueue finds room in the one-slot queue.
        pendingQueue.clear();
    }

    public static void writeToFile(String text) {
        // A new file is chosen when none is set yet or the current one has reached 1,000,000
        // bytes.
        if (currentLogFile == null || currentLogFile.length() >= 1000000L) {
            currentLogFile = selectLogFile();
        }
        // selectLogFile returns null when file creation fails; the text is then dropped.
        if (currentLogFile == null) {
            return;
        }

        appendToFile(text, currentLogFile.getPath());
    }

    // utilities

    public static FileFilter logFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String filename = pathname.getName().toLowerCase();
            if (filename.startsWith("cvlog_") && filename.endsWith(".txt")) {
                return true;
            }
            return false;
        }
    };

    /**
     * Lists files named cvlog_*.txt (case-insensitive) and sorts them oldest first. With more than
     * five, only the oldest is deleted per call. The newest is reused while under 1,000,000 bytes;
     * otherwise a new file is created.
     */
    public static File selectLogFile() {
        File folder = new File(logDirectory);
        File[] logFiles = folder.listFiles(logFileFilter);
        if (logFiles == null || logFiles.length == 0) {
            return createLogFile();
        }

        List<File> orderedFiles = sortByModified(logFiles);
        if (logFiles.length > 5) {
            deleteRecursive(orderedFiles.get(0)); // delete oldest
        }

        File target = orderedFiles.get(orderedFiles.size() - 1);
        if (target.length() < 1000000L) {
            return target;
        }

        return createLogFile();

    }

    /**
     * Returns null for an empty path, a path with no parent, a parent that cannot be created, or a
     * failed createNewFile; an existing file is returned as is.
     */
    public static synchronized File ensureFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (file.isFile()) {
            return file;
        }

        File parent = file.getParentFile();
        if (parent == null) {
            return null;
        }
        if (!parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }

        try {
            if (!file.createNewFile()) {
                return null;
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File createLogFile() {
        // The name has minute resolution, so two calls in the same minute give the same path, and
        // ensureFile returns the file already there.
        return ensureFile(logDirectory + "/cvlog_" + FILE_NAME_FORMAT.format(new Date()) + ".txt");
    }

    public static List<File> sortByModified(File[] files) {
        // Arrays.asList is backed by the array, so this sort also reorders the caller's array.
        List<File> list = Arrays.asList(files);
        Collections.sort(list, new FileAgeComparator());
        return list;
    }

    public static class FileAgeComparator implements Comparator {
        public FileAgeComparator() {}

        public int compare(File f1, File f2) {
            // Never returns 0: equal modification times give 1.
            return f1.lastModified() < f2.lastModified() ? -1 : 1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((File) o1, (File) o2);
        }
    }

    public static void appendToFile(String text, String filePath) {
        FileWriter writer = null;
        try {
            // The second argument opens the file in append mode; each call opens and closes its
            // own writer.
            writer = new FileWriter(filePath, true);
            writer.write(text);
            writer.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes a directory's contents depth first, then the directory itself, and returns false at
     * the first failed delete. A null file or one that does not exist counts as success.
     */
    public static synchronized boolean deleteRecursive(File f) {
        if (f == null) return true;

        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!deleteRecursive(file)) return false;
                }
            }
        }
        if (f.exists()) {
            if (!f.delete()) {
                return false;
            }
        }

        return true;
    }

    public enum LogLevel {
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6),
        ASSERT(7),
        /**
         * Larger than every other level, so as the configured level it stops all file output.
         */
        NOTSAVE(17);

        public int value;

        LogLevel(int level) {
            value = level;
        }

        public int getValue() {
            return value;
        }
    }
}
