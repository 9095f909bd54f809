/*
 * Helpers that write bytes or text to files on shared external storage or in the app's private
 * files directory, and read text back from the private directory. saveToDcim and
 * appendToExternalFile first require the storage state to be mounted and create their folder and
 * file as needed. The two static methods report success as 1/0 or true/false and absorb errors,
 * while the instance methods readFile and writeFile rethrow I/O errors. WebViewBridge.saveBuffer
 * stores page data through writeFile as buffer.txt, which readFile can later return.
 */
package app.bridge;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;

public class LocalFileUtil {

    /**
     * 将数据写入DCIM目录下的文件
     * @param mode 0缓冲写入并加入媒体库 1追加写入 2打印写入
     * @return 1成功 0失败
     */
    public static int saveToDcim(Context context, byte[] data, String dirName, String fileName, int reserved, int mode) {
        File sdDir;
        // Nothing is written unless the state equals "mounted"; any other state falls through to
        // the final return 0.
        if (Environment.getExternalStorageState().equals("mounted")) {
            sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // dirName is resolved as a child of the public DCIM folder, and only a thrown
            // exception while creating it ends the method with 0.
            File dir = new File(sdDir.getPath(), dirName);
            if (dir.exists()) {
                Log.i("写入音频文件", "文件夹已经存在     TestFilePathExternalData（）");
            } else {
                try {
                    dir.mkdir();
                    Log.i("写入音频文件", "文件夹创建成功    TestFilePathExternalData（）");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("写入音频文件", "文件夹创建错误   TestFilePathExternalData()" + e.getMessage());
                    return 0;
                }
            }

            String filePath = dir.getPath() + File.separator + fileName;
            System.out.println("写入音频文件：" + filePath + "");
            File file = new File(filePath);
            // An existing file is marked writable, while a missing one is created; a creation
            // failure is only logged and the method goes on to the write step.
            if (file.exists()) {
                file.setWritable(true);
                Log.i("写入音频文件", "文件创建成功" + "readable:" + file.canRead() + " writeable:" + file.canWrite());
            } else {
                try {
                    file.createNewFile();
                } catch (IOException ex) {
                    Log.i("写入音频文件", "文件创建出错  " + ex.getMessage());
                    ex.printStackTrace();
                }
            }

            if (mode == 0) {
                Log.i("写入音频文件", "BufferWriter");

                BufferedOutputStream bw = null;

                try {
                    FileOutputStream os = new FileOutputStream(file);
                    bw = new BufferedOutputStream(os);
                    bw.write(data);
                    bw.flush();
                    bw.close();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                    return 1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i("写入音频文件", "写入数据出错 " + ex.getMessage());

                    return 0;
                } finally {
                    if (bw != null) {
                        try {
                            bw.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // Mode 1 appends: seeking to the current length, e.g. 100 for a 100-byte file, makes
            // the new bytes start at offset 100 instead of overwriting.
            if (mode == 1) {
                Log.i("写入音频文件", "RandomAccessFile");
                try {
                    RandomAccessFile raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());
                    raf.write(data);
                    raf.close();
                    return 1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i("写入音频文件", "写入数据出错 " + ex.getMessage());

                    return 0;
                }
            } else if (mode == 2) {
                Log.i("写入音频文件", "Printer");
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    PrintStream ps = new PrintStream(fos);
                    ps.print(new String(data) + "\t");
                    ps.close();
                    return 1;
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();

                    return 0;
                }
            }
        }
        // Reached when storage is not mounted or when mode is not 0, 1 or 2, in which case the
        // folder and file may already have been created.
        return 0;
    }

    /**
     * 向文件追加内容
     * @param fileName 文件名
     * @param content 内容
     */
    public static boolean appendToExternalFile(String fileName, String content) {
        // The outer try turns any exception, including an IOException from writing or closing,
        // into false.
        try {
            File sdDir;
            if (Environment.getExternalStorageState().equals("mounted")) {
                sdDir = Environment.getExternalStorageDirectory();
                // Files go into a phfile folder directly under the external storage root, created
                // on first use.
                sdDir = new File(sdDir, "phfile");
                if (!sdDir.exists()) {
                    try {
                        sdDir.mkdir();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }
                }

                String relativePath = "phfile" + File.separator + fileName;
                File file = new File(Environment.getExternalStorageDirectory(), relativePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        return false;
                    }
                }

                FileOutputStream out = null;
                try {
                    // Append mode keeps earlier content, so repeated calls accumulate; UTF-8
                    // encoding means, e.g., a two-character Chinese string adds six bytes.
                    out = new FileOutputStream(file, true);
                    out.write(content.getBytes("UTF-8"));
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
                return true;
            }
        } catch (Exception ex) {
            // 写入失败时返回false
        }

        // Returned when storage is not mounted or anything above threw.
        return false;
    }

    /**
     * 读取文件
     * @param ctx 上下文
     * @param fileName 文件名
     * @return 文件内容
     */
    public String readFile(Context ctx, String fileName) throws IOException {
        FileInputStream inputStream = null;
        StringBuffer sb = new StringBuffer();
        byte[] buff = new byte[1024];
        int hasRead = 0;

        try {

            // fileName is resolved against the private files directory; a missing file yields an
            // empty string rather than an exception.
            String pathName = ctx.getFilesDir().getAbsolutePath() + File.separator + fileName;
            File file = new File(pathName);
            if (!file.exists()) {
                return "";
            }

            inputStream = new FileInputStream(pathName);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Chunks of up to 1024 bytes are collected until read returns -1, e.g. a 2500-byte
            // file arrives as 1024, 1024 and 452 bytes; decoding the whole buffer once as UTF-8
            // keeps multi-byte characters split across chunks intact.
            hasRead = inputStream.read(buff);
            while (hasRead > 0) {
                bos.write(buff, 0, hasRead);
                hasRead = inputStream.read(buff);
            }
            sb.append(bos.toString("utf-8"));

            return sb.toString();
        } catch (Exception e) {
            // Errors reach the caller unchanged; finally closes the stream whether or not reading
            // succeeded.
            throw e;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * 写入文件
     * @param ctx 上下文
     * @param filePath 文件路径
     * @param data 文件内容
     */
    public void writeFile(Context ctx, String filePath, String data) throws IOException {
        FileOutputStream fos = null;

        try {
            // The path is relative to the private files directory, and opening without append
            // truncates, so each call replaces the whole file.
            String pathName = ctx.getFilesDir().getAbsolutePath() + File.separator + filePath;
            File file = new File(pathName);

            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(pathName);
            // getBytes uses the default charset, which on Android is UTF-8, matching the UTF-8
            // decoding in readFile.
            byte[] buff = data.getBytes();
            fos.write(buff);
        } catch (Exception e) {
            throw e;
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }
}
