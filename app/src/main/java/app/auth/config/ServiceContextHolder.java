/*
 * Static slot for the ServiceRegistry that AuthModule reads; until it is assigned, it stays null
 * and AuthModule throws.
 */
package app.auth.config;

import app.android.modules.core.services.ServiceRegistry;

public final class ServiceContextHolder {
	public static final ServiceContextHolder INSTANCE = new ServiceContextHolder();
	public static ServiceRegistry serviceContext;
}
