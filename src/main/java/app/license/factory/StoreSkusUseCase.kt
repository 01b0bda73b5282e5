/*
 * Streams StoreSkus from the repository through UseCase.execute: it subscribes on io, observes on
 * main, and is cancelled when the use case is disposed.
 */
package app.license.factory

import app.infrastructure.SchedulersProvider
import app.remoteconfig.core.BaseDisposableUseCase
import app.remoteconfig.core.StoreSkus
import app.remoteconfig.core.UseCase
import app.remoteconfig.repository.RemoteConfigRepository
import io.reactivex.Observable

class StoreSkusUseCase constructor(
    private val repository: RemoteConfigRepository,
    schedulersProvider: SchedulersProvider
) : UseCase<StoreSkus, BaseDisposableUseCase.Companion>(schedulersProvider) {

    /**
     * Params go unused, so callers pass BaseDisposableUseCase itself as the companion.
     */
    override fun buildUseCaseObservable(params: BaseDisposableUseCase.Companion): Observable<StoreSkus> {
        return repository.observeStoreSkus()
    }
}
