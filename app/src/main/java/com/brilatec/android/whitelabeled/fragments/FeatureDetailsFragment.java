/*
 * Shows one feature passed in the host activity's intent. When the feature has a usable button,
 * the button opens its link in the in-app web view. The views are filled in onActivityCreated,
 * once the layout from onCreateView exists and the intent can be read. The feature and event id
 * are kept in fields because openLink and trackEvent use them later, from the button's click
 * listener.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.data.Feature;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.navigation.StringUtils;
import app.ui.fragments.BaseFragment;
import app.ui.fragments.FeatureButtonClickListener;

import org.json.JSONObject;

/**
 * The body of FeatureDetailsActivity: the feature passed as "selected_feature" (cover image,
 * title, description) and, when it has one, its button, which opens the button's link.
 */
public class FeatureDetailsFragment extends BaseFragment {

    public Feature feature;
    public String eventId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feature_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // Read each time the activity is created, from the same intent extras.
        feature = (Feature) intent.getSerializableExtra("selected_feature");
        eventId = intent.getStringExtra(getString(R.string.event_id));
        View view = getView();
        ((TextView) view.findViewById(R.id.feature_details_fragment_title_textView)).setText(feature.getTitle());
        ((TextView) view.findViewById(R.id.feature_details_fragment_desc_textView)).setText(feature.getDescription());
        // With no cover image URL the image view is left as the layout sets it.
        if (StringUtils.Companion.isNotEmpty(feature.getCoverImageUrl())) {
            ImageLoader.getInstance().displayImage(feature.getCoverImageUrl(), (ImageView) view.findViewById(R.id.feature_details_fragment_imageView));
        }
        Button button = (Button) view.findViewById(R.id.feature_details_fragment_agenda_btn);
        // A button needs both its text and its link.
        if (StringUtils.Companion.isNotEmpty(feature.getButtonText()) && StringUtils.Companion.isNotEmpty(feature.getButtonUrl())) {
            button.setText(feature.getButtonText());
            button.setOnClickListener(new FeatureButtonClickListener(this, feature));
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /** Opens the link in the in-app web view. */
    public static void openLink(FeatureDetailsFragment fragment, String url) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        // The link passes through toLinkUrl before it is handed on as "linkUrl". The other extras
        // tell the web view the event, the feature title it was opened from, and that the source
        // is "Feature".
        intent.putExtra("linkUrl", StringUtils.Companion.toLinkUrl(url));
        intent.putExtra("KEY_EVENT_ID", fragment.eventId);
        intent.putExtra("KEY_OPENED_FROM", fragment.feature.getTitle());
        intent.putExtra("KEY_SOURCE_NAME", "Feature");
        fragment.startActivity(intent);
    }

    /** Tracks the action on the feature's part (type), named by the feature's title. */
    public void trackEvent(String type, String name, String action) {
        try {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
            JSONObject props = new JSONObject();
            props.put("Event ID", eventId);
            props.put("Type", type);
            props.put("Name", name);
            // Nothing is sent when the user has opted out. Any failure while building or sending
            // is printed and the screen carries on.
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track(action, props);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
