package com.melsavio.carddeck;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithFullDeckOfSavedTypeInSavedLanguage() {
        MainActivity activity = start();
        assertEquals("54", text(activity, R.id.cardLeftNumberView));
        assertEquals("Pick Card", text(activity, R.id.pickView));

        RuntimeEnvironment.getApplication().getSharedPreferences("ShaPref", Context.MODE_PRIVATE).edit()
                .putInt("DECK_TYPE", 40).putInt("LANGUAGE", 1).commit();
        activity = start();
        assertEquals("40", text(activity, R.id.cardLeftNumberView));
        assertEquals("Pesca", text(activity, R.id.pickView));
        assertEquals("Opzioni", text(activity, R.id.settingsView));
    }
}
