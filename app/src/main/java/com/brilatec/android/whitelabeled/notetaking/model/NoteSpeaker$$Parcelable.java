/*
 * Lets a NoteSpeaker travel in an Android Parcel through Parceler's identity map, so one speaker
 * referenced twice in a single write is sent once and read back as one shared instance.
 * writeToParcel calls write and CREATOR calls read, each with a new IdentityCollection. Both sides
 * handle seven strings in one fixed order: addedTimestamp, image_url, name, company, id, source,
 * localId.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

@SuppressWarnings("unchecked")
public class NoteSpeaker$$Parcelable
        implements Parcelable, ParcelWrapper<NoteSpeaker> {
  /**
   * Each createFromParcel call begins with an empty identity map, so identities from different
   * parcels never mix.
   */
  public static final NoteSpeaker$$Parcelable.Creator<NoteSpeaker$$Parcelable> CREATOR = new NoteSpeaker$$Parcelable.Creator<NoteSpeaker$$Parcelable>() {
    @Override
    public NoteSpeaker$$Parcelable createFromParcel(Parcel parcel) {
      return new NoteSpeaker$$Parcelable( read(parcel, new IdentityCollection()) );
    }

    @Override
    public NoteSpeaker$$Parcelable[] newArray(int size) {
      return new NoteSpeaker$$Parcelable[size];
    }
  };

  public NoteSpeaker noteSpeaker;

  public NoteSpeaker$$Parcelable(NoteSpeaker speaker) {
    noteSpeaker = speaker;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(noteSpeaker, parcel, flags, new IdentityCollection());
  }

  /**
   * An identity of -1 means the speaker is not yet in the map; otherwise only its identity number
   * goes into the parcel, and read turns that number back into the shared object.
   */
  public static void write(NoteSpeaker speaker, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(speaker);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // register the instance and write its new identity
      // Identity equals the instance's index after it is added, such as 0 for the first one
      // registered.
      parcel.writeInt(identityMap.put(speaker));
      // addedTimestamp and localId go through InjectionUtil reflection, with localId taken from
      // the NoteContent superclass. The other five are public fields written directly, so nulls
      // are kept instead of tripping the throwing getters.
      parcel.writeString((String) InjectionUtil.getField(String.class, NoteSpeaker.class, speaker, "addedTimestamp"));
      parcel.writeString(speaker.image_url);
      parcel.writeString(speaker.name);
      parcel.writeString(speaker.company);
      parcel.writeString(speaker.id);
      parcel.writeString(speaker.source);
      parcel.writeString((String) InjectionUtil.getField(String.class, NoteContent.class, speaker, "localId"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NoteSpeaker getParcel() {
    return noteSpeaker;
  }

  public static NoteSpeaker read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (NoteSpeaker)identityMap.get(identity);
    }
    // The speaker takes its reserved slot before its strings are read. If a reserved identity has
    // no object yet, the check above throws ParcelerRuntimeException instead of looping.
    int reservation = identityMap.reserve();
    NoteSpeaker speaker = new NoteSpeaker();
    identityMap.put(reservation, speaker);
    InjectionUtil.setField(NoteSpeaker.class, speaker, "addedTimestamp", parcel.readString());
    speaker.image_url = parcel.readString();
    speaker.name = parcel.readString();
    speaker.company = parcel.readString();
    speaker.id = parcel.readString();
    speaker.source = parcel.readString();
    // This must stay the last read, because write puts localId last; reordering either method
    // misassigns every string after the change.
    InjectionUtil.setField(NoteContent.class, speaker, "localId", parcel.readString());
    // Also stores the speaker under the identity read from the parcel, so later references with
    // that number return this instance.
    identityMap.put(identity, speaker);
    return speaker;
  }
}
