/*
 * Contract, generic over a BaseView, through which setView binds a view and onDetach releases it.
 * The remaining methods are queries and commands on the signed-in user, organization details,
 * conversation and message storage, picture-in-picture state and login state, such as getUser and
 * setLoggedIn.
 */
package app.home.ui;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;

import runtime.permissions.Permission;

public interface MvpView<V extends BaseView>  {

    void setView(V mvpView);

    String getCurrentUserMobile();

    void onDetach();

    String getCurrentUserEmail();

    OrganizationDetails getOrganization();

    void setLoggedIn(boolean isLoggedIn);

    void setCurrentParentId(int id);

    Permission[] getPermissions(String... permissions);

    boolean isReady();

    boolean isSynced();

    boolean isOffline();

    void getFeeCaretakers(String branchIdIfAny);

    void setPipEnabled(boolean isPIPEnabled);

    void insertConversationFlags(String message);

    boolean deleteAllParticipants();

    boolean deleteAllConversations();

    int resetSendingMessages();

    int getFirstStoredMessage();

    void reload();

    int getStoreEnabled();

    boolean isPipEnabled();

    int clearAll();

    float getRating();

    OrganizationDetails getDefaultOrganization();

    boolean getCreditInfo(String key);

    UserBaseModel getUser();
}
