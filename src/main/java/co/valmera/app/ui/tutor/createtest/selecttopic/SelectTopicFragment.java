/*
 * Loads the tests of the chapter id in its arguments and shows them on a two-page ViewPager: page
 * 0 lists the tutor's own followed by the others, page 1 only the tutor's own. Each page is a
 * plain RecyclerView made by the pager adapter and bound to one of two long-lived TopicsAdapter
 * instances, so data set in showTopics appears whether or not a page exists yet. A
 * SelectTopicPageListener built around this fragment follows page changes, and two header labels
 * switch pages. Tapping a row calls the host CreateTestActivity's onTopicSelected, so the fragment
 * works only in that activity.
 */
package co.valmera.app.ui.tutor.createtest.selecttopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.april2019.thc.R;
import co.valmera.app.data.model.tests.Topic;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;

import app.home.ui.BaseFragment;
import app.tutor.selecttopic.SelectTopicMvpPresenter;
import app.tutor.selecttopic.SelectTopicMvpView;
import app.tutor.selecttopic.SelectTopicPageListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * An online test's test: the chapter's tests in two pages, all of them and the tutor's own; a tap
 * on one makes the batch test from it.
 */
public class SelectTopicFragment extends BaseFragment implements SelectTopicMvpView {

    /** The pages; getName() is the page's position. */
    public enum FRAGMENT_TYPE {
        /**
         * Positions must match the pager's order, since instantiateItem chooses an adapter by
         * ALL_TOPICS's position.
         */
        ALL_TOPICS(0), TUTOR_TOPICS(1);

        public final int position;

        FRAGMENT_TYPE(int position) {
            this.position = position;
        }

        public int getName() {
            return position;
        }
    }

    @Inject
    public SelectTopicMvpPresenter<SelectTopicMvpView> presenter;

    public ViewPager vp_topics;
    /**
     * This class's own code never changes it; setFragmentType sets it from outside, and
     * currentTopics reads it.
     */
    public FRAGMENT_TYPE fragmentType = FRAGMENT_TYPE.ALL_TOPICS;
    /**
     * Both adapters outlive the pages, so a page created later still shows data loaded earlier.
     */
    public final TopicsAdapter allTopics = new TopicsAdapter();
    public final TopicsAdapter tutorTopics = new TopicsAdapter();

    public static SelectTopicFragment newInstance(int chapterId) {
        SelectTopicFragment fragment = new SelectTopicFragment();
        Bundle args = new Bundle();
        args.putInt("param_chapter_id", chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    public static void setFragmentType(SelectTopicFragment fragment, FRAGMENT_TYPE type) {
        fragment.fragmentType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_topic, container, false);
        vp_topics = root.findViewById(R.id.vp_topics);
        createComponent().injectSelectTopicFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        vp_topics.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at two, one page per FRAGMENT_TYPE.
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                // Every position other than 0 gets the tutor's adapter.
                list.setAdapter(position == FRAGMENT_TYPE.ALL_TOPICS.getName() ? allTopics : tutorTopics);
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // A removed page is simply rebuilt when needed; its data stays in the adapter.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key object, because instantiateItem returns the view it
                // added.
                return view == object;
            }
        });
        vp_topics.addOnPageChangeListener(new SelectTopicPageListener(this));
        view.findViewById(R.id.tv_all_topics).setOnClickListener(v -> vp_topics.setCurrentItem(FRAGMENT_TYPE.ALL_TOPICS.getName()));
        view.findViewById(R.id.tv_my_topics).setOnClickListener(v -> vp_topics.setCurrentItem(FRAGMENT_TYPE.TUTOR_TOPICS.getName()));
        presenter.loadTopics(getArguments().getInt("param_chapter_id"));
    }

    @Override
    public void showTopics(ArrayList<Topic> tutorTopicList, ArrayList<Topic> otherTopicList) {
        // The tutor list is copied so that appending the others leaves the second page's list
        // alone: tutor [A] and others [B, C] give page 0 A, B, C and page 1 A.
        ArrayList<Topic> all = new ArrayList<>(tutorTopicList);
        all.addAll(otherTopicList);
        allTopics.topics = all;
        tutorTopics.topics = tutorTopicList;
        allTopics.notifyDataSetChanged();
        tutorTopics.notifyDataSetChanged();
    }

    /** The topics shown on the current page. */
    public TopicsAdapter currentTopics() {
        // Any type other than ALL_TOPICS maps to the tutor page.
        return fragmentType == FRAGMENT_TYPE.ALL_TOPICS ? allTopics : tutorTopics;
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    public class TopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<Topic> topics = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Topic topic = topics.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(topic.getName());
            // The topic is captured on each bind, so a recycled row's listener is replaced by one
            // for its current topic.
            holder.itemView.setOnClickListener(v -> ((CreateTestActivity) getActivity()).onTopicSelected(topic));
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }
}
