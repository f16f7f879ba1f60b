/*
 * A CreationExtras whose entries can still be added after construction. It starts from the entries
 * of another extras object or from the empty extras.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MutableExtras extends CreationExtras {
    public MutableExtras(CreationExtras initialExtras) {
        // Copies the entries of initialExtras into this instance's map.
        this.getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    // Default-argument constructor: bit 0 of the mask selects the empty extras.
    public MutableExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : initialExtras);
    }

    /**
     * The no-argument form passes mask 1, so the extras start empty.
     */
    public MutableExtras() {
        this(null, 1, null);
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) this.getMap$lifecycle_viewmodel_release().get(key);
    }

    public final <T> void set(CreationExtras.Key<T> key, T t) {
        this.getMap$lifecycle_viewmodel_release().put(key, t);
    }
}
