/*
 * Shows menu items as rows made of an icon glyph drawn in an icon typeface, a name and a counter,
 * and reuses inflated rows through a view holder in each row's tag. Each bind also installs a
 * click listener; once listener is set, a tap opens the item through MenuNavigator, using the
 * activity, event id and event name of the HomeMenuFragment that listener is cast to.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import app.ui.fragments.HomeMenuFragment;
import shared.features.menu.actions.routing.MenuNavigator;

import java.util.List;

public class MenuItemAdapter extends ArrayAdapter<MenuItem> {

    public List<MenuItem> menuItems;
    public final Typeface iconTypeface;
    public final LayoutInflater inflater;
    /**
     * Public and set from outside; while it is null, taps on rows do nothing.
     */
    public OnMenuItemClickListener listener;

    /**
     * layoutResourceId only goes to the superclass; getView always inflates event_menu_item_list
     * itself, and getCount reads menuItems.
     */
    public MenuItemAdapter(Context context, int layoutResourceId, List<MenuItem> menuItems) {
        super(context, layoutResourceId, menuItems);
        this.menuItems = menuItems;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iconTypeface = Typeface.createFromAsset(context.getAssets(),
                "Brilatec-Icons.ttf");
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MenuItemViewHolder {
        public TextView iconView;
        public TextView textView;
        public TextView counterView;
        public View separator;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MenuItem menuItem = menuItems.get(position);
        View view = null;
        MenuItemViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new MenuItemViewHolder();

            view = inflater.inflate(R.layout.event_menu_item_list,
                    null);
            viewHolder.iconView = (TextView) view.findViewById(R.id.event_menu_item_icon);
            viewHolder.textView = (TextView) view.findViewById(R.id.event_menu_item_text);
            viewHolder.counterView = (TextView) view.findViewById(R.id.event_menu_item_counter);
            viewHolder.separator = view.findViewById(R.id.separator);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (MenuItemViewHolder) convertView.getTag();
        }

        if (menuItem != null) {


            // The last row hides its separator; the others show it again, because rows are
            // recycled.
            if (position == menuItems.size() - 1) {
                viewHolder.separator.setVisibility(View.GONE);
            } else {
                viewHolder.separator.setVisibility(View.VISIBLE);
            }
            viewHolder.iconView.setTypeface(iconTypeface);
            viewHolder.iconView.setText(menuItem.getIcon());
            viewHolder.textView.setText(menuItem.getName());

            // The count text is always set, but the view only shows when the counter is above 0,
            // e.g. 2 shows "2" and 0 hides it.
            viewHolder.counterView.setText(String.valueOf(menuItem.getCounter()));
            if (menuItem.getCounter() > 0) {
                viewHolder.counterView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.counterView.setVisibility(View.GONE);
            }

            // Replaced on every bind, so a recycled row opens its current item, captured as the
            // final menuItem.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // the listener is always the home menu fragment
                        HomeMenuFragment fragment = (HomeMenuFragment) listener;
                        MenuNavigator.openMenuItem(fragment.getActivity(), menuItem, fragment.eventId, fragment.eventName, "Menu Item");
                    }
                }
            });
        }
        return view;
    }

    /**
     * Declares no methods; the click handler only tests it for null before casting it.
     */
    public interface OnMenuItemClickListener{
    }
}
