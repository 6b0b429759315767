/*
 * Callback that AppConfiguration invokes on every registered observer after a refresh that keeps
 * the bottom tabs unchanged.
 */
package com.brilatec.android.whitelabeled.configurations;

public interface ConfigurationObserver {
    void onConfigurationUpdated();
}
