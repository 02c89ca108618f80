/*
 * Finds the chats tab's list and empty-state text by id and stores them in the fragment's fields.
 * unbind nulls them again and throws if the binding was already cleared.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the chats tab's views by id.
 */
public class ChatsListFragment_ViewBinding implements Unbinder {
  public ChatsListFragment target;

  public ChatsListFragment_ViewBinding(ChatsListFragment target, View source) {
    this.target = target;

    // The field recyclerView is filled from the id rv_chats; the quoted text names the field for
    // the error raised if that id is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chats, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_chats = Utils.findRequiredViewAsType(source, R.id.tv_no_chats, "field 'tv_no_chats'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_chats = null;
  }
}
