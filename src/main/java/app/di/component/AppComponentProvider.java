/*
 * Adapts an AppComponent's DataManager to Dagger's Factory interface. It takes the AppComponent
 * held by a SubComponent builder at construction, and on each get() asks that component for
 * DataManager, rejecting null.
 */
package app.di.component;

import app.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public class AppComponentProvider implements Factory<DataManager> {
  public final SubComponent.Builder builder;
  public final AppComponent component;
  public final SubComponent componentFactory;

  public AppComponentProvider(
      SubComponent componentFactory,
      SubComponent.Builder builder) {
    this.componentFactory = componentFactory;
    this.builder = builder;
    this.component = SubComponent.Builder.getAppComponent(builder);
  }

  @Override
  public DataManager get() {
    return Preconditions.checkNotNull(component.appComponent(), "Cannot return null from a non-@Nullable component method");
  }
}
