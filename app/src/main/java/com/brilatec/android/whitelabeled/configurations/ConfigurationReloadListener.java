/*
 * Callback that AppConfiguration invokes when a refreshed configuration changes the bottom tabs.
 */
package com.brilatec.android.whitelabeled.configurations;

public interface ConfigurationReloadListener {

    void reloadCurrentEvent();
}
