package app.settings.handlers.feedback

import androidx.lifecycle.ViewModel
import app.api.MobileApi

/**
 * Exposes only the API; it keeps no feedback state of its own.
 */
class FeedbackViewModel(val api: MobileApi) : ViewModel()
