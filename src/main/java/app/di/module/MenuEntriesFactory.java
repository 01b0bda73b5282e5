/*
 * Returns a new DefaultMenuEntries from each get call; the module handed to the constructor is
 * only stored.
 */
package app.di.module;

import javax.inject.Provider;

public final class MenuEntriesFactory implements Provider {
    public final EmptyHolder module;

    public MenuEntriesFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new DefaultMenuEntries();
    }
}
