package g.app.android.client.scannerselector

/** What the lead-scanner entry shows while the user's exhibitor role is looked up. */
enum class ScannerSelectorState {
    LOADING,
    ADMIN_OR_MEMBER,
    NOT_ADMIN_NOR_MEMBER,
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
