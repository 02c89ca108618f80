/*
 * onCreateView inflates the layout, binds the list and empty-state views, injects the presenter
 * and registers this fragment as the presenter's view. onViewReady then sets up the adapter, shows
 * what the presenter already holds and asks it to load. The presenter reports back through
 * showConversations and showEmptyState. Search runs through the host activity: when the tab is
 * selected, the fragment registers a callback that filters the adapter when the query comes from
 * this tab.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;

import app.constants.ErrorLogger;
import app.home.ui.BaseFragment;
import app.tutor.chats.ChatsPresenter;
import app.tutor.chats.ChatsView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Home tab listing the user's conversations: the cached list first, then the server's; the home
 * search bar filters it and a row opens the conversation.
 */
public class ChatsListFragment extends BaseFragment implements ChatsView, ChatConversationListAdapter.OnChatClickedListener {

    @Inject
    public ChatsPresenter<ChatsView> presenter;

    public RecyclerView recyclerView;
    public TextView tv_no_chats;

    public ChatConversationListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats_list, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        // The presenter is injected only here, so setView and every later presenter call depend on
        // this line running first.
        createComponent().injectChatsListFragment(this);
        presenter.setView(this);
        setParentView((ViewGroup) view);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; rows arrive through showConversations.
        adapter = new ChatConversationListAdapter(getActivity(), presenter, new ArrayList<>());
        adapter.setOnChatClickedListener(this);
        recyclerView.setAdapter(adapter);
        // The presenter's current list is shown at once, before the load requested on the next
        // line returns.
        showConversations(presenter.getConversations());
        presenter.loadConversations();
    }

    @Override
    public void showConversations(ArrayList<Conversation> conversations) {
        // The adapter gets its own copy, so later changes to the presenter's list do not alter the
        // rows until the next call; a null list throws here.
        adapter.updateConversations(new ArrayList<>(conversations));
    }

    @Override
    public void showEmptyState(boolean show) {
        tv_no_chats.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChatClicked(Conversation conversation) {
        startActivity(ChatWindowActivity.createIntent(getActivity(), conversation));
    }

    /** The home's add button on this tab: pick a contact to chat with. */
    public void onNewChatClicked() {
        startActivity(new Intent(getActivity(), ChatContactsActivity.class));
    }

    public void setupHomeSearch() {
        try {
            ((BaseHomeActivity) getActivity()).setSearchBarCallback((tag, s) -> {
                // The query is applied only when its tag equals this tab's title, and only once
                // the adapter exists.
                if (tag.equals(getString(R.string.view_pager_home_chats)) && adapter != null) {
                    adapter.getFilter().filter(s);
                }
            });
        } catch (Exception e) {
            // The try covers registration only. A host that is not a BaseHomeActivity, or no host
            // at all, is logged and leaves search unwired.
            ErrorLogger.logException(e);
        }
    }

    public void onTabSelected() {
        // Search is wired when the tab is selected, not when the view is created, so it waits for
        // the host to call onTabSelected.
        setupHomeSearch();
    }
}
