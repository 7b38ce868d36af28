package rs.dhb.manager.business.scan

/** A scan result fragment reports back to its scan page through the scan callbacks. */
typealias OnResultFragStateListener = ScanListener
