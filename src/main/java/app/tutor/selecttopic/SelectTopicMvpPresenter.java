/*
 * Presenter contract for topic selection; loadTopics requests the topics of the chapter with the
 * given id.
 */
package app.tutor.selecttopic;

import app.home.ui.MvpView;

public interface SelectTopicMvpPresenter<V extends SelectTopicMvpView> extends MvpView<V> {

    void loadTopics(int chapterId);
}
