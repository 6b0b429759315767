/*
 * Names the four resource kinds, each paired with a lowercase label held in label.
 */
package app.exhibitor.resource;

public enum ResourceType {
    MATERIALS("materials"),
    LINKS("links"),
    PRODUCTS("products"),
    BROCHURES("brochures");

    public final String label;

    ResourceType(String label) {
        this.label = label;
    }
}
