/*
 * Implementers must supply a read-only TAG string; the interface gives no default value.
 */
package app.gesture

/**
 * Names the log tag of a class, so its companion object can hand it out.
 */
interface IdentifiableByTag {
    val TAG: String
}
