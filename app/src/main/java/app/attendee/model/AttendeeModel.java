/*
 * Immutable value holder for one attendee row: every field is final and set once by the
 * constructor, so a changed row means a new instance.
 */
package app.attendee.model;

/**
 * One attendee as the attendee list and the own-profile screen show it. The three social links
 * are LinkedIn, Facebook and Twitter, in that order; the picture is readable as imageUrl and
 * avatarUrl. showOptionsMenu says whether the row offers messaging and meetings.
 */
public final class AttendeeModel {
    public final String id;
    public final String name;
    public final String title;
    public final String company;
    public final String about;
    public final String userId;
    public final String linkedin;
    public final String facebook;
    public final String twitter;
    public final String imageUrl;
    public final String avatarUrl;
    public final boolean canMessage;
    public final double score;
    public final boolean showOptionsMenu;
    public final boolean selected;

    /**
     * Takes fourteen arguments but fills fifteen fields; many neighbouring parameters are Strings,
     * so swapping two of them still compiles and silently puts values in the wrong fields.
     */
    public AttendeeModel(String id, String name, String title, String company, String about, String userId,
                         String linkedin, String facebook, String twitter, String imageUrl,
                         boolean canMessage, double score, boolean showOptionsMenu, boolean selected) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.company = company;
        this.about = about;
        this.userId = userId;
        this.linkedin = linkedin;
        this.facebook = facebook;
        this.twitter = twitter;
        this.imageUrl = imageUrl;
        // There is no separate avatar argument: avatarUrl always holds the same string as
        // imageUrl, so either field gives the one picture passed in.
        this.avatarUrl = imageUrl;
        this.canMessage = canMessage;
        this.score = score;
        this.showOptionsMenu = showOptionsMenu;
        this.selected = selected;
    }
}
