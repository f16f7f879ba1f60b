package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MutableExtras extends Extras {
    public MutableExtras(Extras initialExtras) {
        super();
        // Starts with every entry of initialExtras.
        this.asMap().putAll(initialExtras.asMap());
    }

    // Default-argument constructor: bit 0 of the mask selects the empty extras.
    public MutableExtras(Extras initialExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Extras)Extras.Empty.INSTANCE : initialExtras);
    }

    public MutableExtras() {
        // Mask 1 makes the null argument be replaced by the empty extras.
        this((Extras)null, 1, (DefaultConstructorMarker)null);
    }

    /**
     * Putting a key that already exists replaces its value.
     */
    public final <T> void set(Extras.Key<T> key, T t) {
        this.asMap().put(key, t);
    }
}
