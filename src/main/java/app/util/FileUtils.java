/*
 * Wraps java.io.File for existence checks, deletion, size totals and copying. The string-path
 * variants first pass through toFileOrNull, where a blank path becomes null and makes the method
 * return false or 0. getFileFromUri turns a file Uri into a File directly and copies content Uris
 * into the cache directory. copyFileByPath and getFileFromUri share copyStream.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    public static File toFileOrNull(String path) {
        return StringUtils.isBlank(path) ? null : new File(path);
    }

    public static boolean fileExists(File file) {
        // Directories count as absent here, so fileExistsByPath and copyFileByPath reject a
        // directory path.
        return file != null && file.exists() && file.isFile();
    }

    public static boolean fileExistsByPath(String path) {
        return fileExists(toFileOrNull(path));
    }

    public static boolean deleteFileByPath(String path) {
        File file = toFileOrNull(path);
        return file != null && file.isFile() && file.delete();
    }

    /** 删除文件或目录及其内容 */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete fails on a non-empty directory, and the
        // return value reflects only the top-level delete. listFiles is null for plain files,
        // which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static long getDirectorySize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        // Sums file lengths over the whole tree; directory entries themselves add nothing.
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirectorySize(child);
            }
        }
        return size;
    }

    public static long getDirectorySizeByPath(String path) {
        return getDirectorySize(toFileOrNull(path));
    }

    public static boolean copyFileByPath(String from, String to) {
        File src = toFileOrNull(from);
        File dest = toFileOrNull(to);
        if (!fileExists(src) || dest == null) {
            return false;
        }
        File parent = dest.getParentFile();
        // Missing parent directories are created first, since FileOutputStream cannot open a file
        // in a directory that does not exist.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing destination file is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copy(String from, String to) {
        return copyFileByPath(from, to);
    }

    /**
     * 由 Uri 得到文件：file:// 直接取路径，content:// 复制到缓存目录
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated like a file Uri, and its path is used as is.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return toFileOrNull(uri.getPath());
        }
        String name = queryDisplayName(context, uri);
        if (StringUtils.isEmpty(name)) {
            // Without a usable display name, the current millisecond time becomes the file name.
            name = System.currentTimeMillis() + "";
        }
        // Copies land in the cache directory under that name, replacing any earlier copy with the
        // same name.
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            copyStream(in, os);
            return out;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getName keeps only the text after the last separator of the reported display
                // name.
                return new File(String.valueOf(cursor.getString(0))).getName();
            }
        } catch (Exception ignored) {
        }
        // When the query fails or returns no row, the last path segment of the Uri is trimmed the
        // same way.
        return uri.getLastPathSegment() == null ? null : new File(uri.getLastPathSegment()).getName();
    }

    /**
     * Copies in 8 KB chunks and leaves both streams open for the caller to close.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
