/*
 * Interface that joins three parent interfaces and adds the calls of a web-view holder. It
 * includes WebView-style methods such as loadUrl, stopLoading and the client and listener setters,
 * a getter returning the WebView itself, lifecycle calls onPause, onResume and destroy, and
 * several overloads of a that take a name with different payloads.
 */
package g.m.b.a.k;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.json.JSONObject;

@mu0
public interface di extends g.m.b.a.a.k.a.j, g.m.b.a.a.k.o0_2, hd0 {
    m40 C();

    boolean D();

    void F();

    int G();

    void I();

    boolean L();

    Context N();

    g.m.b.a.a.k.b.h0 O();

    yi0 Q();

    kh S();

    void T();

    void W();

    void X();

    void a(Context context);

    void a(Context context, hf0 adSize, zi0 settings);

    void a(g.m.b.a.a.k.b.h0 overlay);

    void a(hf0 adSize);

    void a(ti state);

    void a(tj0 handler);

    @Override
    void a(String name, String value);

    void a(String name, Map<String, ?> params);

    @Override
    void a(String name, JSONObject json);

    g.m.b.a.a.k.b.h0 a0();

    void b(int value);

    void b(g.m.b.a.a.k.b.h0 overlay);

    void b(boolean enabled);

    ei b0();

    void c(String value);

    void c(boolean enabled);

    g.m.b.a.a.k.q1 c0();

    hf0 d();

    void d(String value);

    void d(boolean enabled);

    ti d0();

    void destroy();

    View e();

    void e(int value);

    String e0();

    void f(boolean enabled);

    View.OnClickListener f0();

    void h0();

    boolean i0();

    /**
     * loadData and loadDataWithBaseURL take the same arguments, in the same order, as the WebView
     * methods of those names.
     */
    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    ci n();

    WebView o();

    void onPause();

    void onResume();

    boolean p();

    boolean q();

    tj0 s();

    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setWebChromeClient(WebChromeClient webChromeClient);

    void setWebViewClient(WebViewClient webViewClient);

    void stopLoading();

    Activity u();

    boolean v();

    void w();

    wi0 y();
}
