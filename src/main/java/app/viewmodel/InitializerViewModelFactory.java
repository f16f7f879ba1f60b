/*
 * A ViewModelProvider.Factory that builds view models from per-class initializers given at
 * construction. create checks every initializer whose class equals the requested one and calls its
 * function with the creation extras. It returns the result cast to T, or throws
 * IllegalArgumentException when no matching initializer produced a ViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelInitializer<?>[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer<?>... initializers) {
        this.initializers = initializers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        Object viewModel = null;

        // The last initializer registered for the class wins.
        for(int index = 0; index < initializers.length; ++index) {
            ViewModelInitializer<?> initializer = initializers[index];
            if (Objects.equals(initializer.getViewModelClass(), modelClass)) {
                Object created = initializer.getInitializer().invoke(extras);
                // A later match that returns something other than a ViewModel clears an earlier
                // result, so only the final match decides.
                if (created instanceof ViewModel) {
                    viewModel = created;
                } else {
                    viewModel = null;
                }
            }
        }

        if (viewModel != null) {
            return (T) viewModel;
        } else {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
    }
}
