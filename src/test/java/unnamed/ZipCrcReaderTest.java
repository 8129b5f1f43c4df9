/*
 * Tests ZipCrcReader.computeZipCrc by comparing it with a CRC32 worked out by hand over the
 * central directory of a one-entry archive. It also checks that files too short for an end record,
 * or lacking its signature, are refused with ZipException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public class ZipCrcReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File zip(String comment) throws IOException {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[40000]);
            out.setComment(comment);
        }
        return file;
    }

    @Test
    public void crcCoversTheCentralDirectoryWhateverTheComment() throws IOException {
        File plain = zip(null);
        byte[] bytes = Files.readAllBytes(plain.toPath());
        // With no comment the end-of-central-directory record is its minimum 22 bytes, so it
        // starts exactly that far from the file's end.
        int end = bytes.length - 22;
        // Offset 12 in that record holds the central directory's size, four bytes little-endian.
        int size = ByteBuffer.wrap(bytes, end + 12, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        CRC32 expected = new CRC32();
        // The central directory lies directly before the end record, so it spans from end minus
        // size up to end.
        expected.update(bytes, end - size, size);

        assertEquals(expected.getValue(), ZipCrcReader.computeZipCrc(plain));
        // The comment only lengthens the end record, and the entry is identical, so the expected
        // CRC is unchanged.
        assertEquals(expected.getValue(), ZipCrcReader.computeZipCrc(zip("signed")));
    }

    @Test
    public void fileThatIsNoZipIsRefused() throws IOException {
        File shortFile = folder.newFile();
        // 21 bytes is one short of the smallest possible end record.
        Files.write(shortFile.toPath(), new byte[21]);
        assertThrows(ZipException.class, () -> ZipCrcReader.computeZipCrc(shortFile));
        File noSignature = folder.newFile();
        // 100 zero bytes are long enough but hold no end-record signature.
        Files.write(noSignature.toPath(), new byte[100]);
        assertThrows(ZipException.class, () -> ZipCrcReader.computeZipCrc(noSignature));
    }
}
