/*
 * View contract the topic presenter reports to; showTopics receives the tutor's topics and the
 * other topics as two separate lists.
 */
package app.tutor.selecttopic;

import co.valmera.app.data.model.tests.Topic;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface SelectTopicMvpView extends BaseView {

    void showTopics(ArrayList<Topic> tutorTopics, ArrayList<Topic> otherTopics);
}
