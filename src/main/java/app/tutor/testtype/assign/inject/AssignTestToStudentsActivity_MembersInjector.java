/*
 * Fills the presenter field of an AssignTestToStudentsActivity from a Provider, under Dagger's
 * MembersInjector contract. create wraps one provider, and each injectMembers call takes a new
 * value from it.
 */
package app.tutor.testtype.assign.inject;

import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignTestToStudentsActivity_MembersInjector implements MembersInjector<AssignTestToStudentsActivity> {
  public final Provider<AssignTestStudentsContract<AssignTestStudentsView>> presenterProvider;

  public AssignTestToStudentsActivity_MembersInjector(
      Provider<AssignTestStudentsContract<AssignTestStudentsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssignTestToStudentsActivity> create(
      Provider<AssignTestStudentsContract<AssignTestStudentsView>> presenterProvider) {
    return new AssignTestToStudentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AssignTestToStudentsActivity instance) {
    // A null target fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
