/*
 * Click handler for the release-news dialog. Unless the check box is ticked, it stores the store's
 * current version code under release_news_seen_for. In every case it then dismisses the dialog.
 * The write goes through apply, so it is persisted asynchronously.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import app.release.ReleaseNewsStore;

public final class ReleaseNewsDismissListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final ReleaseNewsPresenter owner;

    public ReleaseNewsDismissListener(CheckBox box, ReleaseNewsPresenter presenter) {
        checkBox = box;
        owner = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!checkBox.isChecked()) {
            ReleaseNewsStore releaseNewsStore = owner.releaseNews;
            releaseNewsStore.preferences.edit().putLong("release_news_seen_for", releaseNewsStore.info.getVersionCode()).apply();
        }
        dialog.dismiss();
    }
}
