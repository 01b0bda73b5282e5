/*
 * Streams TrialConfig changes through execute, and also keeps one config read synchronously from
 * the repository at construction.
 */
package app.license.factory

import app.infrastructure.SchedulersProvider
import app.remoteconfig.core.BaseDisposableUseCase
import app.remoteconfig.core.TrialConfig
import app.remoteconfig.core.UseCase
import app.remoteconfig.repository.RemoteConfigRepository
import io.reactivex.Observable

class TrialConfigUseCase constructor(
    private val repository: RemoteConfigRepository,
    schedulersProvider: SchedulersProvider
) : UseCase<TrialConfig, BaseDisposableUseCase.Companion>(schedulersProvider) {

    /**
     * Read once during construction, so later remote changes reach callers only through the
     * observable.
     */
    val trialConfig = repository.getTrialConfig()

    override fun buildUseCaseObservable(params: BaseDisposableUseCase.Companion): Observable<TrialConfig> {
        return repository.observeTrialConfig()
    }
}
