package app.accessibility3

interface UnbindListener {

    /**
     * Called on every unbind of BaseAccessibilityService, in the order listeners were added.
     */
    fun release()
}
