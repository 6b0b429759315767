/*
 * Holds one process-wide set of ad client services, all built in a single constructor call and
 * handed out through static getters. A static initializer creates the shared instance while the
 * class loads and stores it under instanceLock. Every getter reads that instance under the same
 * lock before returning one of its final fields. The services are created eagerly and in a fixed
 * order, so each is available as soon as the class is first used. Nothing in this class replaces
 * or clears the instance once it is set.
 */
package ads.webview.loader;

import android.os.Build;

import ads.webview.loader.core.AdLoader;
import ads.webview.loader.core.ComponentRegistry;
import ads.webview.loader.core.ConnectionPool;
import ads.webview.loader.core.ThreadPool;
import app.ads.client.AdCookieManager;
import app.ads.client.AdSizeResolver;
import app.ads.client.AdsComponent;
import app.ads.client.AdsCoordinator;
import app.ads.client.Analytics;
import app.ads.client.AssetLoader;
import app.ads.client.BundleCodec;
import app.ads.client.CrashGuard;
import app.ads.client.DataStore;
import app.ads.client.DefaultNetworkClient;
import app.ads.client.EventBus;
import app.ads.client.FrameTracker;
import app.ads.client.MemoryMonitor;
import app.ads.client.NetworkClient;
import app.ads.client.NetworkStatus;
import app.ads.client.Permissions;
import app.ads.client.PreferencesStore;
import app.ads.client.ResponseCache;
import app.ads.client.Scheduler;
import app.ads.client.SettingsStore;
import app.ads.client.SignalCollector;
import app.ads.client.TimeProvider;
import app.ads.client.TimerRegistry;
import app.ads.client.TokenProvider;
import app.ads.client.UrlBuilder;
import app.ads.common.util.DefaultLogger;
import app.ads.common.util.Logger;

@AdsComponent
public final class ExtraFieldsMapper {
  /**
   * Guards reads and writes of instance. It must already be assigned before the later static block
   * synchronizes on it.
   */
  public static final Object instanceLock;
  /**
   * Public and non-final, but within this class only the static initializer below assigns it;
   * getInstance reads it under instanceLock.
   */
  public static ExtraFieldsMapper instance;
  public final CrashGuard crashGuard;
  public final TimerRegistry timerRegistry;
  public final ResponseCache responseCache;
  public final TimeProvider timeProvider;
  public final AdsCoordinator adsCoordinator;
  public final ComponentRegistry componentRegistry;
  public final AdLoader adLoader;
  public final SignalCollector signalCollector;
  public final EventBus eventBus;
  public final Analytics analytics;
  public final PreferencesStore preferencesStore;
  public final FrameTracker frameTracker;
  public final MemoryMonitor memoryMonitor;
  public final AdCookieManager cookieManager;
  public final ErrorReporter errorReporter;
  public final AdEventLogger adEventLogger;
  public final AdSizeResolver adSizeResolver;
  public final AssetLoader assetLoader;
  public final Logger logger;
  public final Scheduler scheduler;
  public final NetworkStatus networkStatus;
  public final DataStore dataStore;
  public final TokenProvider tokenProvider;
  public final Permissions permissions;
  public final ConnectionPool sessionTracker;
  public final NetworkClient networkClient;
  public final SettingsStore settingsStore;
  public final UrlBuilder urlBuilder;
  public final ThreadPool ioExecutor;
  public final BundleCodec bundleCodec;

  static {
    // Runs first among the static initializers because it comes first in source order.
    // Synchronizing on a still-null lock in the later block would throw NullPointerException.
    instanceLock = new Object();
  }

  /**
   * Builds each service with its no-argument constructor, except logger, which reuses the shared
   * DefaultLogger instance. As a result, each mapper holds its own fresh service objects but
   * shares one logger.
   */
  public ExtraFieldsMapper() {
    super();
    this.componentRegistry = new ComponentRegistry();
    this.adsCoordinator = new AdsCoordinator();
    this.adLoader = new AdLoader();
    this.signalCollector = new SignalCollector();
    this.responseCache = new ResponseCache();
    this.eventBus = new EventBus();
    int sdkVersion = Build.VERSION.SDK_INT;
    this.networkClient = new DefaultNetworkClient();
    this.timeProvider = new TimeProvider();
    this.frameTracker = new FrameTracker();
    this.memoryMonitor = new MemoryMonitor();
    this.logger = DefaultLogger.INSTANCE;
    this.errorReporter = new ErrorReporter();
    this.settingsStore = new SettingsStore();
    this.adSizeResolver = new AdSizeResolver();
    this.analytics = new Analytics();
    this.tokenProvider = new TokenProvider();
    this.networkStatus = new NetworkStatus();
    this.dataStore = new DataStore();
    this.scheduler = new Scheduler();
    this.cookieManager = new AdCookieManager();
    this.urlBuilder = new UrlBuilder();
    this.assetLoader = new AssetLoader();
    this.sessionTracker = new ConnectionPool();
    this.ioExecutor = new ThreadPool();
    this.permissions = new Permissions();
    this.crashGuard = new CrashGuard();
    this.adEventLogger = new AdEventLogger();
    this.bundleCodec = new BundleCodec();
    this.preferencesStore = new PreferencesStore();
    this.timerRegistry = new TimerRegistry();
  }

  /**
   * Every static getter follows this pattern: fetch the shared instance through getInstance, which
   * takes the lock, then return one final field. Reading that field needs no further locking
   * because final fields are not reassigned after construction.
   */
  public static EventBus getEventBus() {
    return ExtraFieldsMapper.getInstance().eventBus;
  }

  public static NetworkClient getNetworkClient() {
    return ExtraFieldsMapper.getInstance().networkClient;
  }

  public static TimeProvider getTimeProvider() {
    return ExtraFieldsMapper.getInstance().timeProvider;
  }

  public static FrameTracker getFrameTracker() {
    return ExtraFieldsMapper.getInstance().frameTracker;
  }

  public static MemoryMonitor getMemoryMonitor() {
    return ExtraFieldsMapper.getInstance().memoryMonitor;
  }

  public static Logger getLogger() {
    return ExtraFieldsMapper.getInstance().logger;
  }

  public static AdSizeResolver getAdSizeResolver() {
    return ExtraFieldsMapper.getInstance().adSizeResolver;
  }

  public static Analytics getAnalytics() {
    return ExtraFieldsMapper.getInstance().analytics;
  }

  public static NetworkStatus getNetworkStatus() {
    return ExtraFieldsMapper.getInstance().networkStatus;
  }

  public static TokenProvider getTokenProvider() {
    return ExtraFieldsMapper.getInstance().tokenProvider;
  }

  /**
   * AdDataLoadTask and PostLoader go through this getter to read config flags such as the ad data
   * timeout and the extras key.
   */
  public static DataStore getDataStore() {
    return ExtraFieldsMapper.getInstance().dataStore;
  }

  public static AdCookieManager getCookieManager() {
    return ExtraFieldsMapper.getInstance().cookieManager;
  }

  public static AssetLoader getAssetLoader() {
    return ExtraFieldsMapper.getInstance().assetLoader;
  }

  public static Permissions getPermissions() {
    return ExtraFieldsMapper.getInstance().permissions;
  }

  public static CrashGuard getCrashGuard() {
    return ExtraFieldsMapper.getInstance().crashGuard;
  }

  public static ErrorReporter getErrorReporter() {
    return ExtraFieldsMapper.getInstance().errorReporter;
  }

  public static BundleCodec getBundleCodec() {
    return ExtraFieldsMapper.getInstance().bundleCodec;
  }

  public static PreferencesStore getPreferencesStore() {
    return ExtraFieldsMapper.getInstance().preferencesStore;
  }

  public static TimerRegistry getTimerRegistry() {
    return ExtraFieldsMapper.getInstance().timerRegistry;
  }

  /**
   * Returns null only when called before the static block below has assigned instance. That can
   * happen only from code reached during this class's own static initialization, for example from
   * inside a service constructor, and the caller's field access would then throw.
   */
  public static ExtraFieldsMapper getInstance() {
    synchronized(ExtraFieldsMapper.instanceLock) {
      return ExtraFieldsMapper.instance;
    }
  }

  public static AdLoader getAdLoader() {
    return ExtraFieldsMapper.getInstance().adLoader;
  }

  public static SignalCollector getSignalCollector() {
    return ExtraFieldsMapper.getInstance().signalCollector;
  }

  public static ResponseCache getResponseCache() {
    return ExtraFieldsMapper.getInstance().responseCache;
  }

  static {
    // The mapper is constructed outside the lock, so service construction never holds
    // instanceLock. It is then published under the same lock that getInstance uses.
    ExtraFieldsMapper created = new ExtraFieldsMapper();
    synchronized(ExtraFieldsMapper.instanceLock) {
      ExtraFieldsMapper.instance = created;
    }
  }
}
