package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import com.brilatec.android.whitelabeled.data.AgendaTrack;

import g.m.e.k;
import g.m.e.n;
import g.m.e.q;
import g.m.e.t;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import q0.r.b.f;
import q0.r.b.i;

/**
 * <p>Full note model contains all server note attributes
 * as well the note content list of supported content elements e.g. text,
 * image, session, speaker</p>
 */
@Keep
public class FullNoteModel {

    /**
     * Holds the parsing and serialising of the content list to and from the JSON array stored for
     * a note.
     */
    public static final NoteContentJsonMapper Companion = new NoteContentJsonMapper(null);
    public String created_at;
    public String event_id;
    public String id;
    public String localId;
    public String offline_created_at;
    public Boolean synced;
    public String title;
    public AgendaTrack track;
    public ArrayList<NoteContent> content;

    final public String getCreated_at() {

        return this.created_at;
    }

    final public void setCreated_at(String created_at) {

        this.created_at = created_at;
    }

    final public String getEvent_id() {

        return this.event_id;
    }

    final public void setEvent_id(String event_id) {

        this.event_id = event_id;
    }

    final public String getId() {

        return this.id;
    }

    final public void setId(String id) {

        this.id = id;
    }

    final public String getLocalId() {

        return this.localId;
    }

    final public void setLocalId(String localId) {

        this.localId = localId;
    }

    final public String getOffline_created_at() {

        return this.offline_created_at;
    }

    final public void setOffline_created_at(String offline_created_at) {

        this.offline_created_at = offline_created_at;
    }

    final public Boolean getSynced() {

        return this.synced;
    }

    final public void setSynced(Boolean synced) {

        this.synced = synced;
    }

    final public String getTitle() {

        return this.title;
    }

    final public void setTitle(String title) {

        this.title = title;
    }

    final public AgendaTrack getTrack() {

        return this.track;
    }

    final public void setTrack(AgendaTrack track) {

        this.track = track;
    }

    final public ArrayList<NoteContent> getContent() {

        return this.content;
    }

    final public void setContent(ArrayList<NoteContent> content) {

        this.content = content;
    }

    public static final ArrayList<NoteContent> mapFromJson(String json) {

        return FullNoteModel.Companion.parseContents(json);
    }

    public static final String mapToJson(List<? extends NoteContent> contents) {

        return FullNoteModel.Companion.serializeContents(contents);
    }

    public static final class NoteContentJsonMapper {

        public NoteContentJsonMapper(f marker) {
        }

        /**
         * Turns a JSON array of typed entries into note contents, in array order. Entries with an
         * unknown type are dropped. A required field that is missing fails the null check and
         * throws.
         */
        public final ArrayList<NoteContent> parseContents(String json) {

            System.out.println((Object) json);
            ArrayList<NoteContent> contents = new ArrayList<>();
            // If the input parses to null, the loop is skipped and an empty list is returned.
            n jsonArray = (n) new k().a(json, (Type) n.class);
            if (jsonArray != null) {
                for (q element : jsonArray) {
                    i.a(element, "content");
                    q typeElement = element.d().a.get("type");
                    i.a(typeElement, "content.asJsonObject.get(\"type\")");
                    String type = typeElement.f();
                    i.a(type, "content.asJsonObject.get(\"type\").asString");
                    NoteContent noteContent;
                    if (i.a((Object) type, (Object) "text")) {
                        NoteText text = new NoteText();
                        // The text is taken from the nested "content" object, not from the entry
                        // itself.
                        q textElement = ((t) element.d().a.get("content")).a.get("text");
                        i.a(textElement, "content.asJsonObject.get\u2026ct(\"content\").get(\"text\")");
                        String textValue = textElement.f();
                        i.a(textValue, "content.asJsonObject.get\u2026nt\").get(\"text\").asString");
                        text.setText(textValue);
                        noteContent = text;
                    } else if (i.a((Object) type, (Object) "image")) {
                        NoteImage image = new NoteImage();
                        noteContent = image;
                        q idElement = ((t) element.d().a.get("content")).a.get("id");
                        i.a(idElement, "content.asJsonObject.get\u2026ject(\"content\").get(\"id\")");
                        String id = idElement.f();
                        i.a(id, "content.asJsonObject.get\u2026tent\").get(\"id\").asString");
                        image.setId(id);
                        q urlElement = ((t) element.d().a.get("content")).a.get("url");
                        i.a(urlElement, "content.asJsonObject.get\u2026ect(\"content\").get(\"url\")");
                        String url = urlElement.f();
                        i.a(url, "content.asJsonObject.get\u2026ent\").get(\"url\").asString");
                        image.setImageUrl(url);
                        // A local path is optional, since an entry may not have one. A missing
                        // value leaves the path null.
                        q localPathElement = ((t) element.d().a.get("content")).a.get("localPath");
                        String localPath = null;
                        if (localPathElement != null) {
                            localPath = localPathElement.f();
                        }
                        image.setImageLocalPath(localPath);
                    } else if (i.a((Object) type, (Object) "session")) {
                        NoteSession session = new NoteSession();
                        noteContent = session;
                        q idElement = ((t) element.d().a.get("content")).a.get("id");
                        i.a(idElement, "content.asJsonObject.get\u2026ject(\"content\").get(\"id\")");
                        String id = idElement.f();
                        i.a(id, "content.asJsonObject.get\u2026tent\").get(\"id\").asString");
                        session.setId(id);
                        q nameElement = ((t) element.d().a.get("content")).a.get("name");
                        i.a(nameElement, "content.asJsonObject.get\u2026ct(\"content\").get(\"name\")");
                        String name = nameElement.f();
                        i.a(name, "content.asJsonObject.get\u2026nt\").get(\"name\").asString");
                        session.setName(name);
                        // The added timestamp is optional and stays null when absent; id and name
                        // are required.
                        q timestampElement = ((t) element.d().a.get("content")).a.get("addedTimestamp");
                        String addedTimestamp = null;
                        if (timestampElement != null) {
                            addedTimestamp = timestampElement.f();
                        }
                        session.setAddedTimestamp(addedTimestamp);
                    } else if (i.a((Object) type, (Object) "speaker")) {
                        NoteSpeaker speaker = new NoteSpeaker();
                        noteContent = speaker;
                        q idElement = ((t) element.d().a.get("content")).a.get("id");
                        i.a(idElement, "content.asJsonObject.get\u2026ject(\"content\").get(\"id\")");
                        String id = idElement.f();
                        i.a(id, "content.asJsonObject.get\u2026tent\").get(\"id\").asString");
                        speaker.setId(id);
                        q nameElement = ((t) element.d().a.get("content")).a.get("name");
                        i.a(nameElement, "content.asJsonObject.get\u2026ct(\"content\").get(\"name\")");
                        String name = nameElement.f();
                        i.a(name, "content.asJsonObject.get\u2026nt\").get(\"name\").asString");
                        speaker.setName(name);
                        // For speakers the company and image url are required as well; only the
                        // timestamp is optional.
                        q companyElement = ((t) element.d().a.get("content")).a.get("company");
                        i.a(companyElement, "content.asJsonObject.get\u2026\"content\").get(\"company\")");
                        String company = companyElement.f();
                        i.a(company, "content.asJsonObject.get\u2026).get(\"company\").asString");
                        speaker.setCompany(company);
                        q imageUrlElement = ((t) element.d().a.get("content")).a.get("image_url");
                        i.a(imageUrlElement, "content.asJsonObject.get\u2026ontent\").get(\"image_url\")");
                        String imageUrl = imageUrlElement.f();
                        i.a(imageUrl, "content.asJsonObject.get\u2026get(\"image_url\").asString");
                        speaker.setImage_url(imageUrl);
                        q timestampElement = ((t) element.d().a.get("content")).a.get("addedTimestamp");
                        String addedTimestamp = null;
                        if (timestampElement != null) {
                            addedTimestamp = timestampElement.f();
                        }
                        speaker.setAddedTimestamp(addedTimestamp);
                    } else {
                        noteContent = null;
                    }

                    if (noteContent != null) {
                        contents.add(noteContent);
                    }
                }
            }
            return contents;
        }

        /**
         * Writes each content as {"type": ..., "content": {...}}, using the same keys the parser
         * reads, so a round trip keeps the fields. A null list gives an empty string, not "[]".
         */
        public final String serializeContents(List<? extends NoteContent> notesContents) {
            if (notesContents != null) {
                n contentsArray = new n();
                Iterator<? extends NoteContent> iterator = notesContents.iterator();

                while(iterator.hasNext()) {
                    NoteContent noteContent = iterator.next();
                    t contentObject = new t();
                    t valueObject = new t();
                    if (noteContent instanceof NoteText) {
                        contentObject.a("type", "text");
                        valueObject.a("text", ((NoteText)noteContent).getText());
                        contentObject.a("content", valueObject);
                    } else if (noteContent instanceof NoteImage) {
                        contentObject.a("type", "image");
                        valueObject.a("id", ((NoteImage)noteContent).getId());
                        valueObject.a("url", ((NoteImage)noteContent).getImageUrl());
                        valueObject.a("localPath", ((NoteImage)noteContent).getImageLocalPath());
                        contentObject.a("content", valueObject);
                    } else if (noteContent instanceof NoteSession) {
                        contentObject.a("type", "session");
                        valueObject.a("id", ((NoteSession)noteContent).getId());
                        valueObject.a("name", ((NoteSession)noteContent).getName());
                        valueObject.a("addedTimestamp", ((NoteSession)noteContent).getAddedTimestamp());
                        contentObject.a("content", valueObject);
                    } else if (noteContent instanceof NoteSpeaker) {
                        contentObject.a("type", "speaker");
                        valueObject.a("id", ((NoteSpeaker)noteContent).getId());
                        valueObject.a("name", ((NoteSpeaker)noteContent).getName());
                        valueObject.a("company", ((NoteSpeaker)noteContent).getCompany());
                        valueObject.a("image_url", ((NoteSpeaker)noteContent).getImage_url());
                        valueObject.a("addedTimestamp", ((NoteSpeaker)noteContent).getAddedTimestamp());
                        contentObject.a("content", valueObject);
                    }

                    // A content of an unknown subclass is still appended, as an object with no
                    // type, which the parser would later fail on.
                    contentsArray.a(contentObject);
                }

                String contentsString = contentsArray.toString();
                i.a(contentsString, "contentsString.toString()");
                return contentsString;
            } else {
                return "";
            }
        }
    }
}
