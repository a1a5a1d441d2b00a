package com.bravarex.wallet.request.response.model

/**
 * Newest app version offered by the backend.
 */
class AppVersion {
    /** version name, e.g. "1.2.0" */
    var version: String = ""
    /** version code, compared with the installed one */
    var version_code: Int = 0
    var download_url: String = ""
    /** what is new */
    var log: String = ""
}
