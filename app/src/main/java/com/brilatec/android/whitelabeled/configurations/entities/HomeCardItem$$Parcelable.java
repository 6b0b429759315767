/*
 * Wraps a HomeCardItem for Android Parcels, using Parceler's IdentityCollection. The first write
 * of an instance assigns it an integer identity, and repeats carry only that identity. After the
 * identity, write sends image, valueId, name and type. read expects the values in that same order,
 * so any change to one list must be mirrored in the other. Each top-level read and write starts
 * with a new identity map.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomeCardItem$$Parcelable
    implements Parcelable, ParcelWrapper<HomeCardItem>
{
        public static final Creator<HomeCardItem$$Parcelable> CREATOR = new Creator<HomeCardItem$$Parcelable>() {

            @Override
            public HomeCardItem$$Parcelable createFromParcel(Parcel parcel)
            {
                return new HomeCardItem$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public HomeCardItem$$Parcelable[] newArray(int size)
            {
                return new HomeCardItem$$Parcelable[size];
            }

        }
        ;
    public HomeCardItem homeCardItem$$0;

    public HomeCardItem$$Parcelable(HomeCardItem homecarditem)
    {
        homeCardItem$$0 = homecarditem;
    }

    /**
     * A previously seen identity returns the instance already built. An identity that is reserved
     * but unfinished is an instance loop and ends in ParcelerRuntimeException.
     */
    public static HomeCardItem read(Parcel parcel, IdentityCollection identityMap)
    {
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity))
    {
    	if(identityMap.isReserved(identity))
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    	else
            return (HomeCardItem)identityMap.get(identity);
    } else
    {
    	// The reservation holds the new instance while its strings are read, and the final put
    	// registers it under the identity taken from the parcel.
    	int reservation = identityMap.reserve();
        HomeCardItem homecarditem = new HomeCardItem();
        identityMap.put(reservation, homecarditem);
        homecarditem.image = parcel.readString();
        homecarditem.valueId = parcel.readString();
        homecarditem.name = parcel.readString();
        homecarditem.type = parcel.readString();
        identityMap.put(identity, homecarditem);
        return homecarditem;
    }
	}

        public static void write(HomeCardItem homecarditem, Parcel parcel, int flags, IdentityCollection identityMap)
        {
            // getKey returns -1 when this map has not yet written the instance. Otherwise the
            // identity alone is written.
            int identity = identityMap.getKey(homecarditem);
            if(identity != -1)
            {
                parcel.writeInt(identity);
            } else
            {
                // The identity assigned by put leads the record, because read consumes it with its
                // first readInt.
                parcel.writeInt(identityMap.put(homecarditem));
                parcel.writeString(homecarditem.image);
                parcel.writeString(homecarditem.valueId);
                parcel.writeString(homecarditem.name);
                parcel.writeString(homecarditem.type);
            }
        }

        @Override
        public int describeContents()
        {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public HomeCardItem getParcel()
        {
            return homeCardItem$$0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // A new map per top-level write matches the new map used by createFromParcel.
            write(homeCardItem$$0, parcel, flags, new IdentityCollection());
        }

    }
