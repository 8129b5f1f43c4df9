/*
 * Computes a CRC32 over a zip file's central directory. findCentralDirectory scans backward from
 * the end for the end-of-central-directory record and reads the directory's size and offset from
 * it; computeCrc then seeks to that offset and checksums that many bytes. computeZipCrc opens the
 * file read-only, runs both, closes it in every case and rethrows IOException unchecked.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipCrcReader {

    /**
     * Start offset and byte length of the central directory, each read as an unsigned 32-bit
     * value.
     */
    static class CentralDirectory {
        public long offset;
        public long size;

        public CentralDirectory() {
        }
    }

    public static long computeZipCrc(File apkFile) {
        try {
            RandomAccessFile raf = new RandomAccessFile(apkFile, "r");
            try {
                return computeCrc(raf, findCentralDirectory(raf));
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            // The IOException leaves undeclared; sneakyThrow never returns, so this throw is never
            // reached.
            throw sneakyThrow(e);
        }
    }

    public static long computeCrc(RandomAccessFile raf, CentralDirectory dir) throws IOException {
        CRC32 crc = new CRC32();
        long remaining = dir.size;
        raf.seek(dir.offset);
        byte[] buffer = new byte[16384];
        // Reads at most 16384 bytes, fewer for the final chunk; the minimum always fits an int.
        int nbread = raf.read(buffer, 0, (int) Math.min(16384, remaining));
        while (nbread != -1) {
            crc.update(buffer, 0, nbread);
            remaining -= nbread;
            // Stops after exactly size bytes; if -1 arrives earlier, the loop ends with a CRC of
            // the bytes read so far.
            if (remaining == 0) {
                break;
            }
            nbread = raf.read(buffer, 0, (int) Math.min(16384, remaining));
        }
        return crc.getValue();
    }

    public static CentralDirectory findCentralDirectory(RandomAccessFile raf) throws IOException {
        long minScanOffset;
        // 22 bytes is the shortest record, so with no trailing comment the record starts here.
        long scanOffset = raf.length() - 22;
        if (scanOffset >= 0) {
            // The record's comment can be up to 65535 bytes, so at most 65536 earlier offsets are
            // tried; a 100-byte file scans 78 down to 0.
            minScanOffset = scanOffset - 65536;
            if (minScanOffset < 0) {
                minScanOffset = 0;
            }
            // End of central directory record signature, read as little-endian
            int eocdSignature = Integer.reverseBytes(101010256);
            do {
                raf.seek(scanOffset);
                if (raf.readInt() == eocdSignature) {
                    // Skips the four 2-byte disk-number and entry-count fields that precede the
                    // directory size.
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    CentralDirectory dir = new CentralDirectory();
                    // Masking keeps the value unsigned, so 0xFFFFFFFF becomes 4294967295 rather
                    // than -1.
                    dir.size = 4294967295L & Integer.reverseBytes(raf.readInt());
                    dir.offset = 4294967295L & Integer.reverseBytes(raf.readInt());
                    return dir;
                }
                // Each failed match moves back one byte.
                scanOffset--;
            } while (scanOffset >= minScanOffset);
            throw new ZipException("End Of Central Directory signature not found");
        }
        throw new ZipException("File too short to be a zip file: " + raf.length());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
