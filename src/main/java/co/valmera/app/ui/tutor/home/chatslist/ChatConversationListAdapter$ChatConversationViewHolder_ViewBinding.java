/*
 * Binds one conversation row's views into the view holder's fields, looking each one up by
 * resource id in the row's layout. Clicks on the row's main layout go to a
 * ChatConversationClickListener built from this binding and the holder. The constructor runs for
 * each inflated row, before the holder is bound to data. unbind nulls every field and detaches the
 * click listener, and it can be called only once.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import app.tutor.chats.ChatConversationClickListener;

public class ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null.
   */
  public ChatConversationListAdapter.ChatConversationViewHolder target;

  /**
   * Remembered so unbind can clear the click listener on the exact view that received it.
   */
  public View mainLayoutClickView;

  public ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding(final ChatConversationListAdapter.ChatConversationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup that finds no view with the id throws, and the quoted text names the
    // missing field.
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewLastMessageTiming = Utils.findRequiredViewAsType(source, R.id.textViewLastMessageTiming, "field 'textViewLastMessageTiming'", TextView.class);
    target.textViewLastMessage = Utils.findRequiredViewAsType(source, R.id.textViewLastMessage, "field 'textViewLastMessage'", TextView.class);
    // The clickable layout is both a field and a click target, so it is looked up once and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.mainLayoutClick, "field 'mainLayoutClick' and method 'chatClicked'");
    target.mainLayoutClick = Utils.castView(view, R.id.mainLayoutClick, "field 'mainLayoutClick'", LinearLayout.class);
    mainLayoutClickView = view;
    view.setOnClickListener(new ChatConversationClickListener(this, target));
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircularImageView.class);
    target.common_layout_footer = Utils.findRequiredView(source, R.id.common_layout_footer, "field 'common_layout_footer'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ChatConversationListAdapter.ChatConversationViewHolder target = this.target;
    // target was nulled by the first unbind, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewUserName = null;
    target.textViewLastMessageTiming = null;
    target.textViewLastMessage = null;
    target.mainLayoutClick = null;
    target.imageViewUser = null;
    target.common_layout_footer = null;
    target.divider = null;

    // Clearing the listener stops the row view from keeping this binding and the holder reachable.
    mainLayoutClickView.setOnClickListener(null);
    mainLayoutClickView = null;
  }
}
