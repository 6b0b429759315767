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
    public final String socialLink1;
    public final String socialLink2;
    public final String socialLink3;
    public final String imageUrl;
    public final String avatarUrl;
    public final boolean canMessage;
    public final double score;
    public final boolean showOptionsMenu;
    public final boolean selected;

    public AttendeeModel(String id, String name, String title, String company, String about, String userId,
                         String socialLink1, String socialLink2, String socialLink3, String imageUrl,
                         boolean canMessage, double score, boolean showOptionsMenu, boolean selected) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.company = company;
        this.about = about;
        this.userId = userId;
        this.socialLink1 = socialLink1;
        this.socialLink2 = socialLink2;
        this.socialLink3 = socialLink3;
        this.imageUrl = imageUrl;
        this.avatarUrl = imageUrl;
        this.canMessage = canMessage;
        this.score = score;
        this.showOptionsMenu = showOptionsMenu;
        this.selected = selected;
    }
}
