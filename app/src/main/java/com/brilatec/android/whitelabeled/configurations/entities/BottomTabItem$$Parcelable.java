/*
 * Wraps a BottomTabItem so it can be written into an Android Parcel and rebuilt from one. An
 * IdentityCollection writes each instance once, and any later reference carries only its integer
 * identity. write emits the identity, then isDefault as an int flag, then icon, image, valueId,
 * name and type. read consumes them in exactly that order, so the two lists must change together.
 * icon and isDefault are reached through InjectionUtil reflection, while the other fields are
 * assigned directly. Every top-level read and write starts with a new identity map.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

public class BottomTabItem$$Parcelable
    implements Parcelable, ParcelWrapper<BottomTabItem>
{
    /**
     * Android calls createFromParcel to rebuild the wrapper, and newArray to get typed arrays.
     */
    public static final Creator<BottomTabItem$$Parcelable> CREATOR = new Creator<BottomTabItem$$Parcelable>() {

        @Override
        public BottomTabItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BottomTabItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BottomTabItem$$Parcelable[] newArray(int size)
        {
            return new BottomTabItem$$Parcelable[size];
        }

    }
;
    public BottomTabItem bottomTabItem$$0;

    public BottomTabItem$$Parcelable(BottomTabItem bottomtabitem)
    {
        bottomTabItem$$0 = bottomtabitem;
    }

    /**
     * An identity already in the map returns the instance rebuilt earlier. An identity still
     * marked reserved means the object is under construction, and it stops with
     * ParcelerRuntimeException.
     */
    public static BottomTabItem read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BottomTabItem)identityMap.get(identity);
        } else
        {
            // The new instance is stored under a reservation before any field is read, and is
            // registered under the parcel's identity only after all six values are set.
            int reservation = identityMap.reserve();
            BottomTabItem bottomtabitem = new BottomTabItem();
            identityMap.put(reservation, bottomtabitem);
            boolean isDefault;
            // isDefault travels as an int, where 1 means true and any other value means false.
            if(parcel.readInt() == 1)
                isDefault = true;
            else
                isDefault = false;
            InjectionUtil.setField(BottomTabItem.class, bottomtabitem, "isDefault", Boolean.valueOf(isDefault));
            InjectionUtil.setField(BottomTabItem.class, bottomtabitem, "icon", parcel.readString());
            bottomtabitem.image = parcel.readString();
            bottomtabitem.valueId = parcel.readString();
            bottomtabitem.name = parcel.readString();
            bottomtabitem.type = parcel.readString();
            identityMap.put(identity, bottomtabitem);
            return bottomtabitem;
        }
    }

    public static void write(BottomTabItem bottomtabitem, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey gives -1 for an instance not yet written with this map. A known instance is
        // written as its identity alone, and read then returns the earlier object.
        int identity = identityMap.getKey(bottomtabitem);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put assigns the identity that is written first, which read matches with its first
            // readInt. The fields that follow must keep the order read expects.
            parcel.writeInt(identityMap.put(bottomtabitem));
            int isDefaultFlag;
            if(((Boolean) InjectionUtil.getField(Boolean.class, BottomTabItem.class, bottomtabitem, "isDefault")).booleanValue())
                isDefaultFlag = 1;
            else
                isDefaultFlag = 0;
            parcel.writeInt(isDefaultFlag);
            parcel.writeString((String) InjectionUtil.getField(String.class, BottomTabItem.class, bottomtabitem, "icon"));
            parcel.writeString(bottomtabitem.image);
            parcel.writeString(bottomtabitem.valueId);
            parcel.writeString(bottomtabitem.name);
            parcel.writeString(bottomtabitem.type);
        }
    }

    @Override
    public int describeContents()
    {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public BottomTabItem getParcel()
    {
        return bottomTabItem$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new identity map for each top-level write matches the new map that createFromParcel
        // uses.
        write(bottomTabItem$$0, parcel, flags, new IdentityCollection());
    }

}
