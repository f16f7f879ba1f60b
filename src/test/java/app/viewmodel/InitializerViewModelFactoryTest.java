/*
 * Checks that InitializerViewModelFactory creates a ViewModel through the initializer registered
 * for the requested class, passing along the CreationExtras given to the provider. A class with no
 * initializer is refused with IllegalArgumentException.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.junit.Test;

public class InitializerViewModelFactoryTest {

    /**
     * The anonymous instance itself is the key: get returns the value only for this same object.
     */
    private static final CreationExtras.Key<String> NAME = new CreationExtras.Key<String>() {};

    public static class Greeting extends ViewModel {
        final String name;

        Greeting(String name) {
            this.name = name;
        }
    }

    public static class Other extends ViewModel {}

    /**
     * Each call uses a new ViewModelStore, so nothing is cached between requests and the factory
     * is asked every time. The extras map NAME to "Ana".
     */
    private static ViewModelProvider provider(InitializerViewModelFactory factory) {
        MutableExtras extras = new MutableExtras();
        extras.set(NAME, "Ana");
        return new ViewModelProvider(new ViewModelStore(), factory, extras);
    }

    @Test
    public void createsViewModelFromItsInitializerWithExtras() {
        // Other is registered first, so a pass shows that the factory picks the initializer by
        // class and not by position.
        InitializerViewModelFactory factory = new InitializerViewModelFactory(
                new ViewModelInitializer<>(Other.class, extras -> new Other()),
                new ViewModelInitializer<>(Greeting.class,
                        extras -> new Greeting(extras.get(NAME))));

        // The value "Ana" reaches the Greeting constructor only through the extras that the
        // provider passes to the initializer.
        assertEquals("Ana", provider(factory).get(Greeting.class).name);
    }

    @Test
    public void classWithoutInitializerThrows() {
        InitializerViewModelFactory factory = new InitializerViewModelFactory(
                new ViewModelInitializer<>(Other.class, extras -> new Other()));

        // The exception surfaces from the provider's get, and its message names the missing class.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> provider(factory).get(Greeting.class));
        assertEquals("No initializer set for given class " + Greeting.class.getName(),
                e.getMessage());
    }
}
