package maker.infoforce.xoee.NavigiationDrawer;

/**
 * One chat message under xoeeChatMessage/<myRefer>. The Firebase client writes it through the
 * getters, so the stored keys are message, time, date, whoSend and seen. whoSend is the sender's
 * myRefer, and seen is "false" until the other side has read it.
 */
public class ChatMessages {

    private String message;
    private String time;
    private String date;
    private String whoSend;
    private String seen;

    public ChatMessages() {
    }

    public ChatMessages(String message, String time, String date, String whoSend, String seen) {
        this.message = message;
        this.time = time;
        this.date = date;
        this.whoSend = whoSend;
        this.seen = seen;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getWhoSend() {
        return whoSend;
    }

    public String getSeen() {
        return seen;
    }
}
