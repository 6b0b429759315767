/*
 * Turns an RSS XML string into a list of Article objects with a pull parser and publishes that
 * list to observers. The start of each item opens an article in current, and child tags found
 * inside it fill that article's fields. The item's end tag appends the article to items and starts
 * a fresh one. The list and the hasImage flag live on the instance, so repeated parse calls keep
 * adding to the same list. After the document ends, observers get the whole list through
 * notifyObservers.
 */
package app.rss;

import com.brilatec.android.whitelabeled.rssparser.Article;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class RssParser extends Observable {

    public Article current;
    public ArrayList<Article> items;
    public boolean hasImage = false;

    public RssParser(){
        items = new ArrayList<>();
        current = new Article();
    }

    /**
     * Any parse error is thrown on to the caller, and observers are not notified.
     */
    public void parse(String xml) {

        final String ITEM = "item";
        final String TITLE = "title";
        final String LINK = "link";
        final String PUB_DATE = "pubDate";
        final String DESCRIPTION = "description";
        final String CONTENT_ENCODED = "content:encoded";
        final String IMAGE = "media:thumbnail";
        final String CREATOR = "dc:creator";
        boolean insideItem = false;

        try{
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace processing is off, so getName returns prefixed names such as
            // content:encoded or media:thumbnail whole, which is what the constants compare
            // against.
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT){
                if (eventType == XmlPullParser.START_TAG){
                    if (parser.getName().equalsIgnoreCase(ITEM)) {
                        insideItem = true;
                    }
                    else if (parser.getName().equalsIgnoreCase(TITLE)) {
                        // Tags met outside an item, such as a channel title, are ignored.
                        if (insideItem){
                            String title = parser.nextText();  // title found
                            current.setTitle(title);
                        }
                    }
                    else if(parser.getName().equalsIgnoreCase(LINK)){
                        if (insideItem){
                            String link = parser.nextText();  //  link found
                            current.setLink(link);
                        }
                    }
                    else if(parser.getName().equalsIgnoreCase(CREATOR)){
                        if (insideItem){
                            String author = parser.nextText();  //  author found
                            current.setAuthor(author);
                        }
                    }
                    else if(parser.getName().equalsIgnoreCase(IMAGE)){
                        if (insideItem){
                            // The thumbnail URL comes from the element's url attribute, not from
                            // its text.
                            String image = parser.getAttributeValue(null, "url");  // image found
                            current.setImage(image);
                            hasImage = true;
                        }
                    }
                    else if(parser.getName().equalsIgnoreCase(CONTENT_ENCODED)){
                        if (insideItem){
                            String content = parser.nextText();  // content found
                            Element doc = Jsoup.parse(content, "");
                            // A content image is used only while no media:thumbnail has been seen.
                            // hasImage is never reset, so once any item has had a thumbnail, later
                            // items skip this step.
                            if(!hasImage) {
                                try {
                                    // first <img> of the content becomes the article image
                                    Elements images = doc.select("img");
                                    // With no img tag, first() returns null, and the resulting
                                    // NullPointerException is caught below to set the image to
                                    // null.
                                    String galleryImage = images.first().attr("abs:src");
                                    current.setImage(galleryImage);
                                }catch( NullPointerException e ) {
                                    current.setImage(null);
                                }
                            }
                            current.setContent(content);
                        }
                    }
                    else if(parser.getName().equalsIgnoreCase(DESCRIPTION)){
                        if (insideItem){
                            String description = parser.nextText();  // description found
                            current.setDescription(description);
                        }
                    }
                    else if(parser.getName().equalsIgnoreCase(PUB_DATE)){
                        // Unlike the other fields, pubDate is read whether or not an item is open,
                        // so a channel-level pubDate is stored on the article being built next. An
                        // unparseable date throws from the Date constructor and ends the whole
                        // parse through the catch below.
                        Date pubDate = new Date(parser.nextText());
                        current.setPubDate(pubDate);
                    }
                }
                else if(eventType == XmlPullParser.END_TAG && parser.getName().equalsIgnoreCase(ITEM)){
                    // Adding current and then replacing it keeps each list entry a distinct
                    // object.
                    items.add(current);
                    current = new Article();
                    insideItem = false;
                }
                eventType = parser.next();
            }
            // setChanged is required, since Observable.notifyObservers does nothing unless the
            // changed flag is set.
            setChanged();
            notifyObservers(items);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
