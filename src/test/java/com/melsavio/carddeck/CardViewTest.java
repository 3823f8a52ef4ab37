/*
 * Drives CardView through real touch dispatch under Robolectric. touch builds MotionEvents on a
 * clock that advances 20 ms per event, and pinchOut and drag compose those events into gestures.
 * Every gesture is dispatched to the pager, not the card, so the pager's own touch handling runs
 * before the card's, as on a device. openDealtCards reuses MainActivityTest helpers to deal three
 * cards and open the dialog that holds the pager. The tests check that a fitted card lets the
 * pager turn pages, while a zoomed card takes swipes until it reaches an edge.
 */
package com.melsavio.carddeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CardViewTest {

    /**
     * Event time in milliseconds, raised by 20 before each event so every event is later than the
     * last; the down time passed to obtain stays 0.
     */
    private long time;

    //One finger per x, y pair, ids 0, 1, ...
    private void touch(View view, int action, float... xy) {
        // Pointers follow the pairs in order, so the first pair is pointer index 0 with id 0; an
        // odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        // dispatchTouchEvent, not onTouchEvent, so a ViewGroup first offers the event to its
        // onInterceptTouchEvent before any child sees it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    //Two fingers around (x, y), spreading from span to twice that
    private void pinchOut(View view, float x, float y, float span) {
        touch(view, MotionEvent.ACTION_DOWN, x - span / 2, y);
        // Pointer index 1 is packed into the action's index bits, so the event reads as the second
        // finger going down; the lift below packs it the same way.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(view, secondDown, x - span / 2, y, x + span / 2, y);
        // The span goes 1, 1.25, 1.5, 1.75 and 2 times span, so with span 200 the fingers end 400
        // px apart, a total scale factor of 2.
        for (float s = span; s <= 2 * span; s += span / 4) {
            touch(view, MotionEvent.ACTION_MOVE, x - s / 2, y, x + s / 2, y);
        }
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Both fingers are reported at x - span and x + span, where the last move left them, so
        // the lift adds no extra scaling.
        touch(view, secondUp, x - span, y, x + span, y);
        touch(view, MotionEvent.ACTION_UP, x - span, y);
    }

    /**
     * Four equal moves at a fixed y, e.g. from 30 to 10 in steps of 5, then a lift at toX.
     */
    private void drag(View view, float fromX, float toX, float y) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, y);
        for (int step = 1; step <= 4; step++) {
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, y);
        }
        touch(view, MotionEvent.ACTION_UP, toX, y);
    }

    /**
     * Three picks put three cards in the dealt list, and imageButton then opens the dialog; the
     * dialog is left open for the test.
     */
    private static ExtendViewPager openDealtCards() {
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.tap(activity, R.id.pickButton, 3);
        MainActivityTest.tap(activity, R.id.imageButton, 1);
        return (ExtendViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
    }

    @Test
    public void pagerTurnsPageWhenCardFits() {
        ExtendViewPager pager = openDealtCards();
        CardView card = (CardView) pager.getChildAt(0);
        // A card fitted to its page overflows neither edge, so canScrollImage is false both ways
        // and the pager is free to turn.
        assertFalse(card.canScrollImage(-1));
        assertFalse(card.canScrollImage(1));

        // Swipes from 10 px inside the right edge to 10 px from the left, at mid-height; with
        // nothing to pan, the pager moves to page 1.
        drag(pager, pager.getWidth() - 10, 10, pager.getHeight() / 2f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void zoomedCardPansToItsEdgeBeforePageTurns() {
        ExtendViewPager pager = openDealtCards();
        CardView card = (CardView) pager.getChildAt(0);
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        // A pinch about the centre doubles the zoom, so the card overflows the page on both sides
        // and can scroll either way.
        pinchOut(pager, x, y, 200);
        assertTrue(card.canScrollImage(-1));
        assertTrue(card.canScrollImage(1));

        // A 40 px leftward drag pans the card instead of the page, and the card still has room on
        // its right.
        drag(pager, x + 20, x - 20, y);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(card.canScrollImage(1));

        //Starts off the pager's edge, where it takes every swipe
        drag(pager, pager.getWidth() - 40, 10, y);
        // This long drag pans the card until keepInside stops its right edge at the view's right
        // edge, so there is room only to the left, and the page still has not turned.
        assertFalse(card.canScrollImage(1));
        assertTrue(card.canScrollImage(-1));
        assertEquals(0, pager.getCurrentItem());

        // With the card already at its right edge, the same swipe goes to the pager and turns to
        // page 1.
        drag(pager, pager.getWidth() - 40, 10, y);
        assertEquals(1, pager.getCurrentItem());
    }
}
