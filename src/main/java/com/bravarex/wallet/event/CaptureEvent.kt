package com.bravarex.wallet.event

/** A scan result: the request code of the scan and the decoded text. */
class CaptureEvent(val code: Int, val content: String)
