package unnamed;

/**
 * The app's log, written to Android's log under one tag.
 */
public class Logger {

    public static void log(String message) {
        android.util.Log.i("Unroot", message);
    }
}
