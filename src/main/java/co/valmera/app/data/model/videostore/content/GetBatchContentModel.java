package co.valmera.app.data.model.videostore.content;

import java.util.ArrayList;

/** A page of a folder's content (GET v2/course/content/get). */
public class GetBatchContentModel {
    public BatchContentModel batchContentModel;

    public static class BatchContentModel {
        /**
         * Null when the answer has no contentList.
         */
        public ArrayList<ContentBaseModel> contentList;
    }
}
