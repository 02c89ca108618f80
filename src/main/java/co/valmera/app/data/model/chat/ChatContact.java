/*
 * Holds one chat contact's user id, name, image URL and batch text, with a no-argument constructor
 * and setters so it can be created empty and filled one field at a time.
 */
package co.valmera.app.data.model.chat;

/**
 * A person the user may chat with; batchData names the batches shared with them.
 */
public class ChatContact {

    public int userId;
    public String name;
    public String imageUrl;
    /**
     * A single String rather than a list; any splitting into separate batches happens outside this
     * class.
     */
    public String batchData;

    public ChatContact() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBatchData() {
        return batchData;
    }

    public void setBatchData(String batchData) {
        this.batchData = batchData;
    }
}
