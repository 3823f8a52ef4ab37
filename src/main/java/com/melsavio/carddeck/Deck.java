/*
 * Builds a pack of Card objects, shuffles it once into a fixed draw order and hands the cards out
 * one at a time. The constructor sets deckType before buildCards reads it. Then shuffle moves
 * every card from remainingCards into shuffledCards in random order. drawCard walks shuffledCards
 * using the static drawnCount and records each card in dealtCards, which getDealtImageIds returns
 * newest first. deckType and drawnCount are static, so all Deck instances and PreferencesStore
 * share them.
 */
package com.melsavio.carddeck;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class Deck implements Serializable {

    /**
     * Any value other than 52 or 54 yields the 40 card base pack, since buildCards only tests for
     * those two.
     */
    public static int deckType; // 40, 52 or 54 (52 + 2 jolly)
    /**
     * Position of the next card in shuffledCards, and so also the number already drawn. It is
     * static, so building a new Deck resets it for every user, and PreferencesStore.loadSettings
     * can overwrite it.
     */
    public static int drawnCount;

    private ArrayList<Card> allCards;
    /**
     * Starts as the same list object as allCards, and shuffle empties it by removing each card it
     * picks.
     */
    private ArrayList<Card> remainingCards;
    private ArrayList<Card> shuffledCards;
    private ArrayList<Card> dealtCards;	//Cards handed out by drawCard(), in draw order.

    public Deck(int dType) {
        // The reset and the deckType assignment must come before buildCards, which reads deckType
        // to decide the pack size.
        drawnCount = 0;
        deckType = dType;

        buildCards();
        shuffle();

    }


    public void shuffle() {
        // The size is taken before the loop because each pass removes one card. For 54 cards the
        // loop runs 54 times with random bounds 54, 53, ... 1, so each card moves once.
        int size = remainingCards.size();
        for (int i=0; i < size; i++) {
            // The bound shrinks on each pass, so the index always points at a card still left.
            // Once the list is empty, a later call runs zero passes and adds nothing.
            int index=new Random().nextInt(remainingCards.size()); //Random index of the remaining cards
            Log.d("CARD_DECK", "[" + i + "] --> " + remainingCards.get(index).getLabel());
            shuffledCards.add(remainingCards.get(index)); //It is already shuffled as soon it get drawn from remaining.
            // Because remainingCards is the allCards list, this removal empties allCards as well.
            remainingCards.remove(index); //remove card from the remainingCards;
          }
    }

    public Card drawCard() {
        // Returns null once drawnCount reaches the pack size, for example on the 55th call on a 54
        // card deck.
        if (drawnCount < shuffledCards.size()) {
            Card drawnCard = shuffledCards.get(drawnCount); //pick from the shuffled cards;
            dealtCards.add(drawnCard);			//added to dealt. (display in left cards)
            drawnCount += 1;
            return drawnCard;

        }
        else {
             return null;
        }

    }

    public void buildCards() {  //build  the pack of cards.
        // All four lists are recreated, so a rebuild discards any earlier shuffle and any dealt
        // cards.
        allCards = new ArrayList<Card>();
        remainingCards = new ArrayList<Card>();
        shuffledCards = new ArrayList<Card>();
        dealtCards = new ArrayList<Card>();

        // The ranks 1 to 7, J, Q and K in four suits give the 40 card base pack.
        allCards.add( new Card(R.drawable.fiori_1, "1 Fiori"));
        allCards.add( new Card(R.drawable.fiori_2, "2 Fiori"));
        allCards.add( new Card(R.drawable.fiori_3, "3 Fiori"));
        allCards.add( new Card(R.drawable.fiori_4, "4 Fiori"));
        allCards.add( new Card(R.drawable.fiori_5, "5 Fiori"));
        allCards.add( new Card(R.drawable.fiori_6, "6 Fiori"));
        allCards.add( new Card(R.drawable.fiori_7, "7 Fiori"));
        allCards.add( new Card(R.drawable.fiori_j, "J Fiori"));
        allCards.add( new Card(R.drawable.fiori_q, "Q Fiori"));
        allCards.add( new Card(R.drawable.fiori_k, "K Fiori"));

        allCards.add( new Card(R.drawable.cuori_1, "1 Cuori"));
        allCards.add( new Card(R.drawable.cuori_2, "2 Cuori"));
        allCards.add( new Card(R.drawable.cuori_3, "3 Cuori"));
        allCards.add( new Card(R.drawable.cuori_4, "4 Cuori"));
        allCards.add( new Card(R.drawable.cuori_5, "5 Cuori"));
        allCards.add( new Card(R.drawable.cuori_6, "6 Cuori"));
        allCards.add( new Card(R.drawable.cuori_7, "7 Cuori"));
        allCards.add( new Card(R.drawable.cuori_j, "J Cuori"));
        allCards.add( new Card(R.drawable.cuori_q, "Q Cuori"));
        allCards.add( new Card(R.drawable.cuori_k, "K Cuori"));

        allCards.add( new Card(R.drawable.quadri_1, "1 Denari"));
        allCards.add( new Card(R.drawable.quadri_2, "2 Denari"));
        allCards.add( new Card(R.drawable.quadri_3, "3 Denari"));
        allCards.add( new Card(R.drawable.quadri_4, "4 Denari"));
        allCards.add( new Card(R.drawable.quadri_5, "5 Denari"));
        allCards.add( new Card(R.drawable.quadri_6, "6 Denari"));
        allCards.add( new Card(R.drawable.quadri_7, "7 Denari"));
        allCards.add( new Card(R.drawable.quadri_j, "J Denari"));
        allCards.add( new Card(R.drawable.quadri_q, "Q Denari"));
        allCards.add( new Card(R.drawable.quadri_k, "K Denari"));

        allCards.add( new Card(R.drawable.picche_1, "1 Picche"));
        allCards.add( new Card(R.drawable.picche_2, "2 Picche"));
        allCards.add( new Card(R.drawable.picche_3, "3 Picche"));
        allCards.add( new Card(R.drawable.picche_4, "4 Picche"));
        allCards.add( new Card(R.drawable.picche_5, "5 Picche"));
        allCards.add( new Card(R.drawable.picche_6, "6 Picche"));
        allCards.add( new Card(R.drawable.picche_7, "7 Picche"));
        allCards.add( new Card(R.drawable.picche_j, "J Picche"));
        allCards.add( new Card(R.drawable.picche_q, "Q Picche"));
        allCards.add( new Card(R.drawable.picche_k, "K Picche"));

        // Adds 8, 9 and 10 to each suit: 40 + 12 = 52.
        if ((deckType == 52) || (deckType == 54)) {

            allCards.add( new Card(R.drawable.fiori_8, "8 Fiori"));
            allCards.add( new Card(R.drawable.fiori_9, "9 Fiori"));
            allCards.add( new Card(R.drawable.fiori_10, "10 Fiori"));

            allCards.add( new Card(R.drawable.cuori_8, "8 Cuori"));
            allCards.add( new Card(R.drawable.cuori_9, "9 Cuori"));
            allCards.add( new Card(R.drawable.cuori_10, "10 Cuori"));

            allCards.add( new Card(R.drawable.quadri_8, "8 Denari"));
            allCards.add( new Card(R.drawable.quadri_9, "9 Denari"));
            allCards.add( new Card(R.drawable.quadri_10, "10 Denari"));

            allCards.add( new Card(R.drawable.picche_8, "8 Picche"));
            allCards.add( new Card(R.drawable.picche_9, "9 Picche"));
            allCards.add( new Card(R.drawable.picche_10, "10 Picche"));
        }

        // The two Jolly cards share one image, which brings the pack to 54.
        if (deckType == 54)  {
            allCards.add( new Card(R.drawable.joker, "Jolly"));
            allCards.add( new Card(R.drawable.joker, "Jolly"));
        }

        remainingCards = allCards; //Initially all cards are remaining (same list, not a copy).
    }

    public int getRemainingCount() {
        // Counts cards not yet drawn. For example, 54 shuffled with 3 drawn gives 51.
        return shuffledCards.size() - drawnCount;
    }

    public int[] getDealtImageIds() {
        int[] imageIds = new int[dealtCards.size()];
        for(int i=0; i<dealtCards.size(); i++) {
            // Reads dealtCards from the end, so the most recently drawn card comes first. For
            // example, dealt cards A, B, C yield the images of C, B, A.
            imageIds[i] = dealtCards.get(dealtCards.size() - i - 1).getImageRes();
        }

        return imageIds;
    }
}
