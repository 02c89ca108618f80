/*
 * Answers a delete-confirmation dialog for DeleteUserActivity. Confirming hands a list of user ids
 * to the activity's presenter, and either answer dismisses the dialog through the held
 * DialogController. The ids come from userId alone or from the keys of the activity's
 * selected-users map, depending on single.
 */
package app.tutor.deleteuser.inject;

import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;

import app.client.core.ui.common.dialogs.fragment.DialogController;
import app.client.core.ui.common.dialogs.listener.ConfirmationListener;

import java.util.ArrayList;

public class DeleteUserDialogListener implements ConfirmationListener {
  public final DeleteUserActivity activity;
  public final DialogController dialogHandle;
  public final boolean single;
  public final Integer userId;

  public DeleteUserDialogListener(DeleteUserActivity activity, DialogController dialogHandle, boolean single, Integer userId) {
    this.activity = activity;
    this.dialogHandle = dialogHandle;
    this.single = single;
    this.userId = userId;
  }

  @Override
  public void onConfirm() {
    // When single is true only userId is sent, and the selected map is used only when it is
    // false.
    if (single) {
      ArrayList<Integer> ids = new ArrayList<>();
      ids.add(userId);
      activity.presenter.deleteUsers(ids);
    } else {
      // The key set is copied into a new list, so later changes to the selection map do not alter
      // the ids already sent.
      activity.presenter.deleteUsers(new ArrayList<Integer>(DeleteUserActivity.getSelectedUsers(activity).keySet()));
    }

    dialogHandle.dismiss();
  }

  @Override
  public void onCancel() {
    dialogHandle.dismiss();
  }
}
