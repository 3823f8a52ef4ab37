/*
 * Immutable pairing of a drawable resource id and a text label, set only by the package-private
 * constructor; Serializable.
 */
package com.melsavio.carddeck;

import java.io.Serializable;

public class Card implements Serializable {

    private int imageRes;
    private String label;

    Card(int imageRes, String label){
        this.imageRes = imageRes;
        this.label = label;
    }

    public int getImageRes(){return this.imageRes;}

    public String getLabel(){return this.label;}
}
