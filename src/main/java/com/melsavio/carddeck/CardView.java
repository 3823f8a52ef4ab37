package com.melsavio.carddeck;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

//A card image that fits its page, zooms with a pinch and pans with one finger
public class CardView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f; //Relative to the fitted card
    private float lastX, lastY;

    public CardView(Context context) {
        super(context);
        // Only ScaleType.MATRIX makes ImageView draw with the matrix set by setImageMatrix; any
        // other scale type ignores it.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamping at 1 / zoom keeps zoom at 1 or above. For example, at zoom 1.5 a pinch
                // factor of 0.5 becomes 0.667, so zoom returns to exactly 1.
                float factor = Math.max(detector.getScaleFactor(), 1f / zoom); //Never below the fit
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A drawable must be set before the first layout, because drawableRect reads getDrawable()
        // unchecked.
        matrix.setRectToRect(drawableRect(), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        // Any resize refits the card and drops the zoom and pan.
        zoom = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true); //A pinch is not a page swipe
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepInside();
        }
        //The finger that stays, when the first one is lifted
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                && event.getActionIndex() == 0 ? 1 : 0;
        // This runs on every event, DOWN included, so each MOVE pans only by the distance since
        // the previous event.
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    //Same sign as View.canScrollHorizontally: < 0 towards the card's left edge, > 0 towards its right edge
    public boolean canScrollImage(int direction) {
        RectF card = cardRect();
        // The 1px margin keeps rounding leftovers from counting as scroll room. Direction 0 gives
        // false.
        return direction < 0 ? card.left <= -1 : direction > 0 && card.right >= getWidth() + 1;
    }

    private RectF drawableRect() {
        return new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
    }

    private RectF cardRect() {
        RectF card = drawableRect();
        matrix.mapRect(card);
        return card;
    }

    //Centres the card where it fits, else keeps its edges outside the view's
    private void keepInside() {
        RectF card = cardRect();
        matrix.postTranslate(offset(card.left, card.right, getWidth()),
                offset(card.top, card.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Example with size 100: card 10..70 fits and gets +10 to become 20..80. Card 10..210 gets
     * -10. Card -150..50 gets +50 to become -100..100.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
