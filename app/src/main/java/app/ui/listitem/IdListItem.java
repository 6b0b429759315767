package app.ui.listitem;

import org.jetbrains.annotations.NotNull;

public final class IdListItem extends ListItem {
    public int code;
    /**
     * Shadow copies the overridden accessors use instead of the inherited fields.
     */
    public String title3;
    public int id3;
    public boolean selected3;

    /**
     * Additional property code represents the code of the list item.
     */

    public IdListItem(int code, @NotNull String title, int id, boolean selected) {
        super(title, id, selected);
        this.code = code;
        this.title3 = title;
        this.id3 = id;
        this.selected3 = selected;
    }

    @Override
    public int getId() {
        return id3;
    }

    @Override
    public String getTitle() {
        return title3;
    }

    @Override
    public boolean isSelected() {
        return selected3;
    }

    @Override
    public void setSelected(boolean selected) {
        // Updates selected3 only; the inherited public selected field keeps its constructor value.
        this.selected3 = selected;
    }
}
