/*
 * Backs a grid of exhibitor cards from a private copy of the given list, optionally followed by
 * one empty Exhibitor that acts as a trailing "show all" slot. The constructor reads a stored
 * exhibitor count for the event and builds the shared image options. getItemViewType decides
 * whether that trailing slot becomes the count card (type 1) or an ordinary card. getView inflates
 * the count card fresh on every call, while ordinary cards reuse a view holder and open the
 * exhibitor screen on tap. Tapping the count card calls the listener's openExhibitors when a
 * listener was given, otherwise openExhibitorsList.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.ui.listeners.ExhibitorSelectionListener;
import app.ui.fragments.EventExhibitorsPreviewFragment;

import java.util.ArrayList;

public class ExhibitorGridAdapter extends ArrayAdapter
{

	public final ImageLoader	imageLoader;

	public ArrayList<Exhibitor>	exhibitors;

	public Context				context;

	public String				eventId;

	public String				exhibitorsLabel		= "Exhibitors";

	public int					layoutResId;

	public DisplayImageOptions	displayOptions;

	public Typeface				iconTypeface;

	public int					exhibitorsCount;

	public ExhibitorSelectionListener	listener;

	/**
	 * True when the constructor appended the empty trailing Exhibitor; both getItemViewType and
	 * getView use it to tell that slot apart from a real last exhibitor.
	 */
	private boolean				hasMoreSlot;

	public ExhibitorGridAdapter(Context context, int layoutResourceId, ArrayList<Exhibitor> exhibitors,
	                            String eventId, int showMoreItem, ExhibitorSelectionListener listener)
	{
		super(context, layoutResourceId, exhibitors);

		this.context = context;
		this.layoutResId = layoutResourceId;
		// Appending the padding item changes only this copy, not the caller's list; getCount and
		// getItem are overridden to read from this copy.
		this.exhibitors = new ArrayList<>(exhibitors);

		this.listener = listener;

		SharedPreferences settings = context.getSharedPreferences("user-session", 0);
		// The key is "exhibitors-count" joined with the event id. A missing key gives 0, which
		// keeps the count card from appearing.
		exhibitorsCount = settings.getInt("exhibitors-count" + eventId, 0);

		// an empty trailing item is the slot for the "show all" card
		hasMoreSlot = showMoreItem != 0;
		if (showMoreItem != 0)
			this.exhibitors.add(new Exhibitor());


		this.eventId = eventId;

		// image loader
		imageLoader = ImageLoader.getInstance();

		// Icon font for the glyph shown on the count card.
		iconTypeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.showImageOnLoading(R.drawable.rounded_background);
		builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
		builder.considerExifParams(true);

		// RGB_565 uses two bytes per pixel instead of four and drops alpha, halving bitmap memory
		// for the logos.
		builder.bitmapConfig(Bitmap.Config.RGB_565);

		displayOptions = builder.build();

	}

	/**
	 * Opens the full exhibitor list for eventId; the transition call casts context, so this
	 * adapter must be built with an Activity context.
	 */
	public final void openExhibitorsList()
	{
		Intent intent = new Intent(context, EventExhibitorsActivity.class);
		intent.putExtra(getContext().getString(R.string.event_id), eventId);
		getContext().startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.open_next, R.anim.close_main);
	}

	@Override
	public int getCount()
	{
		return exhibitors.size();
	}

	@Override
	public Object getItem(int position)
	{
		return exhibitors.get(position);
	}

	@Override
	public int getViewTypeCount()
	{
		// Type 0 comes from ArrayAdapter for ordinary cards, type 1 is the count card. With 5
		// exhibitors, showMoreItem non-zero and a stored count of 12, the size is 6, position 5
		// returns 1 and its card reads "12 Exhibitors".
		return 2;
	}

	public int getItemViewType(int position)
	{
		// The last position uses the "show all" card only when it is the padding slot and
		// exhibitorsCount is non-zero. Without a stored count, the padding slot renders as an
		// ordinary empty card.
		if (hasMoreSlot && position == (exhibitors.size() - 1) && exhibitorsCount != 0)
			return 1;
		else
			return super.getItemViewType(position);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (getItemViewType(position) == 1)
		{
			// convertView is ignored for the count card, so this layout is inflated again on every
			// bind.
			CardView view = (CardView) View.inflate(context, R.layout.exhibitor_last_item_layout, null);
			TextView exhibitor_icon = (TextView) view.findViewById(R.id.exhibitor_icon);
			TextView exhibitor_name = (TextView) view.findViewById(R.id.exhibitor_name);

			exhibitor_icon.setTypeface(iconTypeface);
			exhibitor_icon.setText(context.getResources().getString(R.string.ic_exhibitors));
			exhibitor_name.setText(exhibitorsCount + " " + exhibitorsLabel);

			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The listener is cast to EventExhibitorsPreviewFragment, so any listener
					// passed in must be that fragment.
					if (listener != null)
						((EventExhibitorsPreviewFragment)listener).openExhibitors();
					else
					openExhibitorsList();
				}
			});

			return view;
		}
		else
		{
			final ExhibitorGridViewHolder holder;
			CardView view;

			// New views get a holder stored as the tag; recycled views hand back the holder
			// created for them earlier.
			if (convertView == null)
			{
				view = (CardView) View.inflate(context, this.layoutResId, null);
				holder = new ExhibitorGridViewHolder(view);
				view.setTag(holder);
			}
			else
			{
				view = (CardView) convertView;
				holder = (ExhibitorGridViewHolder) view.getTag();
			}

			// The empty padding slot, when present, is never filled. A recycled
			// view there keeps the image and text of whichever card it showed before.
			if (getItemViewType(position) == 0 && (!hasMoreSlot || position != (getCount() - 1)))
			{
				// A null entry skips filling, so the card keeps whatever a recycled view showed
				// before.
				final Exhibitor exhibitor = exhibitors.get(position);
				if (exhibitor != null)
				{
					imageLoader.displayImage(exhibitor.getLogoUrl(), holder.logoView, displayOptions);
					holder.nameText.setText(exhibitor.getName());
					// The booth number goes into the view held as categoryText.
					holder.categoryText.setText(exhibitor.getBoothNumber());

					view.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Intent i = new Intent(context, ExhibitorActivity.class);
							i.putExtra("KEY_EVENT_ID", eventId);
							// The exhibitor screen receives the event id and this exhibitor's id
							// under these two keys.
							i.putExtra("KEY_EXHIBITOR_ID", exhibitor.getId());
							getContext().startActivity(i);
						}
					});
				}

			}
			return view;
		}


	}

	/**
	 * Caches the logo, name and category views of one card so rebinding skips findViewById.
	 */
	public class ExhibitorGridViewHolder
	{
		public ExhibitorGridViewHolder(View view)
		{
			logoView = (ImageView) view.findViewById(com.brilatec.android.elaraby.R.id.image);
			nameText = (TextView) view.findViewById(R.id.exhibitor_name);
			categoryText = (TextView) view.findViewById(R.id.exhibitor_cat);
		}

		public ImageView logoView;

		public TextView nameText, categoryText;

	}

}
