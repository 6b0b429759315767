/*
 * Groups the sort, feature-switch and powered-by settings. Each starts as a new default instance,
 * so the getters return objects even when the JSON omits the matching key.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Feature {

    @SerializedName ("sort")
    public Sort sort = new Sort();

    @SerializedName ("enabled")
    public Enabled enabled = new Enabled();

    @SerializedName ("powered_by_logo")
    public PoweredBy poweredBy = new PoweredBy();

    public Feature() {
    }

    public Sort getSort() {
        return sort;
    }

    public Enabled getEnabled() {
        return enabled;
    }

    public PoweredBy getPoweredBy() {
        return poweredBy;
    }
}
