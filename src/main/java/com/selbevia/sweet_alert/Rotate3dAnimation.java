/*
 * Rotates a view about its X, Y or Z axis in 3D with android.graphics.Camera, moving linearly from
 * a start angle to an end angle around a pivot point. The pivot is given either in pixels or as a
 * fraction of the view's own size or its parent's size. Each constructor stores the pivot's type
 * and raw value, and resolveDefaultPivot converts absolute pivots to pixels at once. initialize
 * converts relative pivots once the sizes are known and also creates the Camera, so it must run
 * before the first applyTransformation call.
 */
package com.selbevia.sweet_alert;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.selvilio.app.R;

public class Rotate3dAnimation extends Animation {

    /**
     * Selects the rotation axis: 0 is X, 1 is Y and 2 is Z; any other value applies no rotation.
     */
    private int axis;
    private float fromDegrees;
    private float toDegrees;
    /**
     * Resolved pivot in pixels, read by applyTransformation; the type/value pairs below hold the
     * unresolved specification.
     */
    private float pivotX;
    private float pivotY;
    private int pivotXType = ABSOLUTE;
    private int pivotYType = ABSOLUTE;
    private float pivotXValue = 0.0f;
    private float pivotYValue = 0.0f;
    /**
     * Stays null until initialize creates it.
     */
    private Camera camera;

    public Rotate3dAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Rotate3dAnimation);

        fromDegrees = a.getFloat(R.styleable.Rotate3dAnimation_fromDeg, 0.0f);
        toDegrees = a.getFloat(R.styleable.Rotate3dAnimation_toDeg, 0.0f);
        axis = a.getInt(R.styleable.Rotate3dAnimation_rollType, 0);

        DimensionValue dimen;

        // peekValue gives null when the attribute is absent, which parseTypedValue turns into an
        // absolute pivot of 0.
        dimen = parseTypedValue(a.peekValue(R.styleable.Rotate3dAnimation_pivotX));

        pivotXType = dimen.unit;
        pivotXValue = dimen.value;

        dimen = parseTypedValue(a.peekValue(R.styleable.Rotate3dAnimation_pivotY));
        pivotYType = dimen.unit;
        pivotYValue = dimen.value;

        a.recycle();

        resolveDefaultPivot();

    }

    /**
     * Only absolute pivots can be resolved without sizes; relative ones keep their old
     * pivotX/pivotY until initialize calls resolveSize.
     */
    private void resolveDefaultPivot() {
        if (pivotXType == ABSOLUTE) {
            pivotX = pivotXValue;
        }

        if (pivotYType == ABSOLUTE) {
            pivotY = pivotYValue;
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float f1 = fromDegrees;
        // Linear interpolation, for example from 0 to 90 degrees at interpolatedTime 0.5 gives 45.
        float degrees = f1 + (toDegrees - f1) * interpolatedTime;

        Matrix matrix = transformation.getMatrix();

        Camera camera = this.camera;
        // The save/restore pair keeps each frame's rotation from adding to the previous one.
        camera.save();

        switch (axis) {
            case 0:
                camera.rotateX(degrees);
                break;
            case 1:
                camera.rotateY(degrees);
                break;
            case 2:
                camera.rotateZ(degrees);
        }

        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // about the pivot; with pivot (50, 50), that point stays fixed.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);

    }

    DimensionValue parseTypedValue(TypedValue value) {
        DimensionValue dv = new DimensionValue();

        if (value == null) {
            dv.unit = ABSOLUTE;
            dv.value = 0;
            return dv;
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            int data = value.data;
            // The low four bits of a fraction's complex data hold its unit; the parent form
            // becomes RELATIVE_TO_PARENT, and any other form becomes RELATIVE_TO_SELF.
            dv.unit = ((data & 0xf) == TypedValue.COMPLEX_UNIT_FRACTION_PARENT) ? RELATIVE_TO_PARENT
                    : RELATIVE_TO_SELF;
            dv.value = TypedValue.complexToFloat(data);
            return dv;
        } else if (value.type == TypedValue.TYPE_FLOAT) {
            dv.unit = ABSOLUTE;
            dv.value = value.getFloat();
            return dv;
        } else if (value.type >= TypedValue.TYPE_FIRST_INT
                && value.type <= TypedValue.TYPE_LAST_INT) {
            dv.unit = ABSOLUTE;
            dv.value = value.data;
            return dv;
        }

        // Any other type falls back to an absolute pivot of 0.
        dv.unit = ABSOLUTE;
        dv.value = 0.0f;

        return dv;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // resolveSize multiplies relative values by the view or parent size; for example, a
        // self-relative 0.5 on a width of 200 gives a pivot of 100.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }

    /**
     * The pivot types keep their ABSOLUTE default with value 0, so initialize also resolves the
     * pivot to the top-left corner.
     */
    public Rotate3dAnimation(int axis, float fromDegrees, float toDegrees) {
        this.axis = axis;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
    }

    public Rotate3dAnimation(int axis, float fromDegrees, float toDegrees, float pivotX,
            float pivotY) {
        this.axis = axis;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotXType = ABSOLUTE;
        this.pivotYType = ABSOLUTE;
        this.pivotXValue = pivotX;
        this.pivotYValue = pivotY;
        resolveDefaultPivot();
    }

    /**
     * An absolute pivot is resolved here; a relative one waits for initialize.
     */
    public Rotate3dAnimation(int axis, float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
            int pivotYType, float pivotYValue) {
        this.axis = axis;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotXValue = pivotXValue;
        this.pivotXType = pivotXType;
        this.pivotYValue = pivotYValue;
        this.pivotYType = pivotYType;
        resolveDefaultPivot();
    }

    /**
     * unit holds one of Animation's ABSOLUTE or RELATIVE_* constants, and value holds the unscaled
     * number.
     */
    protected static class DimensionValue {
        public int unit;
        public float value;

        protected DimensionValue() {
        }
    }
}
