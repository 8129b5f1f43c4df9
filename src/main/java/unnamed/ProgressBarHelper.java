/*
 * Applies the progressDrawable attribute, taken from a progress bar's XML attributes and style, to
 * that bar. When the attribute holds no resource reference, the bar's current drawable is left in
 * place.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loads a progress bar's own attributes.
 */
public class ProgressBarHelper {
    public final ProgressBar progressBar;

    public ProgressBarHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // defStyleRes 0 means only the style named by defStyleAttr in the theme supplies defaults.
        StyledAttributes attributes = StyledAttributes.obtain(progressBar.getContext(), attrs,
                Styleable.AppCompatProgressBar, defStyleAttr, 0);
        Drawable drawable = attributes.getDrawableOrNull(Styleable.AppCompatProgressBar_android_progressDrawable);
        if (drawable != null) {
            progressBar.setProgressDrawable(drawable);
        }
        // The attributes are recycled after the single read and must not be used again.
        attributes.recycle();
    }
}
