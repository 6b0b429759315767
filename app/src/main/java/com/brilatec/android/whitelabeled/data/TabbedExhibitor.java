/*
 * Built in code rather than by Gson. value is kept as unparsed JSON text, left for the code that
 * builds the tab's page to read according to the tab's type.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

/**
 * One tab of the tabbed exhibitors screen: its title, its kind (a-z, enhanced, country, tags,
 * tags_grouped) and the raw JSON value the tab's page is built from ("" when there is none).
 */
@Keep
public class TabbedExhibitor {

    public String name;
    public String type;
    public String value;

    public TabbedExhibitor(String name, String type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
