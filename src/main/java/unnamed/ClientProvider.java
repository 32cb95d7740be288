/*
 * Hands out one shared ContextClient, created on the first request from the application context,
 * or from the given context when getApplicationContext returns null; getOrCreate is synchronized,
 * so concurrent first calls create only one client.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class ClientProvider {
	public static final ClientProvider INSTANCE = new ClientProvider();

	public ContextClient instance = null;

	@NonNull
	public static ContextClient get(@NonNull Context context) {
		return INSTANCE.getOrCreate(context);
	}

	@NonNull
	public final synchronized ContextClient getOrCreate(@NonNull Context context) {
		if (instance == null) {
			Context applicationContext =
					context.getApplicationContext() != null
							? context.getApplicationContext()
							: context;
			instance = new ContextClient(applicationContext);
		}
		return instance;
	}
}
