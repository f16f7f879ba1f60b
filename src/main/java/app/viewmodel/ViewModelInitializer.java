/*
 * Pairs a ViewModel class with a function that builds it from CreationExtras.
 * InitializerViewModelFactory matches on the class and calls the function, and both fields are
 * fixed at construction.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {
    private final Class<T> viewModelClass;
    private final Function1<CreationExtras, T> initializer;

    public final Class<T> getViewModelClass() {
        return this.viewModelClass;
    }

    public final Function1<CreationExtras, T> getInitializer() {
        return this.initializer;
    }

    public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        this.viewModelClass = clazz;
        // Unchecked cast narrows the wildcard function type to exactly CreationExtras to T.
        this.initializer = (Function1)initializer;
    }
}
