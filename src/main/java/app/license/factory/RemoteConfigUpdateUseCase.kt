/*
 * Streams remote config Update values from the repository; UseCase.execute subscribes on io,
 * delivers on main, and tracks the observer so that dispose cancels it.
 */
package app.license.factory

import app.infrastructure.SchedulersProvider
import app.remoteconfig.core.BaseDisposableUseCase
import app.remoteconfig.core.Update
import app.remoteconfig.core.UseCase
import app.remoteconfig.repository.RemoteConfigRepository
import io.reactivex.Observable

class RemoteConfigUpdateUseCase constructor(
    private val repository: RemoteConfigRepository,
    schedulersProvider: SchedulersProvider
) : UseCase<Update, BaseDisposableUseCase.Companion>(schedulersProvider) {

    /**
     * Ignores params, because the companion object only marks that no parameters are needed.
     */
    override fun buildUseCaseObservable(params: BaseDisposableUseCase.Companion): Observable<Update> {
        return repository.observeUpdate()
    }
}
