/*
 * Settings screen that edits static state shared with MainActivity and persists it through
 * PreferencesStore. bindViews reflects the current state in the widgets, applyLanguage relabels
 * them from Translations and saves the language, and onClick handles the language button, the
 * three deck-size radios and the remaining-cards checkbox. Picking a deck size replaces
 * MainActivity.deck at once and resets the saved index; MainActivity.onResume reloads settings and
 * refreshes its screen on return. The remove-ads checkbox is labelled and styled but disabled.
 */
package com.melsavio.carddeck;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

public class OptionsActivity extends AppCompatActivity
                            implements View.OnClickListener {

    ImageButton languageButton;
    TextView deckTypeView;
    TextView optionsView;
    RadioButton cards40Radio;
    RadioButton cards52Radio;
    RadioButton cards54Radio;
    CheckBox showLeftCardBox;
    CheckBox removeAdsBox;
    PreferencesStore prefs;
    Typeface font;

    /**
     * Besides looking up views, it checks the box and the radio matching the current static
     * settings; a Deck.deckType other than 40, 52 or 54 leaves all radios unchecked.
     */
    public void bindViews(){

        languageButton = (ImageButton) findViewById(R.id.languageButton);
        deckTypeView = (TextView) findViewById(R.id.deckTypeView);
        optionsView = (TextView) findViewById(R.id.optionsView);
        cards40Radio = (RadioButton) findViewById(R.id.cards_40Radio);
        cards52Radio = (RadioButton) findViewById(R.id.cards_52Radio);
        cards54Radio = (RadioButton) findViewById(R.id.cards_54Radio);
        showLeftCardBox = (CheckBox) findViewById(R.id.showCardleftBox);
        removeAdsBox = (CheckBox) findViewById(R.id.removeAdsBox);

        if(PreferencesStore.showLeftCards){
            showLeftCardBox.setChecked(true);
        }

        switch (Deck.deckType) {
            case 40:
                cards40Radio.setChecked(true);
                break;

            case 52:
                cards52Radio.setChecked(true);
                break;

            case 54:
                cards54Radio.setChecked(true);
                break;
        }
    }

    /**
     * removeAdsBox gets no listener; onClick handles only these five ids.
     */
    public void setListeners(){

        languageButton.setOnClickListener(this);
        cards40Radio.setOnClickListener(this);
        cards52Radio.setOnClickListener(this);
        cards54Radio.setOnClickListener(this);
        showLeftCardBox.setOnClickListener(this);
    }

    public void applyFonts(){

        deckTypeView.setTypeface(font);
        optionsView.setTypeface(font);
        cards40Radio.setTypeface(font);
        cards52Radio.setTypeface(font);
        cards54Radio.setTypeface(font);
        showLeftCardBox.setTypeface(font);
        removeAdsBox.setTypeface(font);
    }

    /**
     * Sets the flag image and labels from indices 4 to 10 of the chosen language list and saves
     * the value under LANGUAGE, so each onCreate call also writes the current language back. A
     * value outside 0 to 2 changes nothing.
     */
    public void applyLanguage(){

        Translations translations = new Translations();

        switch (Translations.language) {
            //English
            case 0:
                languageButton.setImageResource(R.drawable.lang_english);

                deckTypeView.setText(translations.englishStrings.get(4));
                cards40Radio.setText(translations.englishStrings.get(5));
                cards52Radio.setText(translations.englishStrings.get(6));
                cards54Radio.setText(translations.englishStrings.get(7));

                optionsView.setText(translations.englishStrings.get(8));
                showLeftCardBox.setText(translations.englishStrings.get(9));
                removeAdsBox.setText(translations.englishStrings.get(10));

                prefs.saveInt("LANGUAGE", 0);
                break;

            //Italian
            case 1:
                languageButton.setImageResource(R.drawable.lang_italian);

                deckTypeView.setText(translations.italianStrings.get(4));
                cards40Radio.setText(translations.italianStrings.get(5));
                cards52Radio.setText(translations.italianStrings.get(6));
                cards54Radio.setText(translations.italianStrings.get(7));

                optionsView.setText(translations.italianStrings.get(8));
                showLeftCardBox.setText(translations.italianStrings.get(9));
                removeAdsBox.setText(translations.italianStrings.get(10));

                prefs.saveInt("LANGUAGE", 1);
                break;

            //Spanish
            case 2:
                languageButton.setImageResource(R.drawable.lang_spanol);

                deckTypeView.setText(translations.spanishStrings.get(4));
                cards40Radio.setText(translations.spanishStrings.get(5));
                cards52Radio.setText(translations.spanishStrings.get(6));
                cards54Radio.setText(translations.spanishStrings.get(7));

                optionsView.setText(translations.spanishStrings.get(8));
                showLeftCardBox.setText(translations.spanishStrings.get(9));
                removeAdsBox.setText(translations.spanishStrings.get(10));

                prefs.saveInt("LANGUAGE", 2);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.languageButton:

                // Cycles 0 to 1 to 2 and back to 0; applyLanguage then sets the same flag image
                // again, updates the texts and saves the new value.
                switch (Translations.language){
                    //English -> Italian
                    case 0:
                        languageButton.setImageResource(R.drawable.lang_italian);
                        Translations.language = 1;
                        applyLanguage();
                        break;

                    //Italian -> Spanish
                    case 1:
                        languageButton.setImageResource(R.drawable.lang_spanol);
                        Translations.language = 2;
                        applyLanguage();
                        break;

                    //Spanish -> English
                    case 2:
                        languageButton.setImageResource(R.drawable.lang_english);
                        Translations.language = 0;
                        applyLanguage();
                        break;
                }

                break;

            case R.id.cards_40Radio:
                // Replaces the deck MainActivity uses right away, stores DECK_TYPE for the next
                // loadSettings and resets INDEX_OF_CARDS to 0 to match the new deck.
                MainActivity.deck = new Deck(40);

                prefs.saveInt("DECK_TYPE", 40);
                prefs.saveInt("INDEX_OF_CARDS", 0);
                break;

            // Same steps for a 52-card deck.
            case R.id.cards_52Radio:
                MainActivity.deck = new Deck(52);

                prefs.saveInt("DECK_TYPE", 52);
                prefs.saveInt("INDEX_OF_CARDS", 0);
                break;

            // Same steps for a 54-card deck.
            case R.id.cards_54Radio:
                MainActivity.deck = new Deck(54);

                prefs.saveInt("DECK_TYPE", 54);
                prefs.saveInt("INDEX_OF_CARDS", 0);
                break;

            case R.id.showCardleftBox:

                // Updates the static flag for the running app and persists it under LEFT_CARD;
                // MainActivity re-reads settings through loadSettings in onResume.
                if(showLeftCardBox.isChecked()){
                    PreferencesStore.showLeftCards = true;
                    prefs.saveBoolean("LEFT_CARD", true);
                } else {
                    PreferencesStore.showLeftCards = false;
                    prefs.saveBoolean("LEFT_CARD", false);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        getSupportActionBar().hide();

        // prefs must exist before applyLanguage, which saves through it; bindViews runs first
        // because setListeners, applyFonts and applyLanguage dereference its fields.
        prefs = new PreferencesStore(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat.ttf");

        bindViews();
        setListeners();
        applyFonts();
        applyLanguage();

        // The remove-ads box is shown but cannot be toggled.
        removeAdsBox.setEnabled(false);
    }
}
