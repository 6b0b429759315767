/*
 * Shows one purchased ticket together with its event, using the event cached under the event id
 * extra. onCreate reads the extras and loads the cached event through EventDetailsTask. When a
 * ticket object is present, it fills the text views and loads the event image and the ticket's QR
 * image, each with its own set of display options. openEvent passes the event loaded in onCreate
 * on to the event details screen.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.TicketType;

import app.network.tasks.EventDetailsTask;
import app.ui.actions.EventDetailsFragment;
import app.ui.actions.TranslucentStatusActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class TicketDetailsActivity extends TranslucentStatusActivity {
    public TextView eventNameView;
    public TextView nameView;
    public TextView confValueView;
    public TextView priceView;
    public TextView attendeeNameView;
    public TextView emailView;
    public TextView codeView;

    public ImageView eventImage;
    public ImageView barcodeImage;
    public DisplayImageOptions imageOptions;

    public ImageLoader imageLoader;

    public EventApiV2 event;
    public String eventId;
    public TicketType ticket;

    public ScrollView scrollView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        scrollView.setLayoutParams(layoutParams);
    }

    /**
     * Sends whatever event onCreate loaded; when the activity started without extras, event stays
     * null and null is what is put.
     */
    public void openEvent(View view) {
        Intent intent = new Intent(this, EventDetailsFragment.class);
        intent.putExtra(getString(R.string.event_basic), event);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used without the null check the other screens make, and before
        // setContentView.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.ticket_details);

        scrollView = (ScrollView) findViewById(R.id.parent);
        Bundle args = getIntent().getExtras();
        // Without extras nothing is loaded, and every view keeps its layout default.
        if (args != null) {
            // The key comes from a string resource, so senders must use the same resource string.
            eventId = args.getString(getString(R.string.event_id));
            EventDetailsTask task = new EventDetailsTask(this, eventId);
            // The cached event is read online and offline alike.
            task.persist = true;
            // The ticket branch below uses this event without a null check, so a ticket can be
            // shown only for an event that is already cached.
            event = task.loadCachedEvent();

            if (args.containsKey(getString(R.string.const_ticket))) {
                // A ticket extra selects the full display. A ticket id alone is read but shows
                // nothing.
                ticket = (TicketType) args.get(getString(R.string.const_ticket));
                getSupportActionBar().setTitle(event.getName());
                // set event image
                imageLoader = ImageLoader.getInstance();
                DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
                // The corner radius is the padding_2 dimension converted to pixels for the current
                // screen density.
                optionsBuilder.displayer(new RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.padding_2)));
                optionsBuilder.cacheInMemory(true);
                optionsBuilder.cacheOnDisk(true);
                // The event image is rounded and stretched to the view, while the barcode options
                // leave out the rounded displayer and scale type so the QR code is not reshaped.
                optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
                // Only a loading placeholder is set here, unlike the exhibitor options, which also
                // set a failure image.
                optionsBuilder.showImageOnLoading(R.drawable.rounded_background);
                optionsBuilder.considerExifParams(true);
                // RGB_565 stores two bytes per pixel and no alpha, so transparent parts of the
                // image render opaque.
                optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
                imageOptions = optionsBuilder.build();

                DisplayImageOptions.Builder barcodeOptionsBuilder = new DisplayImageOptions.Builder();
                barcodeOptionsBuilder.cacheInMemory(true);
                barcodeOptionsBuilder.cacheOnDisk(true);
                barcodeOptionsBuilder.showImageOnLoading(R.drawable.rounded_background);
                barcodeOptionsBuilder.considerExifParams(true);
                barcodeOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
                // Kept as a local because only the barcode load below uses it, while imageOptions
                // is kept as a field.
                DisplayImageOptions barcodeOptions = barcodeOptionsBuilder.build();


                Typeface iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

                eventNameView = (TextView) findViewById(R.id.event_name);
                confValueView = (TextView) findViewById(R.id.conf_value);
                codeView = (TextView) findViewById(R.id.code);
                emailView = (TextView) findViewById(R.id.email);
                attendeeNameView = (TextView) findViewById(R.id.attendee_name);

                priceView = (TextView) findViewById(R.id.price);

                eventImage = (ImageView) findViewById(R.id.event_image);
                barcodeImage = (ImageView) findViewById(R.id.barcode);
                nameView = (TextView) findViewById(R.id.name);
                // The large avatar URL is chosen for the event image, so the cached event must
                // carry a non-null avatar.
                String image = event.getAvatar().getLarge();
                imageLoader.displayImage(image, eventImage, imageOptions);
                // The QR image comes from the ticket's URL through the same loader, using the
                // barcode options.
                imageLoader.displayImage(ticket.getQrImgUrl(), barcodeImage, barcodeOptions);
                eventNameView.setText(event.getName());
                priceView.setText(ticket.getPriceFormatted());
                nameView.setText(ticket.getName());
                // The short code goes to the conf_value view and the full code to the code view.
                confValueView.setText(ticket.getShortCode());
                codeView.setText(ticket.getCode());
                // Attendee name and email show the buyer's details taken from the ticket.
                attendeeNameView.setText(ticket.getBuyerName());
                emailView.setText(ticket.getBuyerEmail());
            } else if (args.containsKey(getString(R.string.ticket_id))) {
                String ticketId = args.getString(getString(R.string.ticket_id));
            }
        }

        // Applied even when no extras arrived, and again on configuration change.
        scrollView.setLayoutParams(layoutParams);
    }
}
