/*
 * Wraps a private SharedPreferences file. loadSettings copies the stored language, deck type,
 * left-card flag and draw position into static fields of Translations, Deck and this class. The
 * save methods write single values back under caller-given keys. The defaults are 0, 54, true and
 * 0.
 */
package com.melsavio.carddeck;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {

    public static boolean showLeftCards;
    private SharedPreferences prefs;

    PreferencesStore(Context context) {
        prefs = context.getSharedPreferences("ShaPref", Context.MODE_PRIVATE);
    }

    public void loadSettings() {
        Translations.language = prefs.getInt("LANGUAGE", 0);
        Deck.deckType = prefs.getInt("DECK_TYPE", 54);
        showLeftCards = prefs.getBoolean("LEFT_CARD", true);
        // A Deck constructed after this call resets the restored draw position to 0.
        Deck.drawnCount = prefs.getInt("INDEX_OF_CARDS", 0);

        for (int i = 0; i < Deck.deckType; i++) {
        }

    }

    public void saveInt(String key, int setting) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, setting);
        editor.commit();
    }

    public void saveBoolean(String key, boolean setting) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, setting);
        editor.commit();
    }

}
