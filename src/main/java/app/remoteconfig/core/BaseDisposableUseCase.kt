package app.remoteconfig.core

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseDisposableUseCase : Disposable {

	protected val disposables = CompositeDisposable()

	/** Parameter type for use cases that need no parameters. */
	companion object {}

	/**
	 * A disposed CompositeDisposable also disposes anything added later, so later observers stop
	 * at once.
	 */
	override fun dispose() {
		disposables.dispose()
	}

	override fun isDisposed() = disposables.isDisposed
}
