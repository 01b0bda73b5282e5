package app.di.factory

import app.license.factory.RemoteConfigUpdateUseCase
import app.remoteconfig.core.BaseDisposableUseCase
import app.remoteconfig.core.Update
import io.reactivex.observers.DisposableObserver

class RemoteConfigWatcher(private val getRemoteConfigUpdate: RemoteConfigUpdateUseCase) {

    /**
     * Null until the first update arrives; only this class can replace it.
     */
    var update: Update? = null ; private set

    init {
        // The subscription starts at construction. onNext keeps only the latest update, and onError ignores
        // errors.
        getRemoteConfigUpdate.execute(object : DisposableObserver<Update>() {

            override fun onNext(update: Update) {
                this@RemoteConfigWatcher.update = update
            }
            override fun onComplete() {}
            override fun onError(e: Throwable) {}

        }, BaseDisposableUseCase)
    }
}
