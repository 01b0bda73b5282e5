/*
 * Holds a mutable list of unbind listeners, kept in the order they were added.
 */
package app.accessibility.base

class UnbindListeners {

    @JvmField
    val listeners: MutableList<UnbindListener> = ArrayList()
}
