package co.valmera.app.data.model.chat;

/**
 * A member of a conversation as the server lists it.
 */
public class Participant {

    /**
     * id is the user id, copied into DbParticipant.userId, not its row key.
     */
    public int id;
    public String name;
    public String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
