/*
 * A serializable question holding a status, text, author, vote state, and timestamps kept as raw
 * strings. Identity depends only on id: equals and hashCode both use it, so questions with equal
 * ids count as one in sets and maps. getCreatedDate parses created_at_timestamp on first use and
 * caches the result in createDate.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.format.ISODateTimeFormat;

@Keep
public class Question implements Serializable {

    public String id;
    public String status;
    public String description;
    public String deleted_at;
    public String created_at_timestamp;
    public UserV2 author;
    public boolean is_voted;
    public int votes_count;

    @Override
    public boolean equals(Object obj) {
        if (this==obj) return true;
        if (!(obj instanceof Question)) return false;
        // Calls equals on the other question's id, so that id must be non-null; objects of other
        // classes are already rejected above.
        return ((Question) obj).id.equals(id);
    }

    /**
     * The hash uses only id, matching equals; id must be non-null here.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public UserV2 getAuthor() { return author; }

    public void setAuthor(UserV2 author) { this.author = author; }

    public String getDeleted_at() { return deleted_at; }

    public void setDeleted_at(String deleted_at) { this.deleted_at = deleted_at; }

    public String getCreated_at_timestamp() { return created_at_timestamp; }

    public boolean is_voted() { return is_voted; }

    public void setIs_voted(boolean is_voted) { this.is_voted = is_voted; }

    public int getVotes_count() { return votes_count; }

    public void setVotes_count(int votesCount) { this.votes_count = votesCount; }

    /**
     * The cache read by getCreatedDate; it stays null until a parse succeeds.
     */
    public Date createDate;

    public Date getCreatedDate(){
        if (createDate == null) {
            // A null or malformed timestamp makes the parser throw. The stack trace is printed and
            // null is returned. Because createDate stays null, the next call tries the parse
            // again.
            try {
                createDate = ISODateTimeFormat.dateTimeParser().parseDateTime(this.created_at_timestamp).toDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return createDate;
    }
}
