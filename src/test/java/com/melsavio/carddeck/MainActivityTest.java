/*
 * Exercises MainActivity's main screen under Robolectric and provides static helpers that
 * CardViewTest and OptionsActivityTest share. start builds an activity and brings it on screen
 * through setup, and prefs opens the ShaPref SharedPreferences file whose keys the tests read. tap
 * clicks a view and then idles the main looper, so any work the click posts has run before the
 * asserts. Tests with no saved values see a 54-card deck in English. They cover dealing, the
 * empty-deck and mixing toasts, the dealt-cards dialog, counts kept across activities, and the end
 * of the thread that polls for the full-page ad.
 */
package com.melsavio.carddeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.g;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ShaPref", Context.MODE_PRIVATE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean cardShown(Activity activity) {
        ImageView view = (ImageView) activity.findViewById(R.id.imageView);
        Drawable card = view.getDrawable();
        //On screen, with an image: setImageBitmap(null) leaves an empty bitmap
        return view.getHeight() > 0 && card != null && card.getIntrinsicWidth() > 0;
    }

    static void tap(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        // Clicks run at once, but anything they post to the main looper runs only here; without
        // idling, assertions could see the old state.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The text is read from a TextView with id textToast inside the toast's own view, so this
     * works only for toasts built with that layout.
     */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.textToast)).getText().toString();
    }

    @Test
    public void startsWithFullDeckOfSavedTypeInSavedLanguage() {
        MainActivity activity = start();
        // With nothing saved, the deck has 54 cards and the labels are English.
        assertEquals("54", text(activity, R.id.cardLeftNumberView));
        assertEquals("Pick Card", text(activity, R.id.pickView));

        // commit writes synchronously, so the next start reads type 40 and language 1, which gives
        // Italian labels.
        prefs().edit().putInt("DECK_TYPE", 40).putInt("LANGUAGE", 1).commit();
        activity = start();
        assertEquals("40", text(activity, R.id.cardLeftNumberView));
        assertEquals("Pesca", text(activity, R.id.pickView));
    }

    @Test
    public void pickShowsCardAndSavesIndex() {
        MainActivity activity = start();
        tap(activity, R.id.pickButton, 1);
        assertTrue(cardShown(activity));
        // One pick leaves 53 and saves INDEX_OF_CARDS as 1.
        assertEquals("53", text(activity, R.id.cardLeftNumberView));
        assertEquals(1, prefs().getInt("INDEX_OF_CARDS", -1));
    }

    @Test
    public void pickOnEmptyDeckShowsToast() {
        MainActivity activity = start();
        // There are 55 taps on a 54-card deck, so the last one finds the deck empty: the toast
        // appears and the count stays at 0.
        tap(activity, R.id.pickButton, 55);
        assertEquals("Mazzo finito!", toastText());
        assertEquals("0", text(activity, R.id.cardLeftNumberView));
    }

    @Test
    public void mixAndDoubleMixRebuildDeck() {
        MainActivity activity = start();
        // Both mix buttons are checked the same way: after two picks, each clears the shown card,
        // refills to 54 and sets INDEX_OF_CARDS back to 0.
        for (int button : new int[]{R.id.mixButton, R.id.doubleMixButton}) {
            tap(activity, R.id.pickButton, 2);
            tap(activity, button, 1);
            assertFalse(cardShown(activity));
            assertEquals("54", text(activity, R.id.cardLeftNumberView));
            assertEquals(0, prefs().getInt("INDEX_OF_CARDS", -1));
        }
    }

    @Test
    public void sixthMixWarnsInsteadOfMixing() {
        MainActivity activity = start();
        tap(activity, R.id.mixButton, 5);
        tap(activity, R.id.pickButton, 1);
        // The five mixes go through; the double mix after them is refused with an "Attenzione!"
        // toast, so the pick made in between still stands and 53 remain.
        tap(activity, R.id.doubleMixButton, 1);
        assertTrue(toastText().startsWith("Attenzione!"));
        assertEquals("53", text(activity, R.id.cardLeftNumberView));
    }

    @Test
    public void settingsOpensOptions() {
        MainActivity activity = start();
        tap(activity, R.id.settingsButton, 1);
        // Robolectric records the started intent instead of launching it, so the test compares its
        // target class name.
        assertEquals(OptionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deckShowsDealtCardsNewestFirstUntilClosed() {
        MainActivity activity = start();
        tap(activity, R.id.imageButton, 1);
        // With nothing dealt, the deck button opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        tap(activity, R.id.pickButton, 2);
        // Records the drawable resource of the card on screen after the second pick, which is the
        // newest card.
        int newest = shadowOf(((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
        tap(activity, R.id.imageButton, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExtendViewPager pager = (ExtendViewPager) dialog.findViewById(R.id.view_pager);
        // Two dealt cards give two pages, and the first child page shows the newest card.
        assertEquals(2, pager.getAdapter().getCount());
        CardView page = (CardView) pager.getChildAt(0);
        assertEquals(newest, shadowOf(page.getDrawable()).getCreatedFromResId());

        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newActivityKeepsSavedTypeAndCount() {
        prefs().edit().putInt("DECK_TYPE", 52).commit();
        tap(start(), R.id.pickButton, 3);
        // Type 52 is saved first, then three picks in one activity; a second activity started
        // afterwards must still show 49.
        assertEquals("49", text(start(), R.id.cardLeftNumberView));
    }

    /**
     * Collects live threads that have any stack frame in a class nested in MainActivity, that is,
     * one whose name starts with MainActivity$.
     */
    static Set<Thread> adPollers() {
        Set<Thread> pollers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith(MainActivity.class.getName() + "$")) {
                    pollers.add(thread);
                }
            }
        }
        return pollers;
    }

    @Test
    public void adPollingEndsWhenActivityIsDestroyedBeforeAdLoads() throws InterruptedException {
        // Threads present before this activity are removed later, so only the thread this activity
        // starts is counted.
        Set<Thread> before = adPollers();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The ad is swapped in between create and start, so whatever start and resume set going
        // uses this ad.
        controller.get().fullPageAd = new g(controller.get()); // an ad that never loads
        controller.start().resume();
        Set<Thread> pollers = adPollers();
        pollers.removeAll(before);
        // Exactly one new polling thread must exist after resume.
        assertEquals(1, pollers.size());
        Thread poller = pollers.iterator().next();
        // Destroying the activity must end the poller: join waits at most 2 seconds, and a thread
        // still alive then fails the test.
        controller.pause().stop().destroy();
        poller.join(2000);
        assertFalse(poller.isAlive());
    }
}
