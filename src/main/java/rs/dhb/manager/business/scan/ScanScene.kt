/*
 * Scan scenes; INBOUND is the only value.
 */
package rs.dhb.manager.business.scan

enum class ScanScene { INBOUND }
