/*
 * Shows one page of the app tour. The "tourImageName" argument picks a bundled drawable and the
 * matching entry of the active configuration's tour items, which supplies the title and subtitle.
 * The view is inflated in onCreateView and filled in onViewCreated, so the arguments must carry
 * that name before the fragment is shown.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.TourItem;

import app.navigation.NetworkUtils;
import android.support.v4.app.Fragment;

public class TourFragment extends Fragment {
    public View rootView;
    public String imageName;
    public TextView title, subtitle;
    public ImageView image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tour, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        image = view.findViewById(R.id.imageView);
        title = view.findViewById(com.brilatec.android.elaraby.R.id.title);
        subtitle = view.findViewById(R.id.subtitle);

        NetworkUtils.lockOrientation(getActivity());

        TourItem[] tour_Items = AppConfiguration.getInstance().getActiveConfiguration().getTourItems();
        imageName = getArguments().getString("tourImageName");

        // Index of the tour item whose image name equals the argument; it stays 0 when none match,
        // and with duplicate names the last match wins. For example, items named tour-agenda,
        // tour-messaging and tour-engaging with the argument tour-messaging give 1.
        int tring_num = 0;

        for (int i = 0; i < tour_Items.length; i++) {
            if (imageName.equals(tour_Items[i].getImage_name())) {
                tring_num = i;

            }

        }


        if (imageName != null) {
            // Only these three names set the picture and the text; any other name leaves the views
            // as inflated.
            switch (imageName) {
                case "tour-agenda":
                    image.setImageDrawable(getResources().getDrawable(R.drawable.tour_agendabookmark));
                    title.setText(tour_Items[tring_num].getTitle());
                    subtitle.setText(tour_Items[tring_num].getSubtitle());
                    break;
                case "tour-messaging":
                    image.setImageDrawable(getResources().getDrawable(R.drawable.tour_networking));
                    title.setText(tour_Items[tring_num].getTitle());
                    subtitle.setText(tour_Items[tring_num].getSubtitle());
                    break;
                case "tour-engaging":
                    image.setImageDrawable(getResources().getDrawable(R.drawable.tour_feed));
                    title.setText(tour_Items[tring_num].getTitle());
                    subtitle.setText(tour_Items[tring_num].getSubtitle());
                    break;
            }
        }

    }
}
