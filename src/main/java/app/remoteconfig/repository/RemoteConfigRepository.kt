/*
 * Source of remote config: observable streams that the use cases wrap, plus a synchronous trial
 * config read.
 */
package app.remoteconfig.repository

import app.remoteconfig.core.StoreSkus
import app.remoteconfig.core.TrialConfig
import app.remoteconfig.core.Update
import io.reactivex.Observable

interface RemoteConfigRepository {

    fun observeTrialConfig(): Observable<TrialConfig>

    fun getTrialConfig(): TrialConfig

    fun observeStoreSkus(): Observable<StoreSkus>

    fun observeUpdate(): Observable<Update>
}
