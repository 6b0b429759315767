/*
 * Shows the user's QR code as an image rendered by the Google Chart API and loaded with Picasso.
 * onCreateView binds the title, image and progress views. onViewCreated then picks the QR content
 * and passes it to showQrCode, so showQrCode depends on the views already being bound. When the
 * configuration enables the ticket screen, the content comes from the "qr_content" entry of the
 * "user-session" preferences. Otherwise NetworkUtils derives it from the event id in the
 * activity's intent extras. Content that StringUtils rejects as empty hides all three views
 * instead of loading an image.
 */
package app.qrscan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.backend.BackendUrl;
import app.ui.fragments.BaseFragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows the user's QR code.
 */
public class QrCodeFragment extends BaseFragment {
    /**
     * Captured once in the constructor, so the fragment keeps using the configuration that was
     * active when it was created.
     */
    public ConfigurationObject config;
    public TextView titleView;
    public ImageView qrImageView;
    public ProgressBar loadingProgress;
    public String qrContent;

    public QrCodeFragment() {
        config = AppConfiguration.getInstance().getActiveConfiguration();
    }

    public void showQrCode(String networkContent) {
        if (StringUtils.helper.isNotEmpty(networkContent)) {
            titleView.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            qrImageView.setVisibility(View.VISIBLE);
            //Load generated image from Google APIs
            String qrImageUrl = "https://chart.googleapis.com/chart?cht=qr&chl=" + networkContent + "&chs=180x180&choe=UTF-8";
            // The spinner is hidden on success and on error alike, so a failed load does not leave
            // it spinning.
            Picasso.with(getActivity())
                    .load(BackendUrl.of(qrImageUrl))
                    .into(qrImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            loadingProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            loadingProgress.setVisibility(View.GONE);
                        }
                    });
        } else {
            titleView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            qrImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle savedInstanceState) {
        View viewAgendaList = layoutInflater.inflate(R.layout.fragment_my_qr_code, rootView, false);
        titleView = viewAgendaList.findViewById(R.id.my_qr_code_title_tv);
        qrImageView = viewAgendaList.findViewById(R.id.generated_qr_code_image_view);
        loadingProgress = viewAgendaList.findViewById(R.id.my_qr_code_loading);
        return viewAgendaList;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Absent the preference key, qrContent is null and showQrCode hides every view.
        if(config.getAuth().isShowTicketScreen()){
            SharedPreferences sharedPreferences=getActivity().getSharedPreferences("user-session", Context.MODE_PRIVATE);
            qrContent=sharedPreferences.getString("qr_content",null);
        }else{
            // Requires the host activity's intent to carry extras, read with the event_id resource
            // string as the key.
            qrContent = NetworkUtils.getQrContent(getActivity(), getActivity().getIntent().getExtras().getString(getString(R.string.event_id)));
        }
        showQrCode(qrContent);
    }
}
