/*
 * Holds a ReleaseNewsStore reference and defines no behaviour of its own.
 */
package app.dialog

import app.release.ReleaseNewsStore

class ReleaseNewsPresenter(@JvmField val releaseNews: ReleaseNewsStore)
{
}
