/*
 * Drives adding a YouTube video as a resource. fetchYoutubeDetails loads the video's snippet and
 * contentDetails and stores the first item with its duration rewritten by convertIsoDuration;
 * addYoutubeResource then builds a JSON body from that item, the URL, parentFolderId and the
 * selected tags, so it needs the item and setTags first. Each request runs on the io scheduler,
 * reports on the ui scheduler and is held in the shared CompositeDisposable. Failures go to
 * handleApiError with a key that retryApi uses to repeat the call.
 */
package ui.resources.injection.addresource;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.resources.YoutubeItem;
import co.valmera.app.data.model.resources.YoutubeItemModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.constants.ServiceKeys;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class AddResourcePresenterImpl<V extends AddResourceView> extends BasePresenter<V> implements AddResourcePresenter<V> {

    /**
     * Read by buildAddResourceParams for the title, medium thumbnail, live state and converted
     * duration.
     */
    public YoutubeItem youtubeItem;
    public BatchBaseModel batch;
    /**
     * True posts via addFreeResource; false posts to the batch's code via addBatchResource, so
     * batch must then be set.
     */
    public boolean freeResource;
    /**
     * Must be set through setTags before adding or asking for selected tags, since those methods
     * iterate it.
     */
    public ArrayList<NameId> tags;
    /**
     * Sent as parentFolderId; stays 0 unless setParentFolderId is called.
     */
    public int parentFolderId = 0;

    @Inject
    public AddResourcePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchYoutubeDetails(String key) {
        ((AddResourceView) getView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().getYoutubeVideoDetails(key, ServiceKeys.getKeyThree(), "snippet,contentDetails")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((YoutubeItemModel response) -> {
                    // Responses land on the ui scheduler, possibly after the view has detached;
                    // returning early avoids touching a view that is gone.
                    if (!AddResourcePresenterImpl.this.isViewAttached()) {
                        return;
                    }
                    ((AddResourceView) AddResourcePresenterImpl.this.getView()).dismissDialog();
                    // A null or empty list, or a null first entry, means no video matched, so
                    // nothing is stored.
                    if (response.getYoutubeItems() == null || response.getYoutubeItems().size() <= 0 || response.getYoutubeItems().get(0) == null) {
                        ((AddResourceView) AddResourcePresenterImpl.this.getView()).showVideoNotFound();
                        return;
                    }
                    YoutubeItem item = (YoutubeItem) response.getYoutubeItems().get(0);
                    // The duration is converted in place before the item is shown and stored, so
                    // the later add request sends the HH:MM:SS form.
                    item.getContentDetails().setDuration(AddResourcePresenterImpl.this.convertIsoDuration(item.getContentDetails().getDuration()));
                    ((AddResourceView) AddResourcePresenterImpl.this.getView()).showYoutubeItem(item);
                    AddResourcePresenterImpl.this.setYoutubeItem(item);
                }, (Throwable cause) -> {
                    if (!AddResourcePresenterImpl.this.isViewAttached()) {
                        return;
                    }
                    ((AddResourceView) AddResourcePresenterImpl.this.getView()).dismissDialog();
                    // No retry key is given, so retryApi has no branch for this lookup.
                    AddResourcePresenterImpl.this.handleApiError((RetrofitException) cause, null, null);
                }));
    }

    @Override
    public boolean isFreeResource() {
        return freeResource;
    }

    @Override
    public void setFreeResource(boolean freeResource) {
        this.freeResource = freeResource;
    }

    @Override
    public void addYoutubeResource(String url) {
        ((AddResourceView) getView()).showProgressDialog();
        // Both routes send the same body from buildAddResourceParams together with the access
        // token.
        Observable<BaseResponseModel> resourceObs = freeResource ?
                getDataManager().addFreeResource(getDataManager().getAccessToken(), buildAddResourceParams(url)) :
                getDataManager().addBatchResource(getDataManager().getAccessToken(), batch.getBatchCode(), buildAddResourceParams(url));

        getCompositeDisposable().add(resourceObs
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    ((AddResourceView) getView()).dismissDialog();
                    ((AddResourceView) getView()).showResourceAdded();
                    ((AddResourceView) getView()).hideProgressDialog();
                }, throwable -> {
                    if (!isViewAttached()) return;
                    ((AddResourceView) getView()).dismissDialog();
                    // The URL is kept under param_url so retryApi can resend it when the key is
                    // Add_Resource_API.
                    Bundle bundle = new Bundle();
                    bundle.putString("param_url", url);
                    handleApiError(((RetrofitException) throwable), bundle, "Add_Resource_API");
                }));
    }

    @Override
    public YoutubeItem getYoutubeItem() {
        return youtubeItem;
    }

    @Override
    public String formatDuration(String publishedAt) {
        String formattedDuration = "";
        // Needs an attached view for the date pattern; the parsed Date's hour, minute and second
        // are then read as a duration.
        Date date = CommonUtils.parseDate(publishedAt, ((AddResourceView) getView()).getBaseActivity().getString(R.string.time_format_date_chat));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A zero hour or a zero minute is left out, so only the seconds part is always present.
        if (calendar.get(Calendar.HOUR_OF_DAY) != 0) {
            formattedDuration = formattedDuration.concat(CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)))).concat(":");
        }
        if (calendar.get(Calendar.MINUTE) != 0) {
            formattedDuration = formattedDuration.concat(CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.MINUTE)))).concat(":");
        }
        formattedDuration = formattedDuration.concat(CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.SECOND))));

        // A result of just "00" is widened to "00:00".
        return formattedDuration.equals("00") ? "00:00" : formattedDuration;
    }

    @Override
    public void setParentFolderId(int parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public final JsonObject buildAddResourceParams(String url) {
        JsonObject params = new JsonObject();
        params.addProperty("title", youtubeItem.getSnippet().getTitle());
        params.addProperty("url", url);
        params.addProperty("thumbnailUrl", youtubeItem.getSnippet().getThumbnails().getMediumVal().getUrl());
        params.addProperty("key", CommonUtils.extractYoutubeId(url));
        params.addProperty("parentFolderId", parentFolderId);
        // Only the LIVE option maps to youtube-live; any other value becomes youtube-hosted.
        params.addProperty("type", youtubeItem.getSnippet().getLiveBroadcastContent().equals(YoutubeItem.LIVE_VIDEO_OPTIONS.LIVE.getValue()) ? "youtube-live" : "youtube-hosted");
        params.addProperty("duration", youtubeItem.getContentDetails().getDuration());
        JsonArray selectedTags = getSelectedTagIds();
        // With no tag selected, the tags property is omitted rather than sent as an empty array.
        if (selectedTags.size() > 0) {
            params.add("tags", selectedTags);
        }
        return params;
    }

    /**
     * Returns the ids of selected tags in list order; tags 3, 5 and 8 with only 5 and 8 selected
     * give [5,8].
     */
    public final JsonArray getSelectedTagIds() {
        JsonArray array = new JsonArray();
        for (NameId tag : tags) {
            if (tag.isSelected()) {
                array.add(tag.getId());
            }
        }
        return array;
    }

    /**
     * Joins selected names with ", " in list order: selected A and C give "A, C", and none
     * selected gives "".
     */
    @Override
    public String getSelectedTagNames() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            NameId tag = tags.get(i);
            if (tag.isSelected()) {
                if (names.length() == 0) {
                    names.append(tag.getName());
                } else {
                    names.append(", ").append(tag.getName());
                }
            }
        }
        return names.toString();
    }

    // Turns an ISO-8601 duration such as "PT1H2M3S" into "HH:MM:SS".
    public String convertIsoDuration(String duration) {
        // Each part is the text between the previous present unit letter, or the start, and its
        // own letter.
        duration = duration.replace("PT", "");
        int hourEnd = duration.indexOf("H");
        int minuteEnd = duration.indexOf("M");
        int secondsEnd = duration.indexOf("S");
        String hours = null, minutes = null, seconds = null;

        boolean hourExist = duration.contains("H");
        boolean minuteExist = duration.contains("M");
        boolean secondExist = duration.contains("S");

        if (hourExist) {
            hours = CommonUtils.padTwoDigits(duration.substring(0, hourEnd));
        }

        if (minuteExist) {
            // For "PT1H2M3S", the stripped "1H2M3S" has H at 1, M at 3 and S at 5, so hours come
            // from "1" and minutes from "2".
            minutes = CommonUtils.padTwoDigits(hourExist ? duration.substring(hourEnd + 1, minuteEnd) : duration.substring(0, minuteEnd));
        }

        if (secondExist) {
            // Seconds begin after M if present, else after H, else at the start; "PT1H30S" reads
            // "30" after H.
            seconds = CommonUtils.padTwoDigits(hourExist || minuteExist
                    ? minuteExist ? duration.substring(minuteEnd + 1, secondsEnd) : duration.substring(hourEnd + 1, secondsEnd)
                    : duration.substring(0, secondsEnd));
        }
        // Missing units become "00", so "PT45S" yields "00:00:" plus padTwoDigits of "45".
        return (hours == null ? "00" : hours) + ":" + (minutes == null ? "00" : minutes) + ":" + (seconds == null ? "00" : seconds);
    }

    @Override
    public ArrayList<NameId> getTags() {
        return tags;
    }

    @Override
    public void fetchTags() {
        ((AddResourceView) getView()).showProgressDialog();
        // The list goes to the view, not into tags, which only setTags fills.
        getCompositeDisposable().add(getDataManager().getResourceTags(getDataManager().getAccessToken(), AppConstants.STATUS.NO.getValue(), (String) null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    ((AddResourceView) getView()).dismissDialog();
                    ((AddResourceView) getView()).showTags(response.getTagsList().getList());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    ((AddResourceView) getView()).dismissDialog();
                    // Get_Tags_API lets retryApi repeat this fetch.
                    handleApiError((RetrofitException) throwable, null, "Get_Tags_API");
                }));
    }

    @Override
    public void retryApi(Bundle extras, String apiKey) {
        // Keys match those given to handleApiError above; any other key does nothing.
        if (apiKey.equals("Add_Resource_API")) {
            addYoutubeResource(extras.getString("param_url"));
        } else if (apiKey.equals("Get_Tags_API")) {
            fetchTags();
        }
    }

    @Override
    public void setYoutubeItem(YoutubeItem youtubeItem) {
        this.youtubeItem = youtubeItem;
    }

    @Override
    public void setBatch(BatchBaseModel batch) {
        this.batch = batch;
    }

    @Override
    public void setTags(ArrayList<NameId> tags) {
        this.tags = tags;
    }
}
