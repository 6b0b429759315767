package app.ui.listitem;

import org.jetbrains.annotations.NotNull;

public final class ValueListItem extends ListItem {
    public String value;
    /**
     * Mirror of the base fields; the overridden accessors read and write these, so setSelected
     * leaves the inherited selected unchanged.
     */
    public String title2;
    public int id2;
    public boolean selected2;

    /**
     * Additional property value holds the value of the item.
     */
    public ValueListItem(@NotNull String value, @NotNull String title, int id, boolean selected) {
        super(title, id, selected);
        this.value = value;
        this.title2 = title;
        this.id2 = id;
        this.selected2 = selected;
    }

    @Override
    public int getId() {
        return id2;
    }

    @Override
    public String getTitle() {
        return title2;
    }

    @Override
    public boolean isSelected() {
        return selected2;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only selected2 changes, so code reading the public selected field directly sees the
        // constructor value.
        this.selected2 = selected;
    }
}
