/*
 * Shows an event's registration button and sponsor logo, filled from the app configuration group
 * that the menu item in the arguments points to. onViewCreated unwraps that item, reads the event
 * id from the host activity's intent and copies the optional register_link, sponsor_id,
 * sponsor_logo and sponsor_link strings into public fields. It then binds the views and hands both
 * click listeners this fragment, so they can reach those fields and the two helper methods.
 * trackSponsorClick reports eventId, which is set only once onViewCreated has run.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import app.navigation.StringUtils;
import com.google.gson.JsonObject;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

import org.parceler.Parcels;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

public class SponsorRegistrationFragment extends BaseFragment {

    public String eventId;
    public String registerLink;

    public void setEvent(EventApiV2 event) {
    }

    public Button registrationButton;
    public String sponsorLogoUrl;
    public ImageView sponsorLogo;
    public String sponsorId;


    public BaseMenuItem menuItem;
    public String sponsorLink;
    public View separator;

    /**
     * Starts WebViewActivity with the url passed under the "linkUrl" extra; the intent is built
     * from getActivity(), so the fragment must be attached.
     */
    public final void openWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("linkUrl", url);
        startActivity(intent);
    }

    /**
     * Sends a "Sponsor Clicked" Mixpanel event tagged with Home, Sponsor Logo and the current
     * eventId, unless the user has opted out; any exception is swallowed so tracking never breaks
     * the click.
     */
    public final void trackSponsorClick() {
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            properties.put("Location", "Home");
            properties.put("Type", "Sponsor Logo");
            properties.put("Event ID", eventId);
            if (!tracker.hasOptedOutTracking())
                tracker.track("Sponsor Clicked", properties);
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_event_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        // This needs the arguments bundle to be non-null. The event id comes from the activity
        // intent, not from the arguments.
        menuItem = (BaseMenuItem) Parcels.unwrap(arg.getParcelable("KEY_ITEM_MENU"));
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        if (menuItem != null) {
            // Looks up the group keyed by the menu item's value id; when that key is absent the
            // group is null and all four link fields stay null.
            final JsonObject eventGroup = AppConfiguration.getInstance().getActiveConfiguration().getValues().getAsJsonObject(menuItem.getValueId());
            if (eventGroup != null) {
                // register_link is read only when present, like the other keys.
                if (eventGroup.get("register_link") != null)
                    registerLink = eventGroup.get("register_link").getAsString();
                if (eventGroup.get("sponsor_id") != null)
                    sponsorId = eventGroup.get("sponsor_id").getAsString();
                if (eventGroup.get("sponsor_logo") != null) {
                    sponsorLogoUrl = eventGroup.get("sponsor_logo").getAsString();
                }
                if (eventGroup.get("sponsor_link") != null) {
                    sponsorLink = eventGroup.get("sponsor_link").getAsString();
                }
            }
        }
        separator = view.findViewById(R.id.event_details_top_separator);
        registrationButton = (Button) view.findViewById(R.id.registration_btn);
        sponsorLogo = (ImageView) view.findViewById(R.id.sponsor_logo);


        // The button and separator become visible only when a link exists; otherwise they keep
        // their layout visibility.
        if (StringUtils.Companion.isNotEmpty(registerLink)) {
            registrationButton.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }
        registrationButton.setOnClickListener(new RegistrationClickListener(this));
        // This check runs after the registration one and wins for the shared separator: with a
        // register link but no logo url, the separator is first shown and then hidden again.
        if (StringUtils.Companion.isNotEmpty(sponsorLogoUrl)) {
            com.squareup.picasso.Picasso.with(getActivity()).load(sponsorLogoUrl).into(sponsorLogo, null);
        } else {
            sponsorLogo.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

        sponsorLogo.setOnClickListener(new SponsorClickListener(this));
    }
}
