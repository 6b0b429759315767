/*
 * Shows one image in a zoomable PhotoView, loaded by Picasso from a URL passed in the argument
 * bundle that newInstance builds. onViewCreated reads the three arguments back, starts the load,
 * and may then record an "Image View" analytics event with Mixpanel.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.squareup.picasso.Picasso;

import android.support.v4.app.Fragment;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * A fragment showing a full screen image with zoom capability
 */
public class ImageViewerFragment extends Fragment {

    /**
     * These are filled only in onViewCreated, from the arguments, and stay null until then.
     */
    public PhotoView photoView;
    public String eventId;
    public String openedFrom;
    public String imageUrl;

    /**
     * The bundle keys written here must match the ones read in onViewCreated, or the fields stay
     * null.
     */
    public static ImageViewerFragment newInstance(String imageUrl, String eventId, String openedFrom) {
        Bundle args = new Bundle();
        ImageViewerFragment fragment = new ImageViewerFragment();
        args.putString("arg_url", imageUrl);
        args.putString("KEY_EVENT_ID", eventId);
        args.putString("KEY_OPENED_FROM", openedFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = (PhotoView) view.findViewById(R.id.photo_view);
        // With no arguments, nothing is loaded and eventId and openedFrom stay null, so no
        // analytics event is sent either.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("arg_url");
            eventId = getArguments().getString("KEY_EVENT_ID");
            openedFrom = getArguments().getString("KEY_OPENED_FROM");
            Picasso.with(getActivity()).load(imageUrl).into(photoView, null);
        }
        // The event is sent only when both an event id and a source name are known; the link may
        // still be null.
        if (openedFrom != null && eventId != null) {
            // Any exception from building the JSON or calling Mixpanel is caught and dropped, so
            // the image still shows.
            try {
                MixpanelAPI mixpanel = MixpanelAPI
                        .getInstance(getActivity(), Environment.mixPanelToken);
                JSONObject props = new JSONObject();
                props.put("Event ID", eventId);
                props.put("Name", openedFrom);
                props.put("Link", imageUrl);
                props.put("Type", "Tabbed Image");
                // The event is not sent when hasOptedOutTracking() returns true.
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Image View", props);
                }
            } catch (Exception e) {

            }
        }
    }
}
