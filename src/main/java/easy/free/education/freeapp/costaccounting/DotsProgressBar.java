/*
 * Draws a horizontal row of dots in which one highlighted dot sweeps left to right and back,
 * redrawn every 300 ms by a runnable that re-posts itself on a Handler. The constructor sets the
 * paints and starts the loop. The tick runnable moves activeIndex and calls invalidate, and onDraw
 * then paints every dot, using the active paint for the one at that index. onMeasure takes the
 * width from the parent and makes the height the dot diameter plus the vertical padding.
 * onDetachedFromWindow ends the loop.
 */
package easy.free.education.freeapp.costaccounting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

    // Dot colors
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Animation logic
    private int activeIndex = 0;
    private int dotsCount = 6;
    private int step = 1; // 1 forward, -1 backward

    // Sizing
    private float dotRadius;
    /**
     * Gap in pixels between the edges of neighbouring dots; onDraw uses it for centring and
     * spacing.
     */
    private int dotSpacing = 7;
    private int viewWidth;
    private int viewHeight; // fixed height

    private Handler handler = new Handler();

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // Set dot size
        dotRadius = 8;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.dotactive)); // active dot color
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(getResources().getColor(R.color.dotinactive)); // inactive dot color
        // The loop starts as soon as the view is built, before it has been measured or attached.
        startAnimation();
    }

    /**
     * Starts left-right-left animation
     */
    public void startAnimation() {
        activeIndex = -1;
        // Removing any queued tick first keeps a repeated call from running two loops at once.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    /**
     * Set amount of dots to animate
     */
    public void setDotsCount(int count) {
        this.dotsCount = count;
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace with 6 dots: the index runs 0..5, then reaches 6 and bounces to 4 stepping -1,
            // runs down to 0, then reaches -1 and bounces to 1 stepping +1.
            activeIndex += step;

            if (activeIndex < 0) {
                activeIndex = 1;
                step = 1;
            } else if (activeIndex > dotsCount - 1) {
                // With fewer than 2 dots there is nowhere to bounce to, so the index stays pinned
                // at 0.
                if (dotsCount - 2 >= 0) {
                    activeIndex = dotsCount - 2;
                    step = -1;
                } else {
                    activeIndex = 0;
                    step = 1;
                }
            }

            invalidate();
            handler.postDelayed(tickRunnable, 300);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example with 6 dots: 6*16 + 5*7 = 131 px in total, so startX = (viewWidth - 131) / 2.
        float spacingTotal = (dotsCount * dotRadius * 2) + ((dotsCount - 1) * dotSpacing);
        float startX = (viewWidth - spacingTotal) / 2f;
        // Integer division, so an odd height rounds down.
        float centerY = viewHeight / 2;

        for (int i = 0; i < dotsCount; i++) {
            float x = startX + (dotRadius * 2 + dotSpacing) * i;
            Paint paintToUse = (i == activeIndex) ? activePaint : inactivePaint;
            canvas.drawCircle(x, centerY, dotRadius, paintToUse);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With radius 8 this is 16 px plus the top and bottom padding. Any height the parent
        // offers is ignored.
        viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone: the tick stops re-posting itself.
        handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

}
