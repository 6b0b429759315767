package app.ui.listitem;

import org.jetbrains.annotations.NotNull;

public final class IdListItem extends ListItem {
    public int code;
    /**
     * Shadow copies the overridden accessors use instead of the inherited fields.
     */
    public String itemTitle;
    public int itemId;
    public boolean itemSelected;

    /**
     * Additional property code represents the code of the list item.
     */

    public IdListItem(int code, @NotNull String title, int id, boolean selected) {
        super(title, id, selected);
        this.code = code;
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
        // Updates itemSelected only; the inherited public selected field keeps its constructor value.
        this.itemSelected = selected;
    }
}
