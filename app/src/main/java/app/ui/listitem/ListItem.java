package app.ui.listitem;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for selectable list items.
 *
 * @property title the title of this list item
 * @property id an id associated with this list item
 * @property selected a flag to represent whether this item is selected
 */
public abstract class ListItem {
    /**
     * Subclasses keep their own copies of these fields and override the accessors, so they may no
     * longer reflect what the getters return.
     */
    public String title;
    public int id;
    public boolean selected;

    public ListItem(@NotNull String title, int id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this class's field; subclass overrides do not touch it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
