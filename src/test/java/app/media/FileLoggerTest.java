/*
 * Checks FileLogger writing into a temporary folder. setUp points the logger there and clears the
 * current file, so each test starts with none. One test writes through the background executor and
 * waits on a no-op task submitted after the write. The other test shows that a file already at the
 * size limit is left untouched and a new file is opened.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        FileLogger.setLogDirectory(folder.getRoot().getPath());
        FileLogger.currentLogFile = null;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void infoIsWrittenToTheLogFile() throws Exception {
        FileLogger.configure(true, true);
        FileLogger.info("hello file");
        // Blocks until an empty task submitted after info has completed, so the queued write has
        // run before the file is read.
        FileLogger.executor.submit(() -> { }).get();

        File[] files = folder.getRoot().listFiles(FileLogger.logFileFilter);
        assertEquals(1, files.length);
        String text = read(files[0]);
        // The entry carries the caller's class and method name ahead of the message.
        assertTrue(text, text.contains("FileLoggerTest: [app.media.FileLoggerTest infoIsWrittenToTheLogFile()"));
        assertTrue(text, text.trim().endsWith("hello file"));
    }

    @Test
    public void aFullFileRollsOverToANewOne() throws Exception {
        File full = folder.newFile("cvlog_01-01-00-00.txt");
        try (RandomAccessFile raf = new RandomAccessFile(full, "rw")) {
            // Sets the existing file to 1,000,000 bytes so the logger treats it as full.
            raf.setLength(1000000L);
        }

        // log is called directly and the file is read right after it, with no wait on the
        // executor.
        FileLogger.log("T", "after roll");

        assertNotEquals(full, FileLogger.currentLogFile);
        // The full file keeps its exact length, so nothing was appended to it.
        assertEquals(1000000L, full.length());
        assertTrue(read(FileLogger.currentLogFile).endsWith("T: after roll\n"));
    }
}
