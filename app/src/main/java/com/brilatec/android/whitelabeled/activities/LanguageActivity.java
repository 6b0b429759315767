/*
 * Lists the app's configured localizations, each shown by its name in its own language, and on a
 * tap stores the chosen code through LocaleHelper, reloads AppConfiguration and opens the login
 * route that the reloaded configuration asks for. The languages array built in onCreate is kept as
 * a field, so that a list position maps back to its locale code. In chooseLanguage, setLanguage
 * must run before init. The route is read only after init, so it always comes from the chosen
 * language's configuration and not from the one shown before.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.start.StartActivity;

import java.util.Locale;

import app.core.modules.ui.base.activity.BaseActivity;
import core.locale.LocaleHelper;

/**
 * First-run language choice, shown by SplashActivity when the app offers more than one
 * localization: lists them by name, stores the one picked, then goes on to login the way the
 * splash does (tour, start screen or e-mail login).
 */
public class LanguageActivity extends BaseActivity {
    /**
     * Locale codes in list order. Index i matches row i of the adapter, which is how onItemClick
     * turns a tapped position back into a code.
     */
    public String[] languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();
        languages = configuration.getLocalization();
        String[] names = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            Locale locale = new Locale(languages[i]);
            // Each language is named in itself; for example, new Locale("de") gives "Deutsch". A
            // user who cannot read the current language can still find their own.
            names[i] = locale.getDisplayLanguage(locale);
        }
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes languages directly, because names was built from it one to
                // one.
                chooseLanguage(languages[position]);
            }
        });
    }

    public void chooseLanguage(String language) {
        // Stored first, so that the init call below loads the configuration of the chosen
        // language.
        LocaleHelper.setLanguage(this, language);
        // Each language keeps its own stored configuration: the new one starts from its bundled copy.
        AppConfiguration.getInstance().init();
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();
        Intent intent;
        // There are three routes from the reloaded configuration. "public" with the tour on goes
        // to the tour, "public" without it goes to the start screen, and any other login method
        // goes to e-mail login.
        if (configuration.getAuth().getLoginMethod().equals("public") && configuration.getAuth().isShowTour()) {
            intent = new Intent(this, TourGuideActivity.class);
        } else if (configuration.getAuth().getLoginMethod().equals("public")) {
            intent = new Intent(this, StartActivity.class);
        } else {
            intent = new Intent(this, EmailLoginSplashActivity.class);
        }
        // NEW_TASK | CLEAR_TASK: the next screen starts in the new language with nothing behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
