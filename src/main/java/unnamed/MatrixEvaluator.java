/*
 * Interpolates two matrices entry by entry for property animation, reusing fixed 9-float buffers
 * and a single result Matrix on every call.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] endValues;
    public final Matrix result;
    public final float[] startValues;

    public MatrixEvaluator() {
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.result = new Matrix();
    }

    /**
     * Returns the shared result field, so each call overwrites the previous result; copy it to
     * keep it.
     */
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(this.startValues);
        endValue.getValues(this.endValues);
        for (int i = 0; i < 9; i++) {
            // Linear blend written into endValues in place, e.g. start 1, end 3, fraction 0.25
            // gives 1.5.
            this.endValues[i] = this.startValues[i] + ((this.endValues[i] - this.startValues[i]) * fraction);
        }
        this.result.setValues(this.endValues);
        return this.result;
    }
}
