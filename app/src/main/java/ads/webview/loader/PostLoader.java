/*
 * Collects search ad parameters from an ad request into this object. It takes the query, one extra
 * value stored under a configured key, and every csa_ prefixed entry from the AdMob network extras
 * bundle. The csa_ entries go into a map sorted by key.
 */
package ads.webview.loader;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import app.ads.client.AdRequest;
import app.ads.client.ConfigFlags;
import app.ads.client.ConfigValue;
import app.ads.client.VersionInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PostLoader {
  public final String adUnitId;
  public String query;
  public String extraValue;
  public final Map<String, String> csaParams;

  public PostLoader(String adUnitId) {
    super();
    this.adUnitId = adUnitId;
    this.csaParams = new TreeMap();
  }

  public final void populateFrom(AdRequest request, VersionInfo versionInfo) {
    this.query = request.searchParams.query;
    // Without AdMob extras the method returns here, so extraValue, csaParams and the SDKVersion
    // entry are left untouched.
    Bundle extras = request.networkExtras == null ? null : request.networkExtras.getBundle(AdMobAdapter.class.getName());
    if(extras == null) {
      return;
    }

    ConfigValue<String> keyFlag = ConfigFlags.extraKey;
    String configuredKey = ExtraFieldsMapper.getDataStore().get(keyFlag);
    Iterator keys = extras.keySet().iterator();
    while(keys.hasNext()) {
      Object key = keys.next();
      // A key that equals the configured key is stored only as extraValue and is never checked for
      // the csa_ prefix.
      if(configuredKey.equals(((String)key))) {
        this.extraValue = extras.getString(((String)key));
      }
      else if(((String)key).startsWith("csa_")) {
        // Strips the four-character prefix, so csa_hl is stored as hl. A later call with the same
        // key overwrites the earlier value.
        this.csaParams.put(((String)key).substring(4), extras.getString(((String)key)));
      }
    }

    // Added after the loop, so it overwrites any value that came from a csa_SDKVersion extra.
    this.csaParams.put("SDKVersion", versionInfo.sdkVersion);
  }
}
