/*
 * Binds a list of MenuItem objects into grid cells whose icon text is drawn in a font loaded from
 * the app's assets, with the item's name below it. The hosting screen supplies the list and an
 * OnItemClickListener. Each bind attaches three click listeners, one each to the cell, its icon
 * and its name, and every one carries this adapter and the bound position so a tap can look the
 * item up in menuItems. The list is held by reference, so the grid only reflects later changes to
 * it once the adapter is notified.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import java.util.List;

/**
 * Cells of the grid menu card: the item's icon (icon font) over its name. A tap on the cell, its
 * icon or its name hands the item to the listener.
 */
public class MenuGridAdapter extends RecyclerView.Adapter<MenuGridAdapter.MenuGridViewHolder> {

    public final List<MenuItem> menuItems;
    public final OnItemClickListener listener;
    public final LayoutInflater inflater;
    public final Typeface iconTypeface;

    public MenuGridAdapter(Context context, List<MenuItem> menuItems, OnItemClickListener listener) {
        this.menuItems = menuItems;
        this.listener = listener;
        // The inflater and the icon typeface are created once per adapter rather than on every
        // bind; createFromAsset throws if the font asset cannot be loaded, so a missing file fails
        // here in the constructor.
        inflater = LayoutInflater.from(context);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list with no copy; an empty list gives an empty
        // grid.
        return menuItems.size();
    }

    @Override
    public MenuGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuGridViewHolder(inflater.inflate(R.layout.grid_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuGridViewHolder holder, int position) {
        MenuItem item = menuItems.get(position);
        // The typeface goes on before the icon text so the text below is drawn as an icon-font
        // glyph rather than as plain characters.
        holder.iconView.setTypeface(iconTypeface);
        holder.iconView.setText(item.getIcon());
        holder.nameView.setText(item.getName());
        // Listeners are rebuilt on every bind, so each holds the position it is bound to now.
        holder.itemView.setOnClickListener(new MenuItemClickListener(this, position));
        holder.iconView.setOnClickListener(new MenuIconClickListener(this, position));
        holder.nameView.setOnClickListener(new MenuItemOpenClickListener(this, position));
    }

    /**
     * Implemented by the hosting screen, which receives the tapped MenuItem.
     */
    public interface OnItemClickListener {
        void openMenuItem(MenuItem item);
    }

    public static class MenuGridViewHolder extends RecyclerView.ViewHolder {
        public final TextView iconView;
        public final TextView nameView;

        /**
         * Looks up both views once per holder; grid_menu_item must contain TextViews with ids icon
         * and txt, or the casts here and the setText calls in onBindViewHolder fail.
         */
        public MenuGridViewHolder(View itemView) {
            super(itemView);
            iconView = (TextView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
