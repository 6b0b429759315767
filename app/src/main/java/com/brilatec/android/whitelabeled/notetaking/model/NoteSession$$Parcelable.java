/*
 * Lets a NoteSession travel in an Android Parcel through Parceler's identity map: an instance seen
 * twice in one write is sent once and read back as one shared object. writeToParcel calls write
 * and CREATOR calls read, and each starts with a fresh IdentityCollection. write and read must
 * handle the same five strings in the same order: addedTimestamp, name, id, source, localId.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

@SuppressWarnings("unchecked")
public class NoteSession$$Parcelable
        implements Parcelable, ParcelWrapper<NoteSession> {
  /**
   * Android calls this to rebuild the wrapper, and each call starts with an empty identity map, so
   * shared references are resolved only within one parcel.
   */
  public static final NoteSession$$Parcelable.Creator<NoteSession$$Parcelable> CREATOR = new NoteSession$$Parcelable.Creator<NoteSession$$Parcelable>() {
    @Override
    public NoteSession$$Parcelable createFromParcel(Parcel parcel) {
      return new NoteSession$$Parcelable( read(parcel, new IdentityCollection()) );
    }

    @Override
    public NoteSession$$Parcelable[] newArray(int size) {
      return new NoteSession$$Parcelable[size];
    }
  };

  public NoteSession noteSession;

  public NoteSession$$Parcelable(NoteSession session) {
    noteSession = session;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(noteSession, parcel, flags, new IdentityCollection());
  }

  /**
   * getKey gives -1 for an instance not yet in the map. A known instance is written as its
   * identity alone, and read then returns the object it already built.
   */
  public static void write(NoteSession session, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(session);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // register the instance and write its new identity
      // The new identity is the instance's index in the list, so it matches the position read back
      // in order on the other side.
      parcel.writeInt(identityMap.put(session));
      // addedTimestamp and localId are read reflectively through InjectionUtil, with localId
      // looked up as a field declared on NoteContent. Null fields are written as null, without the
      // getters that would throw.
      parcel.writeString((String) InjectionUtil.getField(String.class, NoteSession.class, session, "addedTimestamp"));
      parcel.writeString(session.name);
      parcel.writeString(session.id);
      parcel.writeString(session.source);
      parcel.writeString((String) InjectionUtil.getField(String.class, NoteContent.class, session, "localId"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NoteSession getParcel() {
    return noteSession;
  }

  public static NoteSession read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (NoteSession)identityMap.get(identity);
    }
    // The new object replaces its reservation before any field is read, so a back-reference met
    // while reading its fields finds the object. An entry that is still only reserved stops the
    // read with ParcelerRuntimeException.
    int reservation = identityMap.reserve();
    NoteSession session = new NoteSession();
    identityMap.put(reservation, session);
    InjectionUtil.setField(NoteSession.class, session, "addedTimestamp", parcel.readString());
    session.name = parcel.readString();
    session.id = parcel.readString();
    session.source = parcel.readString();
    // Reads must follow the order write used; moving one line on either side shifts every later
    // string into the wrong field.
    InjectionUtil.setField(NoteContent.class, session, "localId", parcel.readString());

    // The session is also stored under the identity taken from the parcel, so later entries
    // carrying that number resolve to this same object.
    identityMap.put(identity, session);
    return session;
  }
}
