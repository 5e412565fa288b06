/*
 * Shows the hosting login page in a WebView for one profile, reads an access token from the URLs
 * the page navigates to, saves it through the account manager and returns it to the caller. init
 * reads the profile id extra, looks up the account to choose the host, and loads the login URL.
 * RedirectWebViewClient parses each navigated URL and, when a 72-digit hex token appears, calls
 * onNewTokenObtained. Leaving with back instead marks the profile blocked before closing. Both Rx
 * subscriptions are kept in fields so onDestroy can dispose them.
 */
package com.selrivio.tracking.m.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.tracking.m.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reactivestreams.Subscription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WialonHostingOAuthActivity extends AppCompatActivity {

    private static final Logger logger = LoggerFactory.getLogger(WialonHostingOAuthActivity.class);
    /**
     * The %s receives the account's host, or DEFAULT_DNS as chosen in init.
     */
    public static final String URL_TEMPLATE = "https://%s/login.html?access_type=-1&flags=0x1";
    public static final String DEFAULT_DNS = "hosting.wialon.com";
    /**
     * Extra under which the token is returned in the result Intent.
     */
    public static final String KEY_TOKEN = "token";

    /**
     * Required long extra naming the profile; without it init closes the activity at once.
     */
    public static final String KEY_PROFILE_ID = "profile";
    public static final String KEY_PROFILE_NAME = "name";

    WebView webView;
    /**
     * Holds whichever request started last, the token save or the block request; starting out
     * disposed keeps the check in onDestroy free of null.
     */
    Disposable setLoginDisposable = Disposables.disposed();
    /**
     * Holds the account lookup started in init so that onDestroy can dispose it.
     */
    private Disposable accountDisposable = Disposables.disposed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wialon_hosting_oauth);
        init();
    }

    /**
     * The WebView client is set before any page loads, so the first redirect already passes
     * through RedirectWebViewClient; JavaScript is enabled for the login page.
     */
    protected void init() {
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient client = new RedirectWebViewClient();
        webView.setWebViewClient(client);


        long profileId = getIntent().getLongExtra(KEY_PROFILE_ID, Account.NO_ID);
        if (profileId == Account.NO_ID) {
            logger.error("WRONG PROFILE ID");
            // Calls super directly, so a missing id closes the activity without the blocking
            // request made by this class's onBackPressed.
            super.onBackPressed();
            return;
        }

        // observeOn puts both callbacks on the main thread, where the WebView must be touched.
        accountDisposable = MsAccountManagerImpl.getInstance().getAccount(profileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        String dns = account.getDns();
                        // An empty host or the API host is replaced by DEFAULT_DNS, so an empty
                        // host yields URL_TEMPLATE filled with DEFAULT_DNS.
                        if (dns.equals("hst-api.wialon.com") ||
                                dns.equals("")) {
                            dns = DEFAULT_DNS;
                        }
                        String url = String.format(URL_TEMPLATE, dns);
                        webView.loadUrl(url);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logger.error("Failed to load account for profile " + profileId, throwable);
                        closeActivity();
                    }
                });

    }

    /**
     * Saves the token for the profile named in the intent, shows the progress view while the save
     * runs, then finishes with RESULT_OK and the token under KEY_TOKEN.
     */
    private void onNewTokenObtained(final String user_name, final String token) {
        long profileId = getIntent().getLongExtra(KEY_PROFILE_ID, Account.NO_ID);

        View progress = findViewById(R.id.progress);
        setLoginDisposable = MsAccountManagerImpl.getInstance().setOAuth(profileId, user_name,  token)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        progress.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer id) throws Exception {
                progress.setVisibility(View.GONE);

                Intent data = new Intent();
                data.putExtra(KEY_TOKEN, token);
                setResult(RESULT_OK, data);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The failure path returns the same RESULT_OK result as success, so the caller
                // receives the token either way.
                progress.setVisibility(View.GONE);

                Intent data = new Intent();
                data.putExtra(KEY_TOKEN, token);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Handles every navigation in this WebView itself, so the redirect URL carrying the token is
     * seen here.
     */
    private class RedirectWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String token = "";
            String user_name = "";

            Pattern pl1uN = Pattern.compile("user_name=[^&]+");
            Matcher mUM = pl1uN.matcher(url);

            Pattern pl2sE = Pattern.compile("svc_error=(\\d)");
            Matcher mSE = pl2sE.matcher(url);

            // Only exactly 72 hex digits after access_token= match; group(0) still includes the
            // prefix, which the split below removes.
            Pattern pl3aT = Pattern.compile("access_token=([0-9a-fA-F]{72})");
            Matcher mAT = pl3aT.matcher(url);

            try {
                if (mUM.find()) {
                    // group(0) includes the "user_name=" prefix and runs to the next '&', so split
                    // gives the value, e.g. "user_name=orbit.ops" -> "orbit.ops".
                    user_name = mUM.group(0);
                    try {
                        user_name = user_name.split("=")[1];
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                user_name = "";
            }
            try {
                if (mSE.find()) {
                    String svcErr = mSE.group(1);
                    svcErr = svcErr.split("=")[1];
                }
            } catch (Exception e) {
            }
            try {
                if (mAT.find()) {

                    token = mAT.group(0);
                    try {
                        token = token.split("=")[1];
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                token = "";
            }

            // A URL without a token leaves token empty and is only loaded; with a token, the save
            // starts while the page keeps loading.
            if (!token.isEmpty()){
                onNewTokenObtained(user_name, token);
            }

            // Loading the URL here and returning true keeps every navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Back marks the profile blocked, then closes whether the request succeeds or fails.
     */
    @Override
    public void onBackPressed() {
        long profileId = getIntent().getLongExtra(KEY_PROFILE_ID, Account.NO_ID);

        setLoginDisposable = MsAccountManagerImpl.getInstance().setBlocked(profileId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        closeActivity();
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeActivity();
                    }
                });
    }

    /**
     * Calls super so that closing from the callbacks does not re-enter the override above and
     * start another block request.
     */
    private void closeActivity() {
        super.onBackPressed();
    }

    /**
     * Disposing stops callbacks that would touch views or finish an activity that is already
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!setLoginDisposable.isDisposed()) {
            setLoginDisposable.dispose();
        }
        if (!accountDisposable.isDisposed()) {
            accountDisposable.dispose();
        }
    }
}
