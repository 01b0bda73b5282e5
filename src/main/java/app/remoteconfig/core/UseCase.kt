package app.remoteconfig.core

import app.infrastructure.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

/**
 * Abstract class for a UseCase that returns an instance of a [Observable].
 */
abstract class UseCase<T, in Params>(
	private val schedulers: SchedulersProvider
) : BaseDisposableUseCase() {

	/**
	 * Builds an [Observable] which will be used when executing the current UseCase.
	 */
	protected abstract fun buildUseCaseObservable(params: Params): Observable<T>

	/**
	 * Executes the current use case.
	 *
	 * @param observer realizes the action to perform.
	 * @param params Parameters used to build/execute this use case.
	 */
	fun execute(
		observer: DisposableObserver<T>, params: Params
	) {
		// Work runs on the IO scheduler; the observer gets results on the main scheduler.
		buildUseCaseObservable(params)
			.subscribeOn(schedulers.ioScheduler())
			.observeOn(schedulers.mainScheduler())
			.subscribe(observer)

		// Added after subscribing, so dispose() ends this subscription; one added after dispose()
		// is ended immediately.
		disposables.add(observer)
	}
}
