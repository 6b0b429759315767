package app.ui.listitem;

import org.jetbrains.annotations.NotNull;

public final class ValueListItem extends ListItem {
    public String value;
    /**
     * Mirror of the base fields; the overridden accessors read and write these, so setSelected
     * leaves the inherited selected unchanged.
     */
    public String itemTitle;
    public int itemId;
    public boolean itemSelected;

    /**
     * Additional property value holds the value of the item.
     */
    public ValueListItem(@NotNull String value, @NotNull String title, int id, boolean selected) {
        super(title, id, selected);
        this.value = value;
        this.itemTitle = title;
        this.itemId = id;
        this.itemSelected = selected;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public String getTitle() {
        return itemTitle;
    }

    @Override
    public boolean isSelected() {
        return itemSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only itemSelected changes, so code reading the public selected field directly sees the
        // constructor value.
        this.itemSelected = selected;
    }
}
