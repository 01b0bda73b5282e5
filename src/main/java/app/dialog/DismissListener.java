package app.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import app.release.ReleaseNewsStore;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final ReleaseNewsPresenter owner;

    public DismissListener(CheckBox checkBox2, ReleaseNewsPresenter owner2) {
        checkBox = checkBox2;
        owner = owner2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckBox checkBox2 = checkBox;
        Object obj = owner;
        if (!checkBox2.isChecked()) {
            ReleaseNewsStore releaseNewsStore = ((ReleaseNewsPresenter) obj).releaseNews;
            releaseNewsStore.preferences.edit().putLong("release_news_seen_for", releaseNewsStore.info.getVersionCode()).apply();
        }
        dialog.dismiss();
    }
}
