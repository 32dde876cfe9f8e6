/*
 * Links NotificationsViewModel to a provider graph. Whether two view models share a repository
 * depends only on what repositoryProvider returns, and any sharing of one view model between
 * screens is left to the caller of get.
 */
package app.notifications.ui;

import javax.inject.Provider;

import app.repository.NotificationRepository;

/**
 * Builds a new NotificationsViewModel on every get, from repositoryProvider.get().
 */
public final class NotificationsViewModel_Factory implements Provider<NotificationsViewModel> {

    public final Provider<NotificationRepository> repositoryProvider;

    public NotificationsViewModel_Factory(Provider<NotificationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationsViewModel get() {
        return new NotificationsViewModel(repositoryProvider.get());
    }
}
