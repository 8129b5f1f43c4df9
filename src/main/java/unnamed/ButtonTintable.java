package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Lets callers tint the button drawable through this interface. It has a setter for the tint mode
 * but no getter.
 */
public interface ButtonTintable {
    /**
     * Applies a tint to the button drawable.
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * Returns the tint applied to the button drawable.
     *
     * @see #setSupportButtonTintList(ColorStateList)
     */
    ColorStateList getSupportButtonTintList();

    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setSupportButtonTintList(ColorStateList)} to the button
     * drawable.
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
