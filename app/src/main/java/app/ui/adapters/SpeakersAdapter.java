/*
 * Adapts a list of SpeakerV2 entries into cards for an AdapterView, loading each photo through the
 * shared ImageLoader with display options built once in the constructor. The adapter reads its own
 * speakers field in getCount, getItem and getView, so setItems can swap in a new list without
 * going through the superclass. Each bind attaches a click listener that starts
 * SpeakerDetailsActivity for a result from the hosting Activity.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.data.SpeakerV2;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * Speaker cards of the event home's horizontal speakers strip: round photo, name and company. A
 * tap opens the speaker's profile with request code 44402, so the home card refreshes on return.
 */
public class SpeakersAdapter extends ArrayAdapter<SpeakerV2> {

    /**
     * Used to inflate cards and to start the details screen. The click handler casts it to
     * Activity, so the adapter has to be built with an Activity context or a tap throws
     * ClassCastException.
     */
    public Context context;
    public int layoutResId;
    public ArrayList<SpeakerV2> speakers;
    /**
     * Side length of the photo in pixels, applied to the image view's layout params on each bind.
     * Half of it becomes the corner radius, so a 120-pixel photo gets a radius of 60 and is drawn
     * as a circle.
     */
    public int imageSize;
    public String eventId;
    public final ImageLoader imageLoader;
    public final DisplayImageOptions imageOptions;

    public SpeakersAdapter(Context context, int resource, ArrayList<SpeakerV2> speakers, int imageSize, String eventId) {
        super(context, resource, speakers);
        this.context = context;
        this.layoutResId = resource;
        this.speakers = speakers;
        this.imageSize = imageSize;
        this.eventId = eventId;
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.displayer(new RoundedBitmapDisplayer(imageSize / 2));
        // Caching in memory and on disk lets a recycled card show a photo already fetched without
        // downloading it again.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        imageOptions = builder.build();
    }

    /** Shows these speakers instead (the home card after a profile changed a bookmark). */
    public void setItems(ArrayList<SpeakerV2> items) {
        // Only this field is replaced, and the superclass keeps the list from the constructor.
        // That is why getCount and getItem are overridden to read speakers.
        speakers = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return speakers.size();
    }

    @Override
    public SpeakerV2 getItem(int position) {
        return speakers.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is stored in the tag, so the views are looked up again on every bind, whether
        // the card is recycled or new.
        View rootView = convertView != null ? convertView : View.inflate(context, layoutResId, null);
        final SpeakerV2 speaker = speakers.get(position);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.user_image);
        imageView.getLayoutParams().width = imageSize;
        imageView.getLayoutParams().height = imageSize;
        imageLoader.displayImage(speaker.getLogoUrl(), imageView, imageOptions);
        ((TextView) rootView.findViewById(R.id.user_name)).setText(speaker.getName());
        ((TextView) rootView.findViewById(R.id.company)).setText(speaker.getCompany());

        // A new listener on each bind captures this position's speaker, so a recycled card opens
        // the speaker it now shows rather than the one it first showed.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpeakerDetailsActivity.class);
                // The event id key is read from a string resource, while the speaker id uses the
                // literal key "speaker". The details screen has to read both with the same keys.
                intent.putExtra(context.getString(R.string.event_id), eventId);
                intent.putExtra("speaker", speaker.getId());
                ((Activity) context).startActivityForResult(intent, 44402);
            }
        });
        return rootView;
    }
}
