/*
 * Checks Deck for its three types of 40, 52 and 54 cards. drawCard must deal every card once,
 * count getRemainingCount down, and then return null. getDealtImageIds must list the drawn images
 * newest first.
 */
package com.melsavio.carddeck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeckTest {

    @Test
    public void eachTypeDealsEveryCardOnceThenNull() {
        for (int type : new int[]{40, 52, 54}) {
            Deck deck = new Deck(type);
            assertEquals(type, deck.getRemainingCount());
            List<String> labels = new ArrayList<>();
            for (Card card = deck.drawCard(); card != null; card = deck.drawCard()) {
                labels.add(card.getLabel());
            }
            assertEquals(type, labels.size());
            assertEquals(0, deck.getRemainingCount());
            // Only the 54-card deck holds two cards labelled Jolly, so it has 54 - max(2 - 1, 0) =
            // 53 distinct labels; 40 and 52 subtract max(-1, 0) = 0.
            int jolly = type == 54 ? 2 : 0;
            assertEquals(jolly, labels.stream().filter("Jolly"::equals).count());
            assertEquals(type - Math.max(jolly - 1, 0), new HashSet<>(labels).size());
            assertNull(deck.drawCard());
        }
    }

    @Test
    public void dealtImageIdsAreNewestFirst() {
        Deck deck = new Deck(52);
        int first = deck.drawCard().getImageRes();
        int second = deck.drawCard().getImageRes();
        // The second draw comes first in the array.
        assertArrayEquals(new int[]{second, first}, deck.getDealtImageIds());
    }
}
