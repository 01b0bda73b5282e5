package app.accessibility.base

interface UnbindListener {

    /**
     * Called on every unbind of BaseAccessibilityService, in the order listeners were added.
     */
    fun release()
}
