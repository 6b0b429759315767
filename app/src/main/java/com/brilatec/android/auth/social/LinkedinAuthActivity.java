/*
 * Runs a LinkedIn OAuth 2.0 sign-in inside a WebView and returns the access token to the calling
 * activity. onCreate builds the OAuth service from the client id, the secret, the redirect URL and
 * the scope, and then loads its authorization URL into the WebView. The WebView's client is a
 * LinkedinWebViewClient that is given this activity. fetchAccessToken trades an authorization code
 * for a token and finishes the activity with either a result or a cancellation. onDestroy disposes
 * of a pending exchange and clears cookies, cache and history.
 */
package com.brilatec.android.auth.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.brilatec.android.auth.AuthEnvironment;
import com.github.scribejava.apis.LinkedInApi20;
import com.github.scribejava.core.builder.ServiceBuilder;
import com.github.scribejava.core.model.OAuth2AccessToken;
import com.github.scribejava.core.oauth.OAuth20Service;

import com.brilatec.android.elaraby.R;
import app.core.modules.auth.callback.LinkedinWebViewClient;
import app.core.modules.ui.base.activity.BaseActivity;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class LinkedinAuthActivity extends BaseActivity {

    public OAuth20Service linkedinService;
    public Disposable disposable;

    @SuppressLint("CheckResult")
    public final void fetchAccessToken(final String code) {
        disposable = Single.fromCallable(new Callable<OAuth2AccessToken>() {
            @Override
            public OAuth2AccessToken call() throws Exception {
                return linkedinService.getAccessToken(code);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<OAuth2AccessToken>() {
                    @Override
                    public void accept(OAuth2AccessToken token) {
                        Intent intent = new Intent();
                        // Only the access token string goes back to the caller, under the key
                        // LINKEDIN_TOKEN.
                        intent.putExtra("LINKEDIN_TOKEN", token.getAccessToken());
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Any failure, such as a network error or a rejected code, ends with a
                        // cancellation and no intent. The caller therefore gets no error details.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                })
                .subscribe(new BiConsumer<OAuth2AccessToken, Throwable>() {
                    @Override
                    public void accept(OAuth2AccessToken token, Throwable error) {
                        // Both outcomes are handled in doOnSuccess and doOnError above.
                    }
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkedin_auth);
        onContentViewSet();

        String apiKey = AuthEnvironment.linkedInClientId;
        String apiSecret = AuthEnvironment.linkedInClientSecret;
        String redirectUrl = getString(R.string.linkedin_redirect_url);
        // LinkedIn scopes are separated by spaces. These two ask for the basic profile and the
        // email address.
        String scope = "r_liteprofile r_emailaddress";
        // the builder rejects an empty api key, api secret or scope
        this.linkedinService = new ServiceBuilder(apiKey)
                .apiSecret(apiSecret)
                .callback(redirectUrl)
                .defaultScope(scope)
                .build(LinkedInApi20.instance());

        WebView linkedinWebView = (WebView) findViewById(R.id.linkedinWebView);
        linkedinWebView.getSettings().setJavaScriptEnabled(true);
        linkedinWebView.setWebViewClient(new LinkedinWebViewClient(this));
        // The service builds this URL from the client id, the redirect URL and the scope that were
        // set above.
        linkedinWebView.loadUrl(linkedinService.getAuthorizationUrl());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when no code exchange was ever started.
        if (disposable != null)
            disposable.dispose();
        // A null callback skips the completion notice. flush then writes the emptied cookie store
        // to persistent storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        ((WebView) findViewById(R.id.linkedinWebView)).clearCache(true);
        ((WebView) findViewById(R.id.linkedinWebView)).clearHistory();
    }

}
