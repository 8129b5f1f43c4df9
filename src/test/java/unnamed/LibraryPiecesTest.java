/*
 * Exercises the bundled support-library classes the way their libraries call them, each test
 * building its objects directly on one Robolectric activity. Each piece is checked only through
 * effects a caller can observe: recorded callback calls, view visibilities, draw counts, drawable
 * state, interpolated values and the identity of returned objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled support-library pieces, each driven as its library's caller drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * A plain activity supplies the context and theme for every view built here.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void dialogButtonSendsItsMessageThenDismisses() {
        List<String> calls = new ArrayList<>();
        DialogInterface dialog = new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        };
        AlertController controller = new AlertController(activity, dialog);
        // Only the positive button gets a listener; the negative button is still clicked below to
        // show it dismisses without one.
        controller.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (d, which) -> calls.add("clicked " + which));

        controller.mButtonPositive.performClick();
        controller.mButtonPositive.performClick();
        controller.mButtonNegative.performClick();
        // Dismiss arrives through a posted message, so the main looper is idled before checking;
        // the positive button's code is -1.
        shadowOf(Looper.getMainLooper()).idle();
        // Each positive click logs its callback then a dismiss; the negative click logs only a
        // dismiss.
        assertEquals(List.of("clicked -1", "dismiss", "clicked -1", "dismiss", "dismiss"), calls);
    }

    @Test
    public void scrollingShowsIndicatorsOnlyWhereMoreContentIs() {
        NestedScrollView scrollView = new NestedScrollView(activity);
        scrollView.addView(new View(activity), new FrameLayout.LayoutParams(100, 1000));
        // A 1000-pixel child in a 200-pixel viewport gives a maximum scroll of 800, which the 5000
        // scroll below is clamped to.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 100, 200);
        View top = new View(activity);
        View bottom = new View(activity);
        scrollView.setOnScrollChangeListener(new ScrollShadowListener(null, top, bottom));

        // At 400 there is content both above and below, so both indicators show.
        scrollView.scrollTo(0, 400);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        scrollView.scrollTo(0, 5000);
        assertEquals(800, scrollView.getScrollY());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        scrollView.scrollTo(0, 0);
        // At the top only the top indicator hides; at 800 only the bottom one did.
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    /**
     * Counts its draws and keeps the tint it is given.
     */
    static class TickMark extends ColorDrawable {
        /**
         * Incremented on each draw call so the test can count the tick marks drawn.
         */
        int draws;
        ColorStateList tint;
        PorterDuff.Mode tintMode;

        @Override
        public void draw(Canvas canvas) {
            draws++;
        }

        @Override
        public boolean isStateful() {
            // Reporting stateful lets a caller that forwards state only to stateful drawables pass
            // the pressed state in.
            return true;
        }

        @Override
        protected boolean onStateChange(int[] state) {
            return true;
        }

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
        }

        @Override
        public void setTintMode(PorterDuff.Mode tintMode) {
            this.tintMode = tintMode;
        }
    }

    @Test
    public void seekBarDrawsTintedTickMarksThatFollowItsState() {
        // The attributes give a resource tick mark, a red tint and the multiply mode; replacing it
        // with setTickMark shows the stored tint and mode are applied to the new tick mark.
        TintedSeekBar seekBar = new TintedSeekBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tickMark, "@drawable/ic_retry")
                .addAttribute(R.attr.tickMarkTint, "#FF0000")
                .addAttribute(R.attr.tickMarkTintMode, "multiply").build());
        assertNotNull(seekBar.tintHelper.tickMark);
        TickMark tickMark = new TickMark();
        seekBar.tintHelper.setTickMark(tickMark);
        assertEquals(Color.RED, tickMark.tint.getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, tickMark.tintMode);

        seekBar.setMax(4);
        seekBar.layout(0, 0, 400, 40);
        seekBar.draw(new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)));
        // A max of 4 gives five ticks, one for each value from 0 to 4.
        assertEquals(5, tickMark.draws);

        seekBar.setPressed(true);
        boolean pressed = false;
        // The pressed state reaches the tick mark only through the seek bar passing on its
        // drawable state.
        for (int state : tickMark.getState()) {
            pressed |= state == android.R.attr.state_pressed;
        }
        assertTrue(pressed);
    }

    private static MenuItem item(Class<?> type, int groupId, int itemId) {
        // A dynamic proxy supplies the ids; every other method, equals included, compares the
        // proxy with its first argument by identity.
        return (MenuItem) Proxy.newProxyInstance(SupportMenuItem.class.getClassLoader(),
                new Class<?>[]{type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getGroupId":
                            return groupId;
                        case "getItemId":
                            return itemId;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return proxy == args[0];
                    }
                });
    }

    @Test
    public void menuWrappersAreCachedUntilPruned() {
        MenuWrapperBase wrappers = new MenuWrapperBase(activity) {
        };
        MenuItem first = item(SupportMenuItem.class, 1, 10);
        MenuItem second = item(SupportMenuItem.class, 2, 20);
        MenuItem wrapped = wrappers.wrapMenuItem(first);
        // Wrapping the same item twice returns the cached wrapper, while an item that is only a
        // plain MenuItem comes back unwrapped.
        assertSame(wrapped, wrappers.wrapMenuItem(first));
        assertEquals(10, wrapped.getItemId());
        MenuItem plain = item(MenuItem.class, 1, 10);
        assertSame(plain, wrappers.wrapMenuItem(plain));

        MenuItem wrappedSecond = wrappers.wrapMenuItem(second);
        // removeGroup drops only group 1's wrapper, removeItem drops item 20's, and clear drops
        // all; each is shown by a fresh wrapper afterwards.
        wrappers.removeGroup(1);
        assertNotSame(wrapped, wrappers.wrapMenuItem(first));
        assertSame(wrappedSecond, wrappers.wrapMenuItem(second));
        wrappers.removeItem(20);
        assertNotSame(wrappedSecond, wrappers.wrapMenuItem(second));
        wrapped = wrappers.wrapMenuItem(first);
        wrappers.clear();
        assertNotSame(wrapped, wrappers.wrapMenuItem(first));
    }

    @Test
    public void matrixEvaluatorInterpolatesEachValue() {
        Matrix end = new Matrix();
        end.setScale(5, 9);
        float[] values = new float[9];
        // At 0.25 from identity to a scale of 5 by 9, x becomes 1 + 0.25 × 4 = 2 and y becomes 1 +
        // 0.25 × 8 = 3.
        new MatrixEvaluator().evaluate(0.25f, new Matrix(), end).getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0);
        assertEquals(3, values[Matrix.MSCALE_Y], 0);
    }

    @Test
    public void endedAnimatorIsClearedOnlyWhileCurrent() {
        AnimatedWidget widget = new AnimatedWidget();
        ValueAnimator ended = ValueAnimator.ofFloat(0, 1);
        widget.currentAnimator = ValueAnimator.ofFloat(0, 1);
        // The ended animator differs from the current one, so the widget keeps its animator.
        new AnimationEndClearer(widget).onAnimationEnd(ended);
        assertNotNull(widget.currentAnimator);
        widget.currentAnimator = ended;
        // Now the ended animator is the current one, so it is cleared.
        new AnimationEndClearer(widget).onAnimationEnd(ended);
        assertNull(widget.currentAnimator);
    }

    @Test
    public void visibilityIsAppliedAtTheEndUnlessCanceled() {
        ViewHolder holder = new ViewHolder(new View(activity));
        holder.view.setVisibility(View.GONE);
        VisibilityAnimatorListener listener = new VisibilityAnimatorListener(holder, View.INVISIBLE);
        // Start makes the view visible regardless of the target visibility.
        listener.onAnimationStart(holder.view);
        assertEquals(View.VISIBLE, holder.view.getVisibility());
        listener.onAnimationEnd(holder.view);
        assertEquals(View.INVISIBLE, holder.view.getVisibility());

        listener = new VisibilityAnimatorListener(holder, View.GONE);
        listener.onAnimationStart(holder.view);
        // After a cancel the end callback leaves the view visible instead of applying GONE.
        listener.onAnimationCancel(holder.view);
        listener.onAnimationEnd(holder.view);
        assertEquals(View.VISIBLE, holder.view.getVisibility());
    }
}
