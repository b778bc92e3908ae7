package com.github.glomadrian.velocimeterlibrary;

import android.view.View;
import android.view.animation.Interpolator;

import face.CenterDotView;

/**
 * View to represent an velocímeter with animation
 */
public class VelocimeterView extends View {


    private progress.ProgressLayer externalProgressView;
    private inside.ProgressDrawable insideProgressView;
    private CenterDotView centerDotView;
    private face.FaceDrawable faceView;
    private progress.ProgressLayer progressBlurView;
    private needle.NeedleLayer needleView;
    private needle.NeedleLayer needleBlurView;
    private digital.DigitalNumberLayer digitalNumberView;
    private digital.DigitalNumberLayer digitalNumberBlurView;


    

    private android.animation.ValueAnimator progressAnimator;
    private android.animation.ValueAnimator needleAnimator;
    private Interpolator interpolator = new android.view.animation.AccelerateDecelerateInterpolator();

    private float value;
    private int minValue = 0;
    private float animatedProgress = minValue;
    private int maxValue = 100;
    private int duration = 1000;
    private long extraDuration = 350;
    private float animatedNeedleValue = minValue;

    //Custom Params
    private int strokeWidth = 15;
    private int insideProgressColor = android.graphics.Color.parseColor("#094e35");
    private int externalProgressColor = android.graphics.Color.parseColor("#9cfa1d");
    private int progressBlurColor = android.graphics.Color.parseColor("#44ff2b");
    //Face
    private int faceColor = android.graphics.Color.parseColor("#1E1E1E");
    //Inside color filler
    private int internalVelocimeterColor = android.graphics.Color.WHITE;
    private int needleColor = android.graphics.Color.RED;
    private int needleBlurColor = android.graphics.Color.RED;
    private int digitalNumberColor = android.graphics.Color.GREEN;
    private int digitalNumberBlurColor = android.graphics.Color.GREEN;

    private String units = "kmh";


    public VelocimeterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VelocimeterView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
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

    private void init(android.content.Context context, android.util.AttributeSet attrs) {
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.VelocimeterView));
        int width = utils.DisplayUtils.dpToPx(strokeWidth, getContext());
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        needleView = new needle.NeedleView(needleColor,maxValue, getContext());
        needleBlurView = new needle.NeedleBlurView(needleBlurColor, maxValue,getContext());
        insideProgressView = new inside.InsideProgressView(insideProgressColor, width, getContext());
        externalProgressView = new progress.ExternalProgressView(externalProgressColor, maxValue, width, getContext());
        centerDotView = new CenterDotView(internalVelocimeterColor, getContext());
        faceView = new face.FaceView(internalVelocimeterColor, getContext());
        progressBlurView = new progress.ProgressBlurView(progressBlurColor, maxValue, width, getContext());
        initAnimators();
        digitalNumberView = new digital.DigitalNumberView(digitalNumberColor, getContext(), utils.DisplayUtils.dpToPx(45.0F, context), utils.DisplayUtils.dpToPx(25.0F, context), units);
        digitalNumberBlurView = new digital.DigitalNumberBlurView(digitalNumberBlurColor, getContext(), utils.DisplayUtils.dpToPx(45.0F, context), utils.DisplayUtils.dpToPx(25.0F, context), units);

    }


    //Read all custom attributes
    private void readAttributes(android.content.res.TypedArray attributes) {

        insideProgressColor = attributes.getColor(R.styleable.VelocimeterView_inside_progress_color, this.insideProgressColor);
        externalProgressColor = attributes.getColor(R.styleable.VelocimeterView_external_progress_color, this.externalProgressColor);
        progressBlurColor = attributes.getColor(R.styleable.VelocimeterView_progress_blur_color, this.progressBlurColor);
        internalVelocimeterColor = attributes.getColor(R.styleable.VelocimeterView_internal_velocimeter_color, this.internalVelocimeterColor);
        needleColor = attributes.getColor(R.styleable.VelocimeterView_needle_color, this.needleColor);
        needleBlurColor = attributes.getColor(R.styleable.VelocimeterView_needle_blur_color, this.needleBlurColor);
        digitalNumberColor = attributes.getColor(R.styleable.VelocimeterView_digital_number_color, this.digitalNumberColor);
        digitalNumberBlurColor = attributes.getColor(R.styleable.VelocimeterView_digital_number_blur_color, this.digitalNumberBlurColor);
        maxValue = attributes.getInt(R.styleable.VelocimeterView_max, this.maxValue);
        units = attributes.getString(R.styleable.VelocimeterView_units);
        if (units == null) {
            units = "kmh";
        }
        attributes.recycle();
    }

    /**
     * Here we draw all canvas Layers
     * @param canvas canvas to draw the view
     */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        digitalNumberBlurView.draw(canvas);
        digitalNumberView.draw(canvas);
        progressBlurView.draw(canvas);
        insideProgressView.draw(canvas);
        externalProgressView.draw(canvas);
        centerDotView.draw(canvas);
        faceView.draw(canvas);
        needleView.draw(canvas);
        needleBlurView.draw(canvas);
        invalidate();
    }

    /**
     * Change the value of the view with animation, if the value is 0, back to 0 progressively
     * @param value New value to assign
     */
    public void setValue(float value) {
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
        progressAnimator = new android.animation.ValueAnimator();
        progressAnimator.setInterpolator(interpolator);
        progressAnimator.addUpdateListener(new ProgressUpdateListener());
        needleAnimator = new android.animation.ValueAnimator();
        needleAnimator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
        needleAnimator.addUpdateListener(new NeedleUpdateListener());
    }

    private void startAnimation() {
        if (progressAnimator != null) {
            if (value == 0) {
                progressAnimator.setFloatValues(animatedProgress, 1);
                needleAnimator.setFloatValues(animatedNeedleValue,0);
            } else {
                progressAnimator.setFloatValues(animatedProgress, value);
                needleAnimator.setFloatValues(animatedNeedleValue,value);
            }
            progressAnimator.setDuration(duration + extraDuration);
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

    
    private class ProgressUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
            Float value = (Float) valueAnimator.getAnimatedValue();
            updateProgress(value);
            animatedProgress = value;
        }
    }
    private class NeedleUpdateListener implements  android.animation.ValueAnimator.AnimatorUpdateListener{
        @Override
        public void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
            Float value = (Float) valueAnimator.getAnimatedValue();
            updateNeedle(value);
            animatedNeedleValue = value;
        }
    }
}
