/*
 * Fills the presenter field of an AttachmentUploadService from a provider typed as
 * AttachmentUploadContract. The service therefore receives whatever binding supplies that
 * interface, and each injection asks the provider once.
 */
package app.ui.attachment.upload;

import co.valmera.app.ui.common.attachment.AttachmentUploadService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {co.valmera.app.ui.common.attachment.AttachmentUploadService}.
 *
 */
public final class AttachmentUploadService_MembersInjector
    implements MembersInjector<AttachmentUploadService> {
  public final Provider<AttachmentUploadContract> presenterProvider;

  public AttachmentUploadService_MembersInjector(
      Provider<AttachmentUploadContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AttachmentUploadService instance) {
    // A null instance is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AttachmentUploadService> create(
      Provider<AttachmentUploadContract> presenterProvider) {
    return new AttachmentUploadService_MembersInjector(presenterProvider);
  }
}
