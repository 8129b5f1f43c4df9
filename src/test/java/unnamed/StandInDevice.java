package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Lays out a fresh copy of the stand-in device (stubs/device) where the build points the stand-in
 * su (STUB_SU_DEVICE), empties its transcript, and resets the app's process-wide state.
 */
public final class StandInDevice {
    public static final Path DEVICE = Paths.get(System.getenv("STUB_SU_DEVICE"));
    public static final Path TRANSCRIPT = Paths.get(System.getenv("STUB_SU_TRANSCRIPT"));

    public static void reset() throws IOException {
        delete(DEVICE);
        Path source = Paths.get("stubs/device");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                Files.copy(path, DEVICE.resolve(source.relativize(path).toString()));
            }
        }
        Files.deleteIfExists(TRANSCRIPT);
        RootUtils.firstRun = true;
        RootWarningFactory.shouldShowRootWarning = true;
        OrderInfo.orderId = null;
        PlayStoreUtils.newestVersionCode = null;
    }

    /**
     * Writes a device file; null content deletes it, or the whole folder.
     */
    public static void write(String path, String content) throws IOException {
        if (content == null) {
            delete(DEVICE.resolve(path));
        } else {
            Files.writeString(DEVICE.resolve(path), content);
        }
    }

    private static void delete(Path tree) throws IOException {
        if (Files.exists(tree)) {
            try (Stream<Path> paths = Files.walk(tree)) {
                for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(path);
                }
            }
        }
    }

    public static String transcript() throws IOException {
        return Files.exists(TRANSCRIPT) ? Files.readString(TRANSCRIPT) : "";
    }
}
