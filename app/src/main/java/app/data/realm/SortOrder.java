/*
 * Two sort directions, whose flag is true only for ASCENDING.
 */
package app.data.realm;

public enum SortOrder
{
    ASCENDING(true),
    DESCENDING(false);

    public final boolean ascending;

    private SortOrder(boolean ascending) {
        this.ascending = ascending;
    }
}
