/*
 * SeekBar that hands its tick marks to a helper, which reads attributes when the bar is built and
 * then follows drawable state changes, state jumps and each draw of the base bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TintedSeekBar extends SeekBar {
    public final TickMarkSeekBarHelper tintHelper;

    public TintedSeekBar(Context context, AttributeSet attrs) {
        // Falls back to the seekBarStyle default style attribute.
        this(context, attrs, StyleAttrs.seekBarStyle);
    }

    public TintedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tintHelper = new TickMarkSeekBarHelper(this);
        this.tintHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Tick marks are refreshed after super has updated the bar's own drawable state.
        this.tintHelper.updateTickMarkState();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        this.tintHelper.jumpTickMarkToCurrentState();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so tick marks appear over the bar painted by the base class.
        this.tintHelper.drawTickMarks(canvas);
    }
}
