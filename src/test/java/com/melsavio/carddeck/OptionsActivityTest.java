/*
 * Checks the options screen, and how the main screen picks up each change once it is shown again.
 * Before each test a main activity is set up and paused, and an options activity is then created.
 * backToMain pauses and resumes main, so main's resume runs again after the change. Each change is
 * read back from the options views, from the shared preferences and from the main screen.
 */
package com.melsavio.carddeck;

import static com.melsavio.carddeck.MainActivityTest.cardShown;
import static com.melsavio.carddeck.MainActivityTest.prefs;
import static com.melsavio.carddeck.MainActivityTest.tap;
import static com.melsavio.carddeck.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    private ActivityController<MainActivity> main;
    private OptionsActivity options;

    //As the app runs it: the main screen opens the options over itself
    @Before
    public void openOptions() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause();
        options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
    }

    private void backToMain() {
        main.pause().resume();
    }

    @Test
    public void languageCyclesAndRelabelsBothScreens() {
        // The remove-ads box starts disabled.
        assertFalse(options.findViewById(R.id.removeAdsBox).isEnabled());
        // Each row holds the saved LANGUAGE value, the button's flag drawable, two option labels
        // and main's pick label: taps step 1, 2 and then back to 0, that is Italian, Spanish, then
        // English.
        Object[][] cycle = {
                {1, R.drawable.lang_italian, "Tipo di mazzo:", "Mostra Carte Restanti", "Pesca"},
                {2, R.drawable.lang_spanol, "Baraja de cartas:", "Muestra Cartas Restantes", "Recoger"},
                {0, R.drawable.lang_english, "Deck Type:", "Show Left Cards", "Pick Card"}};
        for (Object[] step : cycle) {
            tap(options, R.id.languageButton, 1);
            assertEquals(step[0], prefs().getInt("LANGUAGE", -1));
            assertEquals(step[1], shadowOf(((ImageButton) options.findViewById(R.id.languageButton))
                    .getDrawable()).getCreatedFromResId());
            assertEquals(step[2], text(options, R.id.deckTypeView));
            assertEquals(step[3], text(options, R.id.showCardleftBox));
            backToMain();
            assertEquals(step[4], text(main.get(), R.id.pickView));
        }
    }

    @Test
    public void deckTypeMakesNewDeckAndMainScreenFollows() {
        // Two cards are dealt first, so each choice must bring back the full count and clear the
        // shown card.
        tap(main.get(), R.id.pickButton, 2);
        // With nothing saved, the 54 radio button starts checked.
        assertTrue(((RadioButton) options.findViewById(R.id.cards_54Radio)).isChecked());
        int[][] choices = {{R.id.cards_40Radio, 40}, {R.id.cards_52Radio, 52}, {R.id.cards_54Radio, 54}};
        for (int[] choice : choices) {
            tap(options, choice[0], 1);
            for (int[] other : choices) {
                // other == choice compares array references, so only the chosen radio button may
                // be checked.
                assertEquals(other == choice, ((RadioButton) options.findViewById(other[0])).isChecked());
            }
            // MainActivity.deck is static, so a choice in options replaces the deck the main
            // screen reads, with its full count, and saves index 0.
            assertEquals(choice[1], MainActivity.deck.getRemainingCount());
            assertEquals(choice[1], prefs().getInt("DECK_TYPE", -1));
            assertEquals(0, prefs().getInt("INDEX_OF_CARDS", -1));
            backToMain();
            assertEquals("" + choice[1], text(main.get(), R.id.cardLeftNumberView));
            assertFalse(cardShown(main.get()));
        }
    }

    @Test
    public void showLeftCardsIsSavedAndShownOnMainScreen() {
        CheckBox box = (CheckBox) options.findViewById(R.id.showCardleftBox);
        // Left cards are shown by default; the two taps turn the box off, then on.
        assertTrue(box.isChecked());
        for (int visibility : new int[]{View.INVISIBLE, View.VISIBLE}) {
            tap(options, R.id.showCardleftBox, 1);
            // The default passed to getBoolean is the opposite of the expected value, so a missing
            // LEFT_CARD key fails the check.
            assertEquals(visibility == View.VISIBLE, prefs().getBoolean("LEFT_CARD", visibility != View.VISIBLE));
            backToMain();
            // Turning the box off makes showLeftCardLayout INVISIBLE, not GONE.
            assertEquals(visibility, main.get().findViewById(R.id.showLeftCardLayout).getVisibility());
        }
    }
}
