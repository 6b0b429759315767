/*
 * A BaseMenuItem subtype with no fields or behaviour of its own.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

@Keep
public class HomeCardItem extends BaseMenuItem {

    public HomeCardItem() {
    }
}
