package app.overview

/**
 * Describes the state of the data that we've received in the ViewModel section.
 */
enum class SectionState {
    /**
     * HIDDEN is the result when the response is not successful.
     */
    HIDDEN,
    NO_ISSUE,
    SUMMARY,
    ERROR
}
