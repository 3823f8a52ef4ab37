/*
 * Holds the interface labels in English, Spanish and Italian as three lists of eleven strings
 * each, filled by the constructor in the same order. An index names the same label in every list,
 * so one position reads that label in any language. The static language index is shared with
 * PreferencesStore, which loads it from storage.
 */
package com.melsavio.carddeck;

import java.io.Serializable;
import java.util.ArrayList;

public class Translations implements Serializable {

    /**
     * PreferencesStore.loadSettings restores this value with a default of 0. This class never
     * reads it itself.
     */
    public static int language = 0; //Index of the selected language

           /**
            * All three lists must keep the same length and order. Adding a label to one list
            * without the others shifts the indexes between languages.
            */
           public ArrayList<String> englishStrings = new ArrayList<String>();
           public ArrayList<String> spanishStrings = new ArrayList<String>();
           public ArrayList<String> italianStrings = new ArrayList<String>();

    Translations () {
                        // Each list is replaced by a fresh one before filling, so the constructor
                        // always yields exactly eleven entries per language.
                        englishStrings = new ArrayList<String>();
                        englishStrings.add("Pick Card");
                        englishStrings.add("Mix Deck");
                        englishStrings.add("Double Mix");
                        englishStrings.add("Settings");
                        englishStrings.add("Deck Type:");
                        // Indexes 5, 6 and 7 name the deck sizes in the order 40, 52 and 54, which
                        // are the values Deck.deckType tells apart.
                        englishStrings.add("40 Cards");
                        englishStrings.add("52 Cards");
                        englishStrings.add("52 Cards + 2 Joker");
                        englishStrings.add("Options:");
                        englishStrings.add("Show Left Cards");
                        englishStrings.add("Remove Ads");

                         spanishStrings = new ArrayList<String>();
                         spanishStrings.add("Recoger");
                         spanishStrings.add("Barajar");
                         spanishStrings.add("Barajar x2");
                         spanishStrings.add("Opciones");
                         spanishStrings.add("Baraja de cartas:");
                         spanishStrings.add("40 Cartas");
                         spanishStrings.add("52 Cartas");
                         spanishStrings.add("52 Cartas + 2 Joker");
                         spanishStrings.add("Opciones:");
                         spanishStrings.add("Muestra Cartas Restantes");
                         spanishStrings.add("Eliminar Publicidad");

                         italianStrings = new ArrayList<String>();
                         italianStrings.add("Pesca");
                         italianStrings.add("Mischia");
                         italianStrings.add("Mischia x2");
                         italianStrings.add("Opzioni");
                         italianStrings.add("Tipo di mazzo:");
                         italianStrings.add("40 Carte");
                         italianStrings.add("52 Carte");
                         italianStrings.add("52 Carte + 2 Jolly");
                         italianStrings.add("Opzioni:");
                         italianStrings.add("Mostra Carte Restanti");
                         italianStrings.add("Rimuovi Pubblicit\u00e0");

    }

}
