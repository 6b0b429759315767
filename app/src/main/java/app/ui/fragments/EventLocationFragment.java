/*
 * Shows an event's date range, its time range with a GMT offset, and its location, taken from the
 * cached event when caching is enabled. The event id comes from saved state, else from the
 * fragment arguments, else from whatever setEventId stored. onSaveInstanceState writes the id back
 * under the same key, so it survives recreation. Icon glyphs use a typeface loaded from the app
 * assets. Without a cached event the views keep their layout content, and the drive-location text
 * gets no click handler.
 */
package app.ui.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import app.network.tasks.EventDetailsTask;
import app.ui.actions.DriveLocationClickListener;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.Locale;

public class EventLocationFragment extends BaseFragment {
	public EventApiV2 event;
	public String eventId;

	public Activity activity;
	public TextView dateText;

	public TextView locationText;

	public Typeface iconTypeface;
	public TextView iconLocation;
	public TextView iconDate;
    public TextView driveLocationText;

    public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.event_details_location_fragment,
				container, false);
		activity = getActivity();

		iconTypeface = Typeface.createFromAsset(activity.getAssets(),
				"Brilatec-Icons.ttf");



		ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.showImageOnLoading(R.drawable.listviewplaceholder);
		builder.considerExifParams(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		DisplayImageOptions options = builder.build();

		Bundle extras = getArguments();
		if (savedInstanceState != null) {
			this.eventId = savedInstanceState
					.getString(activity.getString(R.string.event_id));
		} else if (extras != null) {
			this.eventId = extras.getString(activity
					.getString(R.string.event_id));
		}

		EventDetailsTask eventTask = new EventDetailsTask(activity, eventId);
		// The cached event is read while the cache is on, online or offline; without a cached
		// copy it stays null and the date and location are left empty.
		if (NetworkUtils.isCacheEnabled(activity)) {
            eventTask.persist = true;
            event = eventTask.loadCachedEvent();
		}

		iconDate = (TextView) view.findViewById(R.id.icon_date);
		iconLocation = (TextView) view.findViewById(R.id.icon_loc);
		locationText = (TextView) view.findViewById(R.id.event_location);

		dateText = (TextView) view.findViewById(R.id.event_date);
        driveLocationText = (TextView) view.findViewById(R.id.drive_location_tv);

		iconDate.setTypeface(iconTypeface);
		iconLocation.setTypeface(iconTypeface);
		if (event != null) {
			// Digits are formatted in the default locale's numerals, so the padding below uses
			// that locale's zero rather than ASCII '0'. At most two integer digits are kept.
			NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
			formatter.setMaximumIntegerDigits(2);
			// The timezone is read as sign, hours, colon, minutes: "+05:30" splits into "+05" and
			// "30", and dropping the sign gives hour 5 and minute 30.
			String[] timezoneArr = event.getTimezone().split(":");

			int hour = Integer.parseInt(timezoneArr[0].substring(1));
			int min = Integer.parseInt(timezoneArr[1]);
			String hourStr = formatter.format(hour);
			String minStr = formatter.format(min);
			String zero = formatter.format(0);
			// Single digits are left-padded, so 5 becomes "05" and the label reads "(GMT+05:30)".
			// The sign is added back from the timezone's first character.
			if(hourStr.length() == 1){
				hourStr = zero + hourStr;
			}
			if(minStr.length() == 1){
				minStr = zero + minStr;
			}

			dateText.setText(event.getDateRangeFormatted(activity) + "\n"
					+ event.getTimeRangeFormatted(activity)
					+ " (GMT"+event.getTimezone().charAt(0) + hourStr + ":" + minStr + ")");

			// With an empty location the pin icon is hidden. The location text itself is left
			// unchanged.
			if (!StringUtils.isEmpty(event.getLocation())) {
				iconLocation.setVisibility(View.VISIBLE);
				locationText.setText(event.getLocation());
			} else {
				iconLocation.setVisibility(View.GONE);
			}

			// The listener is handed this fragment and is attached only once an event is present.
			driveLocationText.setOnClickListener(new DriveLocationClickListener(this));
		}

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(getString(R.string.event_id), eventId);
	}
}
