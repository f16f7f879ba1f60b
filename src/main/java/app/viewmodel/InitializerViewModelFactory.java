package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds view models from a fixed list of class-to-function initializers.
 */
public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelInitializer<?>[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer<?>... initializers) {
        super();
        this.initializers = initializers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ViewModelInitializer[] initializers = this.initializers;
        Object viewModel = null;
        ViewModelInitializer[] array = initializers;
        int length = initializers.length;

        // The last initializer registered for the class wins.
        for(int index = 0; index < length; ++index) {
            ViewModelInitializer initializer = array[index];
            // The match needs the exact same class. A subclass or superclass of modelClass never
            // matches.
            if (Intrinsics.areEqual(initializer.getViewModelClass(), modelClass)) {
                Object created = initializer.getInitializer().invoke(extras);
                ViewModel createdViewModel;
                if (created instanceof ViewModel) {
                    createdViewModel = (ViewModel)created;
                } else {
                    // A null or non-ViewModel result clears any earlier match, so if the last
                    // matching initializer returns one, the call ends in the exception below.
                    createdViewModel = null;
                }

                viewModel = createdViewModel;
            }
        }

        // An empty initializer list or no match throws rather than returning null.
        if (viewModel != null) {
            return (T) viewModel;
        } else {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
    }
}
