/*
 * Plain agenda track holder with a name, image, background image, a list of ids and a day index.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class AgendaTrackItem
{
    public String image;


    /**
     * Stays null until setIds is called; no constructor fills it.
     */
    public ArrayList<String> ids;

    public String name;

    public String background_image;

    /**
     * Starts at -1, which the no-arg constructor keeps, so -1 marks an item with no day set.
     */
    public int day_index = -1;

    public AgendaTrackItem(){}

    public AgendaTrackItem(String name, String image,int day_index){
        this.name = name;
        this.image = image;
        this.day_index = day_index;
    }


    public ArrayList<String> getIds() {
        return ids;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * background_image has no setter; it is only set through the public field.
     */
    public String getBackgroundImage() {
        return background_image;
    }


    public int getDay_index() {
        return day_index;
    }

    public void setDay_index(int day_index) {
        this.day_index = day_index;
    }
}
