/*
 * Draws an animated speedometer by stacking nine layer objects: the face, the center dot, the
 * inner and outer progress arcs, the needles and the digital readouts, several with a blur twin.
 * Each layer receives the view size in onSizeChanged and is drawn in a fixed order in onDraw.
 * setValue feeds two ValueAnimators. The progress animator pushes intermediate values into the
 * outer arc and its blur, while the needle animator pushes them into the needles and digital
 * numbers. Each listener stores its last value, so the next animation starts from where the
 * previous one stopped. Colours, the maximum and the units are read from XML attributes before any
 * layer is built.
 */
package com.github.glomadrian.velocimeterlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import digital.DigitalNumberBlurView;
import digital.DigitalNumberLayer;
import digital.DigitalNumberView;
import face.CenterDotView;
import face.FaceDrawable;
import face.FaceView;
import inside.InsideProgressView;
import inside.ProgressDrawable;
import needle.NeedleBlurView;
import needle.NeedleLayer;
import needle.NeedleView;
import progress.ExternalProgressView;
import progress.ProgressBlurView;
import progress.ProgressLayer;
import utils.DisplayUtils;

/**
 * View to represent an velocímeter with animation
 */
public class VelocimeterView extends View {


    /**
     * The outer arc and its blur share the ProgressLayer type and are both moved by
     * updateProgress.
     */
    private ProgressLayer externalProgressView;
    /**
     * The inside arc never receives a value here; it is only sized and drawn.
     */
    private ProgressDrawable insideProgressView;
    private CenterDotView centerDotView;
    private FaceDrawable faceView;
    private ProgressLayer progressBlurView;
    private NeedleLayer needleView;
    private NeedleLayer needleBlurView;
    private DigitalNumberLayer digitalNumberView;
    private DigitalNumberLayer digitalNumberBlurView;


    

    /**
     * The progress animator runs extraDuration longer than the needle animator: 1000 + 350 = 1350
     * ms against 1000 ms.
     */
    private ValueAnimator progressAnimator;
    private ValueAnimator needleAnimator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * The last requested value, stored even when it falls outside the range and is ignored.
     */
    private float value;
    private int minValue = 0;
    /**
     * Both animated positions start at minValue, 0, so the first animation sweeps up from zero.
     */
    private float animatedProgress = minValue;
    private int maxValue = 100;
    private int duration = 1000;
    private long extraDuration = 350;
    private float animatedNeedleValue = minValue;

    //Custom Params
    private int strokeWidth = 15;
    /**
     * These are defaults; readAttributes replaces each one when the XML sets it.
     */
    private int insideProgressColor = Color.parseColor("#094e35");
    private int externalProgressColor = Color.parseColor("#9cfa1d");
    private int progressBlurColor = Color.parseColor("#44ff2b");
    //Face
    private int faceColor = Color.parseColor("#1E1E1E");
    //Inside color filler
    private int internalVelocimeterColor = Color.WHITE;
    private int needleColor = Color.RED;
    private int needleBlurColor = Color.RED;
    private int digitalNumberColor = Color.GREEN;
    private int digitalNumberBlurColor = Color.GREEN;

    /**
     * Also used when the units attribute is absent, because readAttributes falls back to "kmh" on
     * null.
     */
    private String units = "kmh";


    /**
     * Both constructors take an AttributeSet and run init, so attributes are read before any layer
     * exists.
     */
    public VelocimeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VelocimeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }


    /**
     * Keeps the view square, using the smaller measured side
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Squares the view using the smaller measured side; for example, a 600x400 measurement
        // becomes 400x400.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = 0;
        if (width > height) {
            size = height;
        } else {
            size = width;
        }
        setMeasuredDimension(size, size);
    }

    /**
     *
     * @param width Current width for this view
     * @param height Current height for this view
     * @param oldWidth Old width for this view
     * @param oldHeight Old height for this view
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Every layer receives the size as (height, width), in that argument order.
        insideProgressView.onSizeChanged(height, width);
        externalProgressView.onSizeChanged(height, width);
        centerDotView.onSizeChanged(height, width);
        faceView.onSizeChanged(height, width);
        progressBlurView.onSizeChanged(height, width);
        digitalNumberView.onSizeChanged(height, width);
        digitalNumberBlurView.onSizeChanged(height, width);
        needleView.onSizeChanged(height, width);
        needleBlurView.onSizeChanged(height, width);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read first, so the colours, maxValue and units are final before the
        // layers that copy them are built.
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.VelocimeterView));
        // The 15 dp stroke is converted to pixels once and shared by the inside arc, the outer arc
        // and the blur arc.
        int width = DisplayUtils.dpToPx(strokeWidth, getContext());
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The needles and the outer arcs receive maxValue at construction, so a later setMax
        // changes only the range check in setValue, not these layers.
        needleView = new NeedleView(needleColor,maxValue, getContext());
        needleBlurView = new NeedleBlurView(needleBlurColor, maxValue,getContext());
        insideProgressView = new InsideProgressView(insideProgressColor, width, getContext());
        externalProgressView = new ExternalProgressView(externalProgressColor, maxValue, width, getContext());
        centerDotView = new CenterDotView(internalVelocimeterColor, getContext());
        faceView = new FaceView(internalVelocimeterColor, getContext());
        progressBlurView = new ProgressBlurView(progressBlurColor, maxValue, width, getContext());
        initAnimators();
        // The sharp and blurred digital layers get the same dp-converted sizes and units, so the
        // blur lines up under the number.
        digitalNumberView = new DigitalNumberView(digitalNumberColor, getContext(), DisplayUtils.dpToPx(45.0F, context), DisplayUtils.dpToPx(25.0F, context), units);
        digitalNumberBlurView = new DigitalNumberBlurView(digitalNumberBlurColor, getContext(), DisplayUtils.dpToPx(45.0F, context), DisplayUtils.dpToPx(25.0F, context), units);

    }


    //Read all custom attributes
    private void readAttributes(TypedArray attributes) {

        insideProgressColor = attributes.getColor(R.styleable.VelocimeterView_inside_progress_color, this.insideProgressColor);
        externalProgressColor = attributes.getColor(R.styleable.VelocimeterView_external_progress_color, this.externalProgressColor);
        progressBlurColor = attributes.getColor(R.styleable.VelocimeterView_progress_blur_color, this.progressBlurColor);
        internalVelocimeterColor = attributes.getColor(R.styleable.VelocimeterView_internal_velocimeter_color, this.internalVelocimeterColor);
        needleColor = attributes.getColor(R.styleable.VelocimeterView_needle_color, this.needleColor);
        needleBlurColor = attributes.getColor(R.styleable.VelocimeterView_needle_blur_color, this.needleBlurColor);
        digitalNumberColor = attributes.getColor(R.styleable.VelocimeterView_digital_number_color, this.digitalNumberColor);
        digitalNumberBlurColor = attributes.getColor(R.styleable.VelocimeterView_digital_number_blur_color, this.digitalNumberBlurColor);
        // The maximum is read as an int and defaults to 100.
        maxValue = attributes.getInt(R.styleable.VelocimeterView_max, this.maxValue);
        units = attributes.getString(R.styleable.VelocimeterView_units);
        if (units == null) {
            units = "kmh";
        }
        // The TypedArray is recycled once every value has been read out; it must not be used
        // afterwards.
        attributes.recycle();
    }

    /**
     * Here we draw all canvas Layers
     * @param canvas canvas to draw the view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers drawn later appear on top, so the needles and their blur cover the face, which
        // covers the arcs and the numbers.
        digitalNumberBlurView.draw(canvas);
        digitalNumberView.draw(canvas);
        progressBlurView.draw(canvas);
        insideProgressView.draw(canvas);
        externalProgressView.draw(canvas);
        centerDotView.draw(canvas);
        faceView.draw(canvas);
        needleView.draw(canvas);
        needleBlurView.draw(canvas);
        // Invalidating at the end of every draw schedules another frame, so the view redraws
        // continuously.
        invalidate();
    }

    /**
     * Change the value of the view with animation, if the value is 0, back to 0 progressively
     * @param value New value to assign
     */
    public void setValue(float value) {
        // A value outside minValue to maxValue is stored but starts no animation; with the default
        // range, setValue(120) stores 120 and nothing moves.
        this.value = value;
        if (value <= maxValue && value >= minValue) {
            startAnimation();
        }
    }

    /**
     * Change the value of the view, if immediate is true trigger the animation if false
     * force to draw on the current position
     * @param value  New value to assign
     * @param immediate Animate the change if true, draw it at once if false
     */
    public void setValue(float value, boolean immediate) {
        // Here false sets every layer directly with no animation, and true starts the animators.
        this.value = value;

        if (value <= maxValue && value >= minValue) {
            if (!immediate) {
                updateProgress(value);
                updateNeedle(value);
            } else {
                startAnimation();
            }
        }

    }



    //Create the animators for the progress and the needle
    private void initAnimators() {
        progressAnimator = new ValueAnimator();
        progressAnimator.setInterpolator(interpolator);
        // The progress animator uses the replaceable interpolator; the needle animator gets its
        // own fixed instance, so setInterpolator changes only the arc's easing.
        progressAnimator.addUpdateListener(new ProgressUpdateListener());
        needleAnimator = new ValueAnimator();
        needleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        needleAnimator.addUpdateListener(new NeedleUpdateListener());
    }

    private void startAnimation() {
        if (progressAnimator != null) {
            // A value of 0 sends the arc to 1 but the needle to 0; from 60, the arc animates 60→1
            // while the needle animates 60→0.
            if (value == 0) {
                progressAnimator.setFloatValues(animatedProgress, 1);
                needleAnimator.setFloatValues(animatedNeedleValue,0);
            } else {
                progressAnimator.setFloatValues(animatedProgress, value);
                needleAnimator.setFloatValues(animatedNeedleValue,value);
            }
            progressAnimator.setDuration(duration + extraDuration);
            // Restarting an animator that is still running begins again from animatedProgress, the
            // last value it emitted, so the motion continues without a jump.
            progressAnimator.start();
            needleAnimator.setDuration(duration);
            needleAnimator.start();
        }
    }

    /**
     * Set a new interpolator
     * @param interpolator new interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (progressAnimator != null) {
            progressAnimator.setInterpolator(interpolator);
        }
    }

    /**
     * @return The max value
     */
    public float getMax() {
        return maxValue;
    }

    /**
     * Set a new maximum value
     * @param maxValue new max value
     */
    public void setMax(int maxValue) {
        // Updates only the bound used by setValue's range check.
        this.maxValue = maxValue;
    }


    private void updateProgress(float value) {
        externalProgressView.setValue(value);
        progressBlurView.setValue(value);
    }

    private void updateNeedle(float value){
        needleView.setValue(value);
        needleBlurView.setValue(value);
        digitalNumberView.setValue(value);
        digitalNumberBlurView.setValue(value);
    }

    
    private class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated value is boxed as a Float because the animators are fed with
            // setFloatValues. It is stored after the layers update, so startAnimation can begin
            // from this position.
            Float value = (Float) valueAnimator.getAnimatedValue();
            updateProgress(value);
            animatedProgress = value;
        }
    }
    private class NeedleUpdateListener implements  ValueAnimator.AnimatorUpdateListener{
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Float value = (Float) valueAnimator.getAnimatedValue();
            updateNeedle(value);
            // This mirrors the progress listener, so the needle and the digital numbers also
            // resume from their current position.
            animatedNeedleValue = value;
        }
    }
}
