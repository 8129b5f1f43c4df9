package unnamed;

/**
 * Theme attributes that hold a widget's default style.
 */
public final class StyleAttrs {
    public static final int seekBarStyle = android.R.attr.seekBarStyle;
}
