package app.accessibility.base

interface UnbindListener {

    /**
     * Called on every unbind of ObservableAccessibilityService, in the order listeners were added.
     */
    fun release()
}
