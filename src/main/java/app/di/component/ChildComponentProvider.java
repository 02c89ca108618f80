package app.di.component;

import app.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DataManager to a DaggerServiceComponent graph as a Factory. The constructor reads the
 * AppComponent from the builder's appComponent field, and each get() forwards to that component's
 * appComponent(), throwing NullPointerException with a message if it returns null.
 */
public class ChildComponentProvider implements Factory<DataManager> {
  public final DaggerServiceComponent.Builder builder;
  public final AppComponent component;
  public final DaggerServiceComponent componentFactory;

  public ChildComponentProvider(
      DaggerServiceComponent componentFactory,
      DaggerServiceComponent.Builder builder) {
    this.componentFactory = componentFactory;
    this.builder = builder;
    this.component = builder.appComponent;
  }

  @Override
  public DataManager get() {
    return Preconditions.checkNotNull(component.appComponent(), "Cannot return null from a non-@Nullable component method");
  }
}
