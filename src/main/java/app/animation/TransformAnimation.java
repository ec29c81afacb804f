/*
 * Builds keyframe animations for a layer transform's anchor, position, scale, rotation, skew, skew
 * angle and three opacity values, and turns their current values into one reused Matrix. A part
 * missing from the model stays null and is skipped when matrices are built or listeners added.
 * computeMatrix gives the full transform, while getMatrix gives a partial one for a progress
 * fraction. applyValueCallback lets a caller override a property, creating a static animation for
 * the five properties that have a default.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import layer.BaseLayer;
import model.AnimatableDataValue;
import model.AnimatableIntegerValue;
import model.AnimatablePathValue;
import model.AnimatableScaleValue;
import model.AnimatableTransform;
import animation.keyframe.AnimatableValue;
import property.AnimationProperty;
import value.Scale;
import value.ValueCallback;

public class TransformAnimation {
    /**
     * Shared output of getMatrix and computeMatrix: both reset and return this same instance, so a
     * caller's reference is overwritten by the next call.
     */
    public final Matrix matrix;
    public BaseKeyframeAnimation<?, PointF> position;
    public BaseKeyframeAnimation<Scale, Scale> scale;
    public BaseKeyframeAnimation<Float, Float> rotation;
    /**
     * Read only through getFloatValue; whether it is null decides both whether the skew matrices
     * exist and whether computeMatrix applies skew.
     */
    public ScaleSource skew;
    /**
     * When null, computeMatrix behaves as for a skew angle of 0.
     */
    public ScaleSource skewAngle;
    public BaseKeyframeAnimation<PointF, PointF> anchor;
    public BaseKeyframeAnimation<?, Float> startOpacity;
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    public BaseKeyframeAnimation<?, Float> endOpacity;
    public final Matrix skewMatrixA;
    public final Matrix skewMatrixB;
    public final Matrix skewMatrixC;
    /**
     * Nine-entry buffer in Matrix.setValues row-major order (0 scaleX, 1 skewX, 3 skewY, 4 scaleY,
     * 8 perspective), reused to fill each skew matrix.
     */
    public final float[] skewValues;

    public TransformAnimation(AnimatableTransform model) {
        Matrix matrix = new Matrix();
        this.matrix = matrix;
        AnimatablePathValue anchorPoint = model.anchorPoint;
        // The first keyframe decides the type for the whole list, so anchorPoint must have at
        // least one keyframe; a path there selects PathKeyframeAnimation.
        this.anchor = anchorPoint == null ? null : anchorPoint.keyframes.get(0).hasPath()
                ? new PathKeyframeAnimation(anchorPoint.keyframes)
                : new PointKeyframeAnimation(anchorPoint.keyframes);
        AnimatableValue<PointF, PointF> position = model.position;
        this.position = position == null ? null : position.createAnimation();
        AnimatableScaleValue scale = model.scale;
        this.scale = scale == null ? null : scale.createAnimation();
        AnimatableDataValue rotation = model.rotation;
        this.rotation = rotation == null ? null : rotation.createAnimation();
        AnimatableDataValue skewValue = model.skew;
        // The skew animation must be a ScaleSource, since the result is cast and later read
        // through getFloatValue.
        ScaleSource skew = skewValue == null ? null :
                (ScaleSource)
                        skewValue.createAnimation();
        this.skew = skew;
        // The skew matrices are only needed when a skew animation exists
        if (skew != null) {
            this.skewMatrixA = new Matrix();
            this.skewMatrixB = new Matrix();
            this.skewMatrixC = new Matrix();
            this.skewValues = new float[9];
        } else {
            // Final fields must be assigned on both branches, hence the explicit nulls.
            this.skewMatrixA = null;
            this.skewMatrixB = null;
            this.skewMatrixC = null;
            this.skewValues = null;
        }
        AnimatableDataValue skewAngle = model.skewAngle;
        this.skewAngle =
                skewAngle == null ? null : (ScaleSource) skewAngle.createAnimation();
        AnimatableIntegerValue opacity = model.opacity;
        if (opacity != null) {
            this.opacity = opacity.createAnimation();
        }
        AnimatableDataValue startOpacity = model.startOpacity;
        if (startOpacity != null) {
            this.startOpacity = startOpacity.createAnimation();
        } else {
            this.startOpacity = null;
        }
        AnimatableDataValue endOpacity = model.endOpacity;
        if (endOpacity != null) {
            this.endOpacity = endOpacity.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Partial transform scaled by progress: translation is multiplied by it, scale is raised to
     * its power and rotation is multiplied by it around the anchor. Progress 0 gives identity and
     * 1 the full values; skew and the anchor offset are not applied.
     */
    public Matrix getMatrix(float progress) {
        BaseKeyframeAnimation<?, PointF> pos = this.position;
        PointF position = pos == null ? null : pos.getValue();
        BaseKeyframeAnimation<Scale, Scale> scaleAnimation = this.scale;
        Scale scale = scaleAnimation == null ? null : scaleAnimation.getValue();
        this.matrix.reset();
        if (position != null) {
            this.matrix.preTranslate(position.x * progress, position.y * progress);
        }
        if (scale != null) {
            // Example: scaleX 4 at progress 0.5 gives pow(4, 0.5) = 2, halfway in a multiplicative
            // sense.
            this.matrix.preScale((float) Math.pow(scale.scaleX, progress), (float) Math.pow(scale.scaleY, progress));
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            float rotation = rotationAnimation.getValue().floatValue();
            BaseKeyframeAnimation<PointF, PointF> anchorAnimation = this.anchor;
            PointF anchor = anchorAnimation == null ? null : anchorAnimation.getValue();
            // With no anchor animation the rotation pivots on the origin; rotation 90 at progress
            // 0.5 turns 45 degrees.
            this.matrix.preRotate(rotation * progress, anchor == null ? 0.0f : anchor.x, anchor == null ? 0.0f : anchor.y);
        }
        return this.matrix;
    }

    /**
     * Registers the same listener on every animation that exists, so a change in any transform
     * part, opacity included, reaches it.
     */
    public void addUpdateListener(ScaleListener listener) {
        BaseKeyframeAnimation<Integer, Integer> opacityAnimation = this.opacity;
        if (opacityAnimation != null) {
            opacityAnimation.listeners.add(listener);
        }
        BaseKeyframeAnimation<?, Float> startOpacityAnimation = this.startOpacity;
        if (startOpacityAnimation != null) {
            startOpacityAnimation.listeners.add(listener);
        }
        BaseKeyframeAnimation<?, Float> endOpacityAnimation = this.endOpacity;
        if (endOpacityAnimation != null) {
            endOpacityAnimation.listeners.add(listener);
        }
        BaseKeyframeAnimation<PointF, PointF> anchorAnimation = this.anchor;
        if (anchorAnimation != null) {
            anchorAnimation.listeners.add(listener);
        }
        BaseKeyframeAnimation<?, PointF> positionAnimation = this.position;
        if (positionAnimation != null) {
            positionAnimation.listeners.add(listener);
        }
        BaseKeyframeAnimation<Scale, Scale> scaleAnimation = this.scale;
        if (scaleAnimation != null) {
            scaleAnimation.listeners.add(listener);
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            rotationAnimation.listeners.add(listener);
        }
        ScaleSource skewAnimation = this.skew;
        if (skewAnimation != null) {
            skewAnimation.listeners.add(listener);
        }
        ScaleSource skewAngleAnimation = this.skewAngle;
        if (skewAngleAnimation != null) {
            skewAngleAnimation.listeners.add(listener);
        }
    }

    /**
     * Each pre-op multiplies on the right, so points are transformed in reverse order: shifted by
     * minus the anchor, scaled, skewed, rotated, then moved to position. Zero shifts and rotations
     * and unit scales are skipped.
     */
    public Matrix computeMatrix() {
        this.matrix.reset();
        BaseKeyframeAnimation<?, PointF> positionAnimation = this.position;
        if (positionAnimation != null) {
            PointF position = positionAnimation.getValue();
            if (position.x != 0.0f || position.y != 0.0f) {
                this.matrix.preTranslate(position.x, position.y);
            }
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            // A static, callback-driven rotation is read through getValue; any other rotation
            // animation is cast to ScaleSource and read as a float.
            float rotation = !(rotationAnimation instanceof StaticKeyframeAnimation)
                    ? ((ScaleSource) rotationAnimation).getFloatValue()
                    : rotationAnimation.getValue().floatValue();
            if (rotation != 0.0f) {
                this.matrix.preRotate(rotation);
            }
        }
        if (this.skew != null) {
            ScaleSource skewAngleForCos = this.skewAngle;
            // The skew axis is 90 minus the skew angle in degrees; with no skew angle animation
            // cos 0 and sin 1 are used, matching an angle of 0 since cos(90) is 0 and sin(90) is
            // 1.
            float cosRotation = skewAngleForCos == null ? 0.0f :
                    (float) Math.cos(Math.toRadians(-skewAngleForCos.getFloatValue() + 90.0f));
            ScaleSource skewAngleForSin = this.skewAngle;
            float sinRotation = skewAngleForSin == null ? 1.0f :
                    (float) Math.sin(Math.toRadians(-skewAngleForSin.getFloatValue() + 90.0f));
            ScaleSource skewAnimation = this.skew;
            // Shear factor from the skew in degrees: a skew of 45 gives tan 1.
            float tanSkewAngle = (float) Math.tan(Math.toRadians(skewAnimation.getFloatValue()));
            clearSkewValues();
            // skewMatrixA holds the rotation [cos, sin; -sin, cos].
            this.skewValues[0] = cosRotation;
            this.skewValues[1] = sinRotation;
            float negSinAngle = -sinRotation;
            this.skewValues[3] = negSinAngle;
            this.skewValues[4] = cosRotation;
            this.skewValues[8] = 1.0f;
            this.skewMatrixA.setValues(this.skewValues);
            clearSkewValues();
            this.skewValues[0] = 1.0f;
            // skewMatrixB is a pure shear: the new y gains tanSkewAngle times x.
            this.skewValues[3] = tanSkewAngle;
            this.skewValues[4] = 1.0f;
            this.skewValues[8] = 1.0f;
            this.skewMatrixB.setValues(this.skewValues);
            clearSkewValues();
            // skewMatrixC is the transpose, and so the inverse, of the rotation in skewMatrixA.
            this.skewValues[0] = cosRotation;
            this.skewValues[1] = negSinAngle;
            this.skewValues[3] = sinRotation;
            this.skewValues[4] = cosRotation;
            this.skewValues[8] = 1.0f;
            this.skewMatrixC.setValues(this.skewValues);
            // preConcat gives C·B·A: rotate, shear, rotate back, so the shear acts along the skew
            // axis; these two calls must run in this order because matrix products do not commute.
            this.skewMatrixB.preConcat(this.skewMatrixA);
            this.skewMatrixC.preConcat(this.skewMatrixB);
            this.matrix.preConcat(this.skewMatrixC);
        }
        BaseKeyframeAnimation<Scale, Scale> scaleAnimation = this.scale;
        if (scaleAnimation != null) {
            Scale scale = scaleAnimation.getValue();
            if (scale.scaleX != 1.0f || scale.scaleY != 1.0f) {
                this.matrix.preScale(scale.scaleX, scale.scaleY);
            }
        }
        BaseKeyframeAnimation<PointF, PointF> anchorAnimation = this.anchor;
        if (anchorAnimation != null) {
            PointF anchor = anchorAnimation.getValue();
            if (anchor.x != 0.0f || anchor.y != 0.0f) {
                // Shifting by minus the anchor moves the anchor point to the origin, so scale,
                // skew and rotation pivot on it.
                this.matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }
        return this.matrix;
    }

    /**
     * Zeroes all nine entries so each skew matrix starts from a blank buffer; only usable when
     * skewValues exists, that is when skew is set.
     */
    public final void clearSkewValues() {
        for (int i = 0; i < 9; i++) {
            float[] values = this.skewValues;
            values[i] = 0.0f;
        }
    }

    /**
     * Hands all nine animations to the layer in this fixed order, including any that are null.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(this.opacity);
        layer.addAnimation(this.startOpacity);
        layer.addAnimation(this.endOpacity);
        layer.addAnimation(this.anchor);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.skew);
        layer.addAnimation(this.skewAngle);
    }

    /**
     * The property is matched by identity. Anchor, position, scale, rotation and opacity get a new
     * StaticKeyframeAnimation when absent, otherwise their callback is replaced; both paths return
     * true. Start and end opacity, skew and skew angle only accept a callback on an existing
     * animation and return false when absent, as does any other property.
     */
    public <T> boolean applyValueCallback(T property, ValueCallback<T> callback) {
        if (property == AnimationProperty.ANCHOR_POINT) {
            if (this.anchor == null) {
                // Default static value is the origin point, fed to the callback as start and end
                // value.
                this.anchor = new StaticKeyframeAnimation(callback, new PointF());
                return true;
            }
            ((BaseKeyframeAnimation) this.anchor).setValueCallback(callback);
        } else if (property == AnimationProperty.POSITION) {
            if (this.position == null) {
                this.position = new StaticKeyframeAnimation(callback, new PointF());
                return true;
            }
            ((BaseKeyframeAnimation) this.position).setValueCallback(callback);
        } else if (property == AnimationProperty.SCALE) {
            if (this.scale == null) {
                this.scale = new StaticKeyframeAnimation(callback, new Scale());
                return true;
            }
            ((BaseKeyframeAnimation) this.scale).setValueCallback(callback);
        } else if (property == AnimationProperty.ROTATION) {
            if (this.rotation == null) {
                this.rotation = new StaticKeyframeAnimation(callback, Float.valueOf(0.0f));
                return true;
            }
            ((BaseKeyframeAnimation) this.rotation).setValueCallback(callback);
        } else if (property == AnimationProperty.OPACITY) {
            if (this.opacity == null) {
                this.opacity = new StaticKeyframeAnimation(callback, 100);
                return true;
            }
            ((BaseKeyframeAnimation) this.opacity).setValueCallback(callback);
        } else if (property == AnimationProperty.START_OPACITY) {
            BaseKeyframeAnimation<?, Float> startOpacityAnimation = this.startOpacity;
            if (startOpacityAnimation != null) {
                ((BaseKeyframeAnimation) startOpacityAnimation).setValueCallback(callback);
                return true;
            }
            return false;
        } else if (property == AnimationProperty.END_OPACITY) {
            BaseKeyframeAnimation<?, Float> endOpacityAnimation = this.endOpacity;
            if (endOpacityAnimation != null) {
                ((BaseKeyframeAnimation) endOpacityAnimation).setValueCallback(callback);
                return true;
            }
            return false;
        } else if (property == AnimationProperty.SKEW) {
            ScaleSource skewAnimation = this.skew;
            if (skewAnimation != null) {
                ((BaseKeyframeAnimation) skewAnimation).setValueCallback(callback);
                return true;
            }
            return false;
        } else if (property == AnimationProperty.SKEW_ANGLE) {
            ScaleSource skewAngleAnimation = this.skewAngle;
            if (skewAngleAnimation != null) {
                ((BaseKeyframeAnimation) skewAngleAnimation).setValueCallback(callback);
                return true;
            }
            return false;
        } else {
            return false;
        }
        // Reached only after an existing animation of the first five properties got the new
        // callback.
        return true;
    }
}
