/*
 * Models a full note and converts its list of contents between Java objects and a JSON array
 * string. Note attributes are plain public fields whose getters and setters pass any value
 * through, null included. The static fromJson and toJson forward to the one NoteContentJsonMapper
 * held in Companion. There, parseContents walks each array entry, picks a NoteText, NoteImage,
 * NoteSession or NoteSpeaker by its type string, and fills it from the nested content object;
 * serializeContents writes each content back under the same type and keys. The mapper keeps no
 * state between calls, so the calls need no particular order.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import com.brilatec.android.whitelabeled.data.AgendaTrack;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
    /**
     * Unlike the request and response models, these fields have no defaults and the setters have
     * no null checks, so any of them, synced and content included, may be null.
     */
    public String created_at;
    public String event_id;
    public String id;
    /**
     * This note-level localId is separate from the localId that each NoteContent generates for
     * itself.
     */
    public String localId;
    public String offline_created_at;
    public Boolean synced;
    public String title;
    public AgendaTrack track;
    /**
     * Nothing in this class fills this list from JSON: a caller must assign the result of fromJson
     * here and pass it to toJson itself.
     */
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

    /**
     * synced is a boxed Boolean, so it may be null as well as true or false, and unboxing it
     * without a check throws.
     */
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

    /**
     * The given list itself is stored, so later changes to that list show up in the note.
     */
    final public void setContent(ArrayList<NoteContent> content) {

        this.content = content;
    }

    /**
     * Each call parses afresh and returns a new list; see parseContents for which entries are
     * kept.
     */
    public static final ArrayList<NoteContent> fromJson(String json) {

        return FullNoteModel.Companion.parseContents(json);
    }

    /**
     * A null list gives an empty string and an empty list gives "[]".
     */
    public static final String toJson(List<? extends NoteContent> contents) {

        return FullNoteModel.Companion.serializeContents(contents);
    }

    public static final class NoteContentJsonMapper {

        /**
         * The marker parameter is ignored; the static Companion is the only instance this class
         * creates.
         */
        public NoteContentJsonMapper(DefaultConstructorMarker marker) {
        }

        /**
         * Turns a JSON array of typed entries into note contents, in array order. Entries with an
         * unknown type are dropped. A required field that is missing fails the null check and
         * throws.
         */
        public final ArrayList<NoteContent> parseContents(String json) {

            // The raw input is written to standard output on every call, before parsing.
            System.out.println(json);
            ArrayList<NoteContent> contents = new ArrayList<>();
            // If the input parses to null, the loop is skipped and an empty list is returned.
            JsonArray jsonArray = (JsonArray) new Gson().fromJson(json, (Type) JsonArray.class);
            if (jsonArray != null) {
                // Entries are visited in array order and added in that order, so the order of
                // contents survives a round trip.
                for (JsonElement element : jsonArray) {
                    Intrinsics.checkExpressionValueIsNotNull(element, "content");
                    // getAsJsonObject throws if an entry is not a JSON object, and a missing type
                    // key gives null, which the next check rejects by throwing.
                    JsonElement typeElement = element.getAsJsonObject().get("type");
                    Intrinsics.checkExpressionValueIsNotNull(typeElement, "content.asJsonObject.get(\"type\")");
                    // A JSON null type throws here; a number or boolean type becomes its string
                    // form, which then matches no branch and is dropped.
                    String type = typeElement.getAsString();
                    Intrinsics.checkExpressionValueIsNotNull(type, "content.asJsonObject.get(\"type\").asString");
                    // Each branch builds a new object, whose constructor draws a new random
                    // localId, because the JSON carries no local id.
                    NoteContent noteContent;
                    // Matching is exact and case-sensitive, so a type of "Text" falls through to
                    // the final branch and the entry is dropped.
                    if (Intrinsics.areEqual(type, "text")) {
                        // Every branch reads the nested content object through a cast, so an entry
                        // whose content key is missing or is not an object throws instead of being
                        // skipped.
                        NoteText text = new NoteText();
                        // The text is taken from the nested "content" object, not from the entry
                        // itself.
                        JsonElement textElement = ((JsonObject) element.getAsJsonObject().get("content")).get("text");
                        Intrinsics.checkExpressionValueIsNotNull(textElement, "content.asJsonObject.get\u2026ct(\"content\").get(\"text\")");
                        // getAsString throws on a JSON null, so
                        // {"type":"text","content":{"text":null}} fails here rather than giving a
                        // null text.
                        String textValue = textElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(textValue, "content.asJsonObject.get\u2026nt\").get(\"text\").asString");
                        text.setText(textValue);
                        noteContent = text;
                    } else if (Intrinsics.areEqual(type, "image")) {
                        NoteImage image = new NoteImage();
                        noteContent = image;
                        JsonElement idElement = ((JsonObject) element.getAsJsonObject().get("content")).get("id");
                        Intrinsics.checkExpressionValueIsNotNull(idElement, "content.asJsonObject.get\u2026ject(\"content\").get(\"id\")");
                        String id = idElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(id, "content.asJsonObject.get\u2026tent\").get(\"id\").asString");
                        image.setId(id);
                        JsonElement urlElement = ((JsonObject) element.getAsJsonObject().get("content")).get("url");
                        Intrinsics.checkExpressionValueIsNotNull(urlElement, "content.asJsonObject.get\u2026ect(\"content\").get(\"url\")");
                        String url = urlElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(url, "content.asJsonObject.get\u2026ent\").get(\"url\").asString");
                        image.setImageUrl(url);
                        // A local path is optional, since an entry may not have one. A missing
                        // value leaves the path null.
                        JsonElement localPathElement = ((JsonObject) element.getAsJsonObject().get("content")).get("localPath");
                        String localPath = null;
                        // A missing key and an explicit JSON null both lead to a null path,
                        // replacing the empty string that the NoteImage constructor set.
                        if (localPathElement != null && !localPathElement.isJsonNull()) {
                            localPath = localPathElement.getAsString();
                        }
                        image.setImageLocalPath(localPath);
                    } else if (Intrinsics.areEqual(type, "session")) {
                        NoteSession session = new NoteSession();
                        noteContent = session;
                        JsonElement idElement = ((JsonObject) element.getAsJsonObject().get("content")).get("id");
                        Intrinsics.checkExpressionValueIsNotNull(idElement, "content.asJsonObject.get\u2026ject(\"content\").get(\"id\")");
                        String id = idElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(id, "content.asJsonObject.get\u2026tent\").get(\"id\").asString");
                        session.setId(id);
                        JsonElement nameElement = ((JsonObject) element.getAsJsonObject().get("content")).get("name");
                        Intrinsics.checkExpressionValueIsNotNull(nameElement, "content.asJsonObject.get\u2026ct(\"content\").get(\"name\")");
                        String name = nameElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(name, "content.asJsonObject.get\u2026nt\").get(\"name\").asString");
                        session.setName(name);
                        // The added timestamp is optional and stays null when absent; id and name
                        // are required.
                        JsonElement timestampElement = ((JsonObject) element.getAsJsonObject().get("content")).get("addedTimestamp");
                        String addedTimestamp = null;
                        if (timestampElement != null && !timestampElement.isJsonNull()) {
                            addedTimestamp = timestampElement.getAsString();
                        }
                        session.setAddedTimestamp(addedTimestamp);
                    } else if (Intrinsics.areEqual(type, "speaker")) {
                        NoteSpeaker speaker = new NoteSpeaker();
                        noteContent = speaker;
                        JsonElement idElement = ((JsonObject) element.getAsJsonObject().get("content")).get("id");
                        Intrinsics.checkExpressionValueIsNotNull(idElement, "content.asJsonObject.get\u2026ject(\"content\").get(\"id\")");
                        String id = idElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(id, "content.asJsonObject.get\u2026tent\").get(\"id\").asString");
                        speaker.setId(id);
                        JsonElement nameElement = ((JsonObject) element.getAsJsonObject().get("content")).get("name");
                        Intrinsics.checkExpressionValueIsNotNull(nameElement, "content.asJsonObject.get\u2026ct(\"content\").get(\"name\")");
                        String name = nameElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(name, "content.asJsonObject.get\u2026nt\").get(\"name\").asString");
                        speaker.setName(name);
                        // For speakers the company and image url are required as well; only the
                        // timestamp is optional.
                        JsonElement companyElement = ((JsonObject) element.getAsJsonObject().get("content")).get("company");
                        Intrinsics.checkExpressionValueIsNotNull(companyElement, "content.asJsonObject.get\u2026\"content\").get(\"company\")");
                        String company = companyElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(company, "content.asJsonObject.get\u2026).get(\"company\").asString");
                        speaker.setCompany(company);
                        // Speakers use the key image_url while images use url; serializeContents
                        // writes the same two keys, so both sides must change together.
                        JsonElement imageUrlElement = ((JsonObject) element.getAsJsonObject().get("content")).get("image_url");
                        Intrinsics.checkExpressionValueIsNotNull(imageUrlElement, "content.asJsonObject.get\u2026ontent\").get(\"image_url\")");
                        String imageUrl = imageUrlElement.getAsString();
                        Intrinsics.checkExpressionValueIsNotNull(imageUrl, "content.asJsonObject.get\u2026get(\"image_url\").asString");
                        speaker.setImage_url(imageUrl);
                        JsonElement timestampElement = ((JsonObject) element.getAsJsonObject().get("content")).get("addedTimestamp");
                        String addedTimestamp = null;
                        if (timestampElement != null && !timestampElement.isJsonNull()) {
                            addedTimestamp = timestampElement.getAsString();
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
            // The result is a new ArrayList, so the caller may add to it or remove from it freely.
            return contents;
        }

        /**
         * Writes each content as {"type": ..., "content": {...}}, using the same keys the parser
         * reads, so a round trip keeps the fields. A null list gives an empty string, not "[]".
         */
        public final String serializeContents(List<? extends NoteContent> notesContents) {
            // For example, a list with one NoteText holding hi gives
            // [{"type":"text","content":{"text":"hi"}}].
            if (notesContents != null) {
                JsonArray contentsArray = new JsonArray();
                Iterator<? extends NoteContent> iterator = notesContents.iterator();

                while(iterator.hasNext()) {
                    // localId is not written, so parsing the output gives contents with new local
                    // ids, not the ones serialised.
                    NoteContent noteContent = iterator.next();
                    // A new pair of objects is made for each content, so no two entries share a
                    // nested object.
                    JsonObject contentObject = new JsonObject();
                    JsonObject valueObject = new JsonObject();
                    // addProperty turns a null value into JSON null, and toString writes it out
                    // as, for example, "localPath":null; on reading, the parser accepts null only
                    // for localPath and addedTimestamp.
                    if (noteContent instanceof NoteText) {
                        contentObject.addProperty("type", "text");
                        valueObject.addProperty("text", ((NoteText)noteContent).getText());
                        contentObject.add("content", valueObject);
                    } else if (noteContent instanceof NoteImage) {
                        contentObject.addProperty("type", "image");
                        valueObject.addProperty("id", ((NoteImage)noteContent).getId());
                        valueObject.addProperty("url", ((NoteImage)noteContent).getImageUrl());
                        // A null local path is written as null and is read back as null, so it
                        // survives a round trip.
                        valueObject.addProperty("localPath", ((NoteImage)noteContent).getImageLocalPath());
                        contentObject.add("content", valueObject);
                    } else if (noteContent instanceof NoteSession) {
                        contentObject.addProperty("type", "session");
                        valueObject.addProperty("id", ((NoteSession)noteContent).getId());
                        valueObject.addProperty("name", ((NoteSession)noteContent).getName());
                        valueObject.addProperty("addedTimestamp", ((NoteSession)noteContent).getAddedTimestamp());
                        contentObject.add("content", valueObject);
                    } else if (noteContent instanceof NoteSpeaker) {
                        contentObject.addProperty("type", "speaker");
                        valueObject.addProperty("id", ((NoteSpeaker)noteContent).getId());
                        valueObject.addProperty("name", ((NoteSpeaker)noteContent).getName());
                        valueObject.addProperty("company", ((NoteSpeaker)noteContent).getCompany());
                        valueObject.addProperty("image_url", ((NoteSpeaker)noteContent).getImage_url());
                        valueObject.addProperty("addedTimestamp", ((NoteSpeaker)noteContent).getAddedTimestamp());
                        contentObject.add("content", valueObject);
                    }

                    // A content of an unknown subclass is still appended, as an object with no
                    // type, which the parser would later fail on.
                    contentsArray.add(contentObject);
                }

                // JsonArray.toString writes compact JSON with no indentation.
                String contentsString = contentsArray.toString();
                Intrinsics.checkExpressionValueIsNotNull(contentsString, "contentsString.toString()");
                return contentsString;
            } else {
                return "";
            }
        }
    }
}
