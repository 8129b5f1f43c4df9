/*
 * Re-exports the R.styleable arrays and indexes under one class. Helpers pass an array here to
 * obtainStyledAttributes and read the result with the matching index constants.
 */
package unnamed;

/**
 * The styleable attribute arrays and their indexes, from res/values/attrs.xml.
 */
public final class Styleable {
    public static final int[] AppCompatProgressBar = R.styleable.AppCompatProgressBar;
    /**
     * Each index constant is valid only in a TypedArray obtained with its own array; the
     * AppCompatSeekBar_ indexes go with AppCompatSeekBar.
     */
    public static final int AppCompatProgressBar_android_progressDrawable =
            R.styleable.AppCompatProgressBar_android_progressDrawable;
    public static final int[] AppCompatSeekBar = R.styleable.AppCompatSeekBar;
    public static final int AppCompatSeekBar_android_thumb = R.styleable.AppCompatSeekBar_android_thumb;
    public static final int AppCompatSeekBar_tickMark = R.styleable.AppCompatSeekBar_tickMark;
    public static final int AppCompatSeekBar_tickMarkTint = R.styleable.AppCompatSeekBar_tickMarkTint;
    public static final int AppCompatSeekBar_tickMarkTintMode = R.styleable.AppCompatSeekBar_tickMarkTintMode;
}
