/*
 * Pull-to-refresh header that animates while the user pulls and while a refresh runs, driven
 * through its listener methods. Moves bend the Bezier line and slide transView, and onStart and
 * onCancel switch the line's mode. onCancel also pulses the logo and starts spawning, and onReset
 * stops both. Spawning is a Handler loop that every 250 ms adds an ImageView with a random
 * drawable, flies it along a cubic curve from above the logo toward the bottom, and removes it
 * when its animation ends. Successive items alternate sides through the reverse flag.
 */
package com.calvomex.aitao.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Random;

public class ShopView extends RelativeLayout implements RefreshListener {

    public Bezier bezierLine;
    private Drawable[] drawables;
    private Context context;
    /**
     * A single LayoutParams instance is shared by every spawned item: centred horizontally and
     * bottom-aligned, with a bottom margin set in onMeasure.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Runs the spawn loop. Each constructor creates it before calling initView.
     */
    private SpawnHandler handler;
    private Interpolator interpolator = new AccelerateInterpolator();
    private Random random = new Random();
    private View transView;
    private View logoView;
    /**
     * Flipped after each spawn and read while building an item's curve to pick the left or right
     * side.
     */
    boolean reverse;

    class SpawnHandler extends Handler {
        WeakReference<ShopView> shopRef;

        public SpawnHandler(ShopView shopView) {
            shopRef = new WeakReference<ShopView>(shopView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops the loop once the weakly held view has been collected.
            if (shopRef == null || shopRef.get() == null) {
                return;
            }
            ShopView.this.spawnItem();
            // Re-posting itself keeps spawning going every 250 ms until stopSpawning clears the
            // queue.
            this.sendEmptyMessageDelayed(0, 250);
        }
    }

    public ShopView(Context context) {
        super(context);

        this.context = context;
        handler = new SpawnHandler(this);
        initView();
    }

    //构造函数

    public ShopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        handler = new SpawnHandler(this);

        initView();
    }

    public ShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        handler = new SpawnHandler(this);

        initView();
    }


    private void initView() {
        drawables = new Drawable[6];

        drawables[0] = getResources().getDrawable(R.mipmap.refresh_item1);
        drawables[1] = getResources().getDrawable(R.mipmap.refresh_item2);
        drawables[2] = getResources().getDrawable(R.mipmap.refresh_item3);
        drawables[3] = getResources().getDrawable(R.mipmap.refresh_item4);
        drawables[4] = getResources().getDrawable(R.mipmap.refresh_item5);
        drawables[5] = getResources().getDrawable(R.mipmap.refresh_item6);

        // Inflating with this view as root attaches the layout, so the lookups below find its
        // children.
        View view = View.inflate(getContext(), R.layout.widget_rongyi, this);
        transView = view.findViewById(R.id.iv_trans);
        logoView = view.findViewById(R.id.iv_rongyi);
        bezierLine = (Bezier) view.findViewById(R.id.bezier_line);

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        // The bottom margin, logo height + 20dp + 8 px, keeps spawned items above the logo. The
        // logo height comes from its last layout, so it is 0 before the first layout pass.
        layoutParams.setMargins(0, 0, 0, logoView.getHeight() + AppUtils.dpToPixels(20) + 8);
    }

    public void spawnItem() {
        ImageView dropImage = new ImageView(context);

        int choice = random.nextInt(drawables.length);
        Drawable toAdd = drawables[choice];
        dropImage.setImageDrawable(toAdd);
        // The shared params place each item at bottom centre. RemoveOnEndListener removes the item
        // again when its animation ends.
        addView(dropImage);
        dropImage.setLayoutParams(layoutParams);

        Animator animator = createAnimator(dropImage);
        animator.addListener(new RemoveOnEndListener(dropImage));
        animator.start();

        // Toggled after the animator is built, so this item used the previous value and the next
        // item goes to the other side.
        reverse = !reverse;
    }

    private Animator createAnimator(View target) {
        AnimatorSet enterAnimator = createEnterAnimator(target);
        ValueAnimator bezierAnimator = createBezierAnimator(target);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enterAnimator);
        set.playSequentially(enterAnimator, bezierAnimator);
        set.setInterpolator(interpolator);
        set.setTarget(target);

        return set;
    }

    private AnimatorSet createEnterAnimator(View targets) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(targets, View.ALPHA, .2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targets, View.TRANSLATION_Y, 10, 0);

        AnimatorSet enterAnimator = new AnimatorSet();
        // Only 5 ms long, so the fade in from 0.2 alpha and the 10 px drop settle almost at once
        // before the curve starts.
        enterAnimator.setDuration(5);
        enterAnimator.setInterpolator(new LinearInterpolator());
        enterAnimator.playTogether(alpha, scaleY);

        enterAnimator.setTarget(targets);
        return enterAnimator;
    }

    private ValueAnimator createBezierAnimator(View target) {
        // An offset of 0–49 px jitters the end point so items do not all land on one spot.
        int offset = random.nextInt(50);
        int x = measuredWidth / 2;
        BezierEvaluator evaluator = new BezierEvaluator(getControlPoint(false), getControlPoint(true));
        // The curve starts centred just above the logo. It ends at centre − 150 when reverse,
        // otherwise at centre + 150 − drawable width − offset, for example 450 or 570 for width
        // 1000, drawable width 60 and offset 20. The end height is measuredHeight − offset − 20dp.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                new PointF((measuredWidth-drawables[1].getIntrinsicWidth())/2, logoView.getY() - drawables[0].getIntrinsicHeight() + 8),
                new PointF(reverse ? x - 150 : x +150 -  + drawables[0].getIntrinsicWidth() - offset, measuredHeight - offset - AppUtils.dpToPixels(20)));

        animator.addUpdateListener(new BezierUpdateListener(target));
        animator.setTarget(target);
        // Each flight lasts 800 ms, so with 250 ms between spawns up to four items are in the air
        // at once.
        animator.setDuration(800);

        return animator;
    }

    private PointF getControlPoint(boolean second) {
        PointF pointF = new PointF();
        // Control points lean toward the item's side. With width 1000 (x = 500) they are (550, 0)
        // and (600, 20), or (450, 0) and (400, 20) when reverse.
        if (!second) {
            int x = measuredWidth / 2;
            pointF.x = reverse ? 50 + x - 100 : x + 50;
            pointF.y = 0;
        } else {
            int x = measuredWidth / 2;
            pointF.x = reverse ? 100 + x - 200 : x + 100;
            pointF.y = 20;
        }
        return pointF;
    }


    @Override
    public void onStart() {
        bezierLine.onPullStart();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
        bezierLine.onRefreshStart();

        // Scales only vertically, from 0.95 to 1 around the centre, for 800 ms per run and 100
        // repeats, giving a pulse until onReset cancels it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.0F, 0.95F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(100);
        logoView.startAnimation(scaleAnimation);

        startSpawning();
    }

    @Override
    public void onMove(float diff, float total, float refreshViewHeight, boolean moveUpwards, RefreshLayout.State state) {
        // The pull distance sets the line's control height directly.
        bezierLine.setControlY(diff);
        // transView rests 20dp low and rises only once the pull exceeds the view's height. With
        // height 200 and 20dp = 60 px, a pull of 230 gives a translation of 60 − 30 = 30, and a
        // pull of 300 or more gives 0.
        if (diff > measuredHeight) {
            int translationY = (int) (diff - measuredHeight);
            int bottomMargin = AppUtils.dpToPixels(20);
            if (translationY > bottomMargin) {
                translationY = bottomMargin;
            }
            transView.setTranslationY(bottomMargin - translationY);
        } else {
            transView.setTranslationY(AppUtils.dpToPixels(20));
        }
    }

    @Override
    public void onReset() {
        stopSpawning();

        // The null checks cover a reset that happens before any pulse has started.
        if (logoView != null && logoView.getAnimation() != null) {
            logoView.getAnimation().cancel();
        }
    }

    public void startSpawning() {
        handler.sendEmptyMessage(0);
    }

    public void stopSpawning() {
        // Passing null removes every pending message, which ends the loop. Items already in flight
        // finish and remove themselves.
        handler.removeCallbacksAndMessages(null);
    }

    private class RemoveOnEndListener extends AnimatorListenerAdapter {
        private View target;

        public RemoveOnEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            removeView(target);
        }
    }

    private class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Position follows the curve while alpha falls from 1 to 0.5 over the flight,
            // overriding the alpha set by the enter fade.
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);

            float fraction = animation.getAnimatedFraction();
            target.setAlpha(1 - fraction / 2);
        }
    }

}
