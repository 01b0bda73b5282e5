package app.di.factory

import app.license.factory.RemoteConfigUpdateUseCase
import app.remoteconfig.core.BaseDisposableUseCase
import app.remoteconfig.core.Update

class RemoteConfigWatcher(private val getRemoteConfigUpdate: RemoteConfigUpdateUseCase) {

    /**
     * Null until the first update arrives; only this class can replace it.
     */
    var update: Update? = null ; private set

    init {
        // The subscription starts at construction. g keeps only the latest update, and c ignores
        // errors.
        getRemoteConfigUpdate.execute(object : g.a.k.a<Update>() {

            override fun g(update: Update) {
                this@RemoteConfigWatcher.update = update
            }
            override fun a() {}
            override fun c(e: Throwable) {}

        }, BaseDisposableUseCase.StreamParams)
    }
}
