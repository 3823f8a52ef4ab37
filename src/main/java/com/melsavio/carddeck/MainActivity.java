/*
 * Main screen of the card app. It loads saved settings, builds a shared static Deck of
 * Deck.deckType cards, and handles every button click in onClick. Drawing shows the card image and
 * remaining count and saves how many cards are out under INDEX_OF_CARDS. The two mix buttons
 * replace the deck, and a shared counter turns some presses into a warning instead. The deck
 * button opens a dialog whose ExtendViewPager pages through the dealt card images via
 * CardPagerAdapter. onResume re-reads settings and refreshes labels and count after
 * OptionsActivity, which may also replace MainActivity.deck. A background thread polls until the
 * full-page ad is shown.
 */
package com.melsavio.carddeck;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;

public class MainActivity extends AppCompatActivity
    implements View.OnClickListener {

    ImageButton pickButton;
    ImageButton mixButton;
    ImageButton doubleMixButton;
    ImageButton settingsButton;
    RelativeLayout leftCardLayout;
    ImageButton deckButton;
    ImageView cardImage;

    TextView pickView;
    TextView mixView;
    TextView doubleMixView;
    TextView settingsView;
    TextView cardLeftNumberView;

    /**
     * Static so OptionsActivity can replace it directly; onResume then reads the count from
     * whichever Deck is current.
     */
    static Deck deck;
    PreferencesStore prefs;
    Typeface font;
    /**
     * Counts presses of both mix buttons since this activity was created; the mixButton case shows
     * how it cycles.
     */
    private int mixCount = 0;

    g fullPageAd;
    /**
     * Written on the main thread once the ad is shown; the polling thread in onCreate stops when
     * it becomes true.
     */
    private boolean interstitialShown;

    /**
     * Called once in onCreate and again from the listener's c() callback, each time with a new
     * request.
     */
    private void loadAdRequest() {
        c_2 adRequest = new c_2.a().a(); // Create ad request.
        fullPageAd.a(adRequest); // Begin loading ad.
    }

    /**
     * Inflates toast_layout, applies the app font and the given text, and shows it as a
     * long-duration custom Toast.
     */
    public void showToast(int type, String toastText){

        // Get the Layout Inflater
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView textToast = (TextView) layout.findViewById(R.id.textToast);
        textToast.setTypeface(font);
        textToast.setText(toastText);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Must run after setContentView and before setListeners and applyFonts, which dereference
     * these fields. cardImage is bound later in onCreate, not here.
     */
    public void bindViews(){

        pickButton = (ImageButton) findViewById(R.id.pickButton);
        mixButton = (ImageButton) findViewById(R.id.mixButton);
        doubleMixButton = (ImageButton) findViewById(R.id.doubleMixButton);
        settingsButton = (ImageButton) findViewById(R.id.settingsButton);
        deckButton = (ImageButton) findViewById(R.id.imageButton);
        leftCardLayout = (RelativeLayout) findViewById(R.id.showLeftCardLayout);

        pickView = (TextView) findViewById(R.id.pickView);
        mixView = (TextView) findViewById(R.id.mixView);
        doubleMixView = (TextView) findViewById(R.id.doubleMixView);
        settingsView= (TextView) findViewById(R.id.settingsView);
        cardLeftNumberView = (TextView) findViewById(R.id.cardLeftNumberView);
    }

    /**
     * All five buttons share this activity as listener, so onClick tells them apart by view id.
     */
    public void setListeners(){

        pickButton.setOnClickListener(this);
        mixButton.setOnClickListener(this);
        doubleMixButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        deckButton.setOnClickListener(this);
    }

    public void applyFonts(){

        pickView.setTypeface(font);
        mixView.setTypeface(font);
        doubleMixView.setTypeface(font);
        settingsView.setTypeface(font);
        cardLeftNumberView.setTypeface(font, Typeface.BOLD);
    }

    /**
     * Builds a new dialog on each call; the transparent window background leaves only the layout's
     * own drawing visible.
     */
    public void showDeckDialog(){
        final Dialog dialog= new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton close = (ImageButton) dialog.findViewById(R.id.closeButton);
        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }

        });

        ExtendViewPager pager = (ExtendViewPager) dialog.findViewById(R.id.view_pager);
        // The adapter gets the ids of the cards dealt so far, so the page count equals the length
        // of deck.getDealtImageIds().
        pager.setAdapter(new CardPagerAdapter(deck.getDealtImageIds()));

        dialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.pickButton:
                try {
                    // If any step in this block throws, the later steps are skipped and the catch
                    // shows the toast, leaving the image, count and saved index as they were.
                    cardImage.setImageResource(deck.drawCard().getImageRes());
                    cardLeftNumberView.setText("" + deck.getRemainingCount());
                    // Stores how many cards are out: with a 40-card deck and 37 left, 40 - 37 = 3
                    // is saved.
                    prefs.saveInt("INDEX_OF_CARDS",
                            Deck.deckType - deck.getRemainingCount());
                } catch (Exception e){
                    showToast(0, "Mazzo finito!");
                }

                break;

            case R.id.mixButton:

                // mixCount is shared with doubleMixButton and incremented after either branch.
                // From 0, presses 1 to 5 rebuild the deck (count 0..4 becomes 1..5); press 6 sees
                // 5, resets and warns, then the increment leaves 1, so after the first warning
                // only four rebuilds fit before the next warning.
                if(mixCount == 5){
                    mixCount = 0;
                    showToast(0, "Attenzione!" +
                            "\nNon mescolare troppo il mazzo, le carte potrebbero rovinarsi!");
                } else {
                    // Replaces the static deck with a new one of the current type and clears the
                    // shown card, then restarts the shown count and the saved index.
                    deck = new Deck(Deck.deckType);
                    cardImage.setImageBitmap(null);
                    cardLeftNumberView.setText("" + deck.getRemainingCount());

                    prefs.saveInt("INDEX_OF_CARDS", 0);
                }

                mixCount++;
                break;

            case R.id.doubleMixButton:

                // Same steps as mixButton, using the same mixCount.
                if(mixCount == 5){
                    mixCount = 0;
                    showToast(0, "Attenzione!" +
                            "\nNon mescolare troppo il mazzo, le carte potrebbero rovinarsi!");
                } else {
                    deck = new Deck(Deck.deckType);
                    cardImage.setImageBitmap(null);
                    cardLeftNumberView.setText("" + deck.getRemainingCount());

                    prefs.saveInt("INDEX_OF_CARDS", 0);
                }

                mixCount++;
                break;

            case R.id.settingsButton:
                Intent optionsIntent = new Intent(getApplicationContext(), OptionsActivity.class);
                startActivity(optionsIntent);
                break;

            case R.id.imageButton:
                Log.d("DECK_INDEX", "Deck: " + Deck.drawnCount);

                // The dialog opens only when at least one card has been dealt, so the adapter is
                // never built from an empty array here.
                if(deck.getDealtImageIds().length != 0){
                    showDeckDialog();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // Settings are loaded before the static Deck.deckType, PreferencesStore.showLeftCards and
        // Translations.language fields are read below.
        prefs = new PreferencesStore(this);
        prefs.loadSettings();

        font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat.ttf");

        // Order matters: bindViews fills the fields that setListeners and applyFonts dereference.
        bindViews();
        setListeners();
        applyFonts();

        // Always starts a new deck, replacing any static deck left by an earlier instance.
        deck = new Deck(Deck.deckType);
        cardLeftNumberView.setText("" + deck.getRemainingCount());
        cardImage = (ImageView) findViewById(R.id.imageView);

        if(PreferencesStore.showLeftCards){
            leftCardLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout's space reserved, unlike GONE.
            leftCardLayout.setVisibility(View.INVISIBLE);
        }

        //  Translations  //
        Translations translations = new Translations();

        // Indices 0 to 3 fill the pick, mix, double-mix and settings labels; a language value
        // outside 0 to 2 leaves the layout's own text.
        switch (Translations.language) {
            //English
            case 0:
                pickView.setText(translations.englishStrings.get(0));
                mixView.setText(translations.englishStrings.get(1));
                doubleMixView.setText(translations.englishStrings.get(2));
                settingsView.setText(translations.englishStrings.get(3));
                break;
            //Italian
            case 1:
                pickView.setText(translations.italianStrings.get(0));
                mixView.setText(translations.italianStrings.get(1));
                doubleMixView.setText(translations.italianStrings.get(2));
                settingsView.setText(translations.italianStrings.get(3));
                break;
            //Spanish
            case 2:
                pickView.setText(translations.spanishStrings.get(0));
                mixView.setText(translations.spanishStrings.get(1));
                doubleMixView.setText(translations.spanishStrings.get(2));
                settingsView.setText(translations.spanishStrings.get(3));
                break;
        }

        //Init AdMob
        h.a(this.getApplicationContext(),
                this.getResources().getString(R.string.banner_ad_unit));
        //Banner
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // The banner gets its own request, separate from the one loadAdRequest makes for
        // fullPageAd.
        c_2 adRequest = new c_2.a().a();
        adView.a(adRequest);
        //Full-page
        fullPageAd = new g(this);
        fullPageAd.a(this.getResources().getString(R.string.fullpage_ad_unit));
        // Whenever this listener's c() is called, loadAdRequest starts another request on
        // fullPageAd.
        fullPageAd.a(new a_2() {
            @Override
            public void c() {
                loadAdRequest(); //Load a new Intersitial
            }
        });
        // First request; the polling thread below waits for it.
        loadAdRequest();

        // Polls until the full-page ad is loaded, then shows it once, or until the activity is destroyed
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!interstitialShown && !isDestroyed()) {
                    // The background thread only posts and sleeps; each check of fullPageAd and
                    // the write to interstitialShown run on the main looper, one posted every 100
                    // ms.
                    new Handler(getApplicationContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (fullPageAd.a()) {
                                fullPageAd.b();
                                interstitialShown = true;
                            }
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("RESUMED", ">> RESUMED <<");

        // Re-read because OptionsActivity, started from the settings button, may have changed
        // settings while this activity was paused.
        prefs.loadSettings();

        if(PreferencesStore.showLeftCards){
            leftCardLayout.setVisibility(View.VISIBLE);
        } else {
            leftCardLayout.setVisibility(View.INVISIBLE);
        }

        // Clears the shown image when Deck.drawnCount is 0; the count below is refreshed in every
        // case, since OptionsActivity may have replaced the static deck.
        if(Deck.drawnCount == 0){
            cardImage.setImageBitmap(null);
        }
        cardLeftNumberView.setText("" + deck.getRemainingCount());

        //Translations
        Translations translations = new Translations();
        // Same label lookup as onCreate, so a language picked in OptionsActivity shows on return.
        switch (Translations.language) {
            //English
            case 0:
                pickView.setText(translations.englishStrings.get(0));
                mixView.setText(translations.englishStrings.get(1));
                doubleMixView.setText(translations.englishStrings.get(2));
                settingsView.setText(translations.englishStrings.get(3));
                break;
            //Italian
            case 1:
                pickView.setText(translations.italianStrings.get(0));
                mixView.setText(translations.italianStrings.get(1));
                doubleMixView.setText(translations.italianStrings.get(2));
                settingsView.setText(translations.italianStrings.get(3));
                break;
            //Spanish
            case 2:
                pickView.setText(translations.spanishStrings.get(0));
                mixView.setText(translations.spanishStrings.get(1));
                doubleMixView.setText(translations.spanishStrings.get(2));
                settingsView.setText(translations.spanishStrings.get(3));
                break;
        }
    }

    //For a scrollable view
    static class CardPagerAdapter extends PagerAdapter {

        /**
         * Static, so each constructor call replaces the array for every instance of the adapter.
         */
        private static int[] cardImages = new int[]{
                R.drawable.joker, R.drawable.fiori_1, R.drawable.quadri_1, R.drawable.picche_8
        }; //Example

        CardPagerAdapter(int[] dealtImageIds){ //Constructor for arg.
            // Keeps the caller's array by reference, not a copy.
            cardImages = dealtImageIds;
        }

        @Override
        public int getCount() {
            return cardImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Adds the page to the container at full size before returning it, as instantiateItem
         * requires.
         */
        public View createPage(ViewGroup parent, int position) {
            CardView page = new CardView(parent.getContext());
            page.setImageResource(cardImages[position]);
            parent.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }
    }
}
