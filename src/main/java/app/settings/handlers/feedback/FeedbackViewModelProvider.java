/*
 * Builds a new FeedbackViewModel on each get call, taking a MobileApi from the injected provider
 * at that moment rather than at construction.
 */
package app.settings.handlers.feedback;

import app.api.MobileApi;

import javax.inject.Provider;

public final class FeedbackViewModelProvider implements Provider {

	public final Provider<MobileApi> dataSourceProvider;

	public FeedbackViewModelProvider(Provider<MobileApi> dataSourceProvider) {
		this.dataSourceProvider = dataSourceProvider;
	}

	@Override
	public Object get() {
		return new FeedbackViewModel(dataSourceProvider.get());
	}
}
