/*
 * Invalidates the most recently posted source, so the paging library asks the factory for a fresh
 * one. It does nothing before the first post.
 */
package app.alerts.paging

class InvalidateAction(
    private val factory: AlertDataSourceFactory
) : () -> Unit{
    override fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }
}
