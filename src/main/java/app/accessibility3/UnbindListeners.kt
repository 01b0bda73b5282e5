package app.accessibility3

class UnbindListeners {

    /**
     * Not synchronized; listeners are released in insertion order when the service unbinds.
     */
    @JvmField
    val listeners: MutableList<UnbindListener> = ArrayList()
}
