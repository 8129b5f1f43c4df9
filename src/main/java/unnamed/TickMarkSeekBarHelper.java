/*
 * Manages the tick-mark drawable of a SeekBar, on top of what the parent ProgressBarHelper
 * handles. loadAttributes reads the thumb, the tick mark and its tint settings from the
 * AppCompatSeekBar attributes. setTickMark installs the drawable, and applyTickMarkTint wraps and
 * tints it whenever a tint list or mode was given. drawTickMarks paints the marks onto a supplied
 * canvas, while updateTickMarkState and jumpTickMarkToCurrentState keep the drawable in step with
 * the SeekBar's state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickMarkSeekBarHelper extends ProgressBarHelper {
    public Drawable tickMark;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;

	public final SeekBar seekBar;

    public TickMarkSeekBarHelper(SeekBar seekBar) {
		super(seekBar);
		this.seekBar = seekBar;
    }

    public void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            // Draws one mark per step including both ends, so a max of 4 draws 5 marks; a max of 0
            // or 1 draws none.
            int count = seekBar.getMax();

            if (count > 1) {
                int w = this.tickMark.getIntrinsicWidth();
                int h = this.tickMark.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half-size of 1, a 2-pixel box. The
                // bounds are centered on the origin, so each mark is centered wherever the canvas
                // has been translated to.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                this.tickMark.setBounds(-halfW, -halfH, halfW, halfH);
                // For example, a width of 300 with padding 10 on each side and a max of 4 gives a
                // spacing of 70, placing marks at x = 10, 80, 150, 220 and 290, vertically
                // centered.
                float spacing = (float)(seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar
						.getPaddingRight()) / count;
                // Saving first lets restoreToCount undo all the translations made below.
                int saveCount = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);

                for(int i = 0; i <= count; ++i) {
                    this.tickMark.draw(canvas);
                    canvas.translate(spacing, 0.0F);
                }

                canvas.restoreToCount(saveCount);
            }
        }

    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadAttributes(attrs, defStyleAttr);
		StyledAttributes attributes = StyledAttributes.obtain(seekBar.getContext(), attrs,
                Styleable.AppCompatSeekBar, defStyleAttr, 0);
        Drawable drawable = attributes.getDrawableOrNull(Styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
			seekBar.setThumb(drawable);
        }

        this.setTickMark(attributes.getDrawable(Styleable.AppCompatSeekBar_tickMark));
        if (attributes.hasValue(Styleable.AppCompatSeekBar_tickMarkTintMode)) {
            this.tickMarkTintMode = TintModes.parse(attributes.getInt(Styleable.AppCompatSeekBar_tickMarkTintMode, -1),
					this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }

        if (attributes.hasValue(Styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = attributes.getColorStateList(Styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }

        attributes.recycle();
        // Needed again here because setTickMark above applied the tint before the tint list and
        // mode fields were read.
        this.applyTickMarkTint();
    }

    public void setTickMark(Drawable tickMark) {
        // Detaches the old drawable so it no longer invalidates this SeekBar.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }

        this.tickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(seekBar);
            DrawableHelper.setLayoutDirection(tickMark, ViewHelper.getLayoutDirection(seekBar));
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }

            this.applyTickMarkTint();
        }

        seekBar.invalidate();
    }

    public final void applyTickMarkTint() {
        if (this.tickMark != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            // mutate keeps the tint from reaching other drawables that share the same constant
            // state. The wrapper replaces the field, so later calls act on the wrapped drawable.
            this.tickMark = DrawableHelper.wrap(this.tickMark.mutate());
            if (this.hasTickMarkTint) {
                DrawableHelper.setTintList(this.tickMark, this.tickMarkTintList);
            }

            if (this.hasTickMarkTintMode) {
                DrawableHelper.setTintMode(this.tickMark, this.tickMarkTintMode);
            }

            if (this.tickMark.isStateful()) {
                this.tickMark.setState(seekBar.getDrawableState());
            }

        }
    }

    public void updateTickMarkState() {
        if (this.tickMark != null) {
            // setState returns true only if the appearance changed, so the redraw is skipped
            // otherwise.
            if (this.tickMark.isStateful() && this.tickMark.setState(seekBar.getDrawableState())) {
				seekBar.invalidateDrawable(this.tickMark);
            }

        }
    }

    public void jumpTickMarkToCurrentState() {
        if (this.tickMark != null) {
            // Finishes any state transition animation at once.
            this.tickMark.jumpToCurrentState();
        }

    }
}
