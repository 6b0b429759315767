/*
 * Lists exhibitors and pages in more as the user reaches the end of the list. Binding the last
 * row, once at least pageSize rows exist, starts an ExhibitorLoader for the next page. It pages by
 * cursor when cursor is non-empty and by page number otherwise, then appends the results to the
 * shared list. The loading flag keeps only one request in flight, and the mode's hasMore flag
 * stops requests after an empty page. Filter, country and sort settings are read from the public
 * fields when each request is built. Rows show name, logo and booth number, a navigate button when
 * a map value exists, and open the exhibitor screen on tap.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;

import java.util.ArrayList;

public class ExhibitorListAdapter extends ArrayAdapter<Exhibitor>
{

	/**
	 * Minimum row count before paging starts; a list of fewer than 8 rows never requests more.
	 */
	public int					pageSize			= 8;

	/**
	 * Last page number requested in page mode; it is pre-incremented, so the first extra request
	 * asks for page 2.
	 */
	public int					page				= 1;

	/**
	 * Same counter for cursor mode, kept apart so switching modes does not skip pages.
	 */
	public int					pageWithCursor		= 1;

	public boolean				hasMoreByCursor		= true;

	public boolean				hasMorePaged		= true;

	/**
	 * Set before a request and cleared in its callback; the last row can be bound many times while
	 * a request runs, and this stops duplicate requests.
	 */
	public boolean				loading				= false;

	public Context				context;

	public String				eventId;

	public String				cursor;

	public String				filterKey;

	public String				filterValue;

	public boolean				sortEnabled;

	// image loader
	public DisplayImageOptions	displayOptions;

	public ImageLoader			imageLoader;

	public ArrayList<Exhibitor>	exhibitors;

	/**
	 * Opens the venue web view, passing the exhibitor's map value under the "id" key.
	 */
	public void openVenue(String id)
	{
		Intent intent = new Intent(context, VenueWebViewActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	public ExhibitorListAdapter(Context context, int textViewResourceId, ArrayList<Exhibitor> exhibitors, String eventId, String cursor)
	{
		super(context, textViewResourceId, exhibitors);
		this.eventId = eventId;
		this.context = context;

		Resources resources = context.getResources();

		int px70 = resources.getDimensionPixelSize(R.dimen.padding_70);

		// image loader
		imageLoader = ImageLoader.getInstance();

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		// Logos are drawn with corners rounded to the padding_6 dimension.
		builder.displayer(new RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.padding_6)));

		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.showImageOnLoading(R.drawable.ic_profile_exhibitor);

		builder.showImageOnFail(R.drawable.ic_profile_exhibitor);

		builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
		builder.considerExifParams(true);

		builder.bitmapConfig(Bitmap.Config.RGB_565);


		displayOptions = builder.build();

		// This is the same list given to ArrayAdapter, so rows appended later are seen by both and
		// by the caller.
		this.exhibitors = exhibitors;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public LayoutInflater inflater;

	public int getCount()
	{
		return exhibitors.size();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ExhibitorListViewHolder holder;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.exhibitor_list_item, null);
			holder = new ExhibitorListViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
			holder.logoView = (ImageView) convertView.findViewById(R.id.user_image);
			holder.headlineText = (TextView) convertView.findViewById(R.id.booth);
			holder.headlineText = (TextView) convertView.findViewById(R.id.headline);
			holder.navigateButton = (Button) convertView.findViewById(R.id.navigate);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);

			// Multiplying by black zeroes the drawable's own colours, and adding theme1 then
			// paints the spinner entirely in the theme colour.
			holder.progressBar
					.getIndeterminateDrawable()
					.setColorFilter(
							new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.theme1)));

			convertView.setTag(holder);
		}
		else
		{
			holder = (ExhibitorListViewHolder) convertView.getTag();
		}

		Exhibitor exhibitor = exhibitors.get(position);

		// Empty names are cleared explicitly so a recycled row does not keep the previous
		// exhibitor's name.
		if (StringUtils.isNotEmpty(exhibitor.getName()))
			holder.nameText.setText(exhibitor.getName());
		else
			holder.nameText.setText("");
		imageLoader.displayImage(exhibitor.getLogoUrl(), holder.logoView, displayOptions);

		// The booth number is written to headlineText, which holds the view found by
		// R.id.headline.
		String s = exhibitor.getBoothNumber();
		if (StringUtils.isNotEmpty(s))
			holder.headlineText.setText(s);
		else
			holder.headlineText.setText("");

		// Visibility is set in both branches because recycled rows may carry the previous row's
		// state.
		if (StringUtils.isNotEmpty(exhibitor.getTMap()))
		{
			holder.navigateButton.setVisibility(View.VISIBLE);
			holder.navigateButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openVenue(exhibitor.getTMap());
				}
			});
		}
		else
			holder.navigateButton.setVisibility(View.GONE);

		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(context, ExhibitorActivity.class);
				i.putExtra("KEY_EVENT_ID", eventId);
				i.putExtra("KEY_EXHIBITOR_ID", exhibitor.getId());
				context.startActivity(i);
			}
		});


		// With 8 rows, binding position 7 enters here; with 5 rows nothing is ever requested.
		if (position == (getCount() - 1) && getCount() >= pageSize)
		{
			// The flag checked matches the paging mode chosen by whether cursor is empty.
			if (StringUtils.isNotEmpty(cursor) ? !hasMoreByCursor : !hasMorePaged)
			{
				holder.progressBar.setVisibility(View.GONE);
			}
			else
			{
				holder.progressBar.setVisibility(View.VISIBLE);
				if (!loading)
				{
					loading = true;
					ExhibitorLoader tmp;
					if (StringUtils.isNotEmpty(cursor))
						tmp = new ExhibitorLoader(context, eventId, ++pageWithCursor, cursor);
					else tmp = new ExhibitorLoader(context, eventId, ++page, 20);
					// persist is only requested while the device is online.
					if (NetworkUtils.isOnline(context)) tmp.persist = true;
					if (StringUtils.isNotEmpty(filterKey)) tmp.tag = filterKey;

					if (StringUtils.isNotEmpty(filterValue)) tmp.country = filterValue;

					// The sort toggle also limits results to promoted exhibitors, and the sort
					// field comes from the active app configuration.
					tmp.promotedOnly = sortEnabled;
					if (sortEnabled)
					{
						tmp.sortField = AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getSort()
								.getExhibitors();
					}

					final ExhibitorLoader finalTmp = tmp;
					final ExhibitorListViewHolder finalHolder = holder;
					tmp.setListener(new TaskCallback()
					{
						@Override
						public void TaskCallBack(boolean success)
						{
							finalHolder.progressBar.setVisibility(View.GONE);
							loading = false;
							if (success)
							{
								ArrayList<Exhibitor> tempExhibitors = finalTmp.exhibitors;
								// Appending to the shared list before the size check is harmless,
								// since an empty page adds nothing.
								exhibitors.addAll(tempExhibitors);

								// Only a non-empty page redraws; a failed request leaves the flags
								// alone, so the next bind of the last row tries again.
								if (tempExhibitors.size() > 0)
									notifyDataSetChanged();
								else
								{
									// An empty page clears the flag of the paging mode in use,
									// which stops the spinner for that mode.
									if (StringUtils.isEmpty(cursor))
										hasMorePaged = false;
									else hasMoreByCursor = false;
								}
							}
						}
					});
					finalTmp.loadExhibitors();
				}
			}
		}
		else
		{
			holder.progressBar.setVisibility(View.GONE);
		}

		return (convertView);
	}

	public static class ExhibitorListViewHolder
	{
		public TextView		nameText, headlineText;

		public ImageView	logoView;

		public ProgressBar	progressBar;

		public Button		navigateButton;
	}

}
