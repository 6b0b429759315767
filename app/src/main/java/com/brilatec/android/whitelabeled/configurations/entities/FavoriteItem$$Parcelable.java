/*
 * Wraps a FavoriteItem for Android Parcels, using Parceler's IdentityCollection. Each instance is
 * written once, and later references carry only its integer identity. write emits the identity,
 * then image, valueId, name and type. read pulls the values back in that same order into a new
 * FavoriteItem, so the two sequences must stay aligned. CREATOR gives each top-level read its own
 * new identity map.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteItem$$Parcelable
    implements Parcelable, ParcelWrapper<FavoriteItem>
{
        public static final Creator<FavoriteItem$$Parcelable> CREATOR = new Creator<FavoriteItem$$Parcelable>() {

            @Override
            public FavoriteItem$$Parcelable createFromParcel(Parcel parcel)
            {
                return new FavoriteItem$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public FavoriteItem$$Parcelable[] newArray(int size)
            {
                return new FavoriteItem$$Parcelable[size];
            }

        }
        ;
    public FavoriteItem favoriteItem$$0;

    public FavoriteItem$$Parcelable(FavoriteItem favoriteitem)
    {
        favoriteItem$$0 = favoriteitem;
    }

    /**
     * A known identity returns the instance rebuilt earlier. An identity that is still reserved
     * means an instance loop, and it throws ParcelerRuntimeException.
     */
    public static FavoriteItem read(Parcel parcel, IdentityCollection identityMap)
    {
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity))
    {
    	if(identityMap.isReserved(identity))
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    	else
            return (FavoriteItem)identityMap.get(identity);
    } else
    {
    	// Stores the instance under a reservation before reading its fields, then registers it
    	// under the parcel's identity once all four strings are set.
    	int reservation = identityMap.reserve();
        FavoriteItem favoriteitem = new FavoriteItem();
        identityMap.put(reservation, favoriteitem);
        favoriteitem.image = parcel.readString();
        favoriteitem.valueId = parcel.readString();
        favoriteitem.name = parcel.readString();
        favoriteitem.type = parcel.readString();
        identityMap.put(identity, favoriteitem);
        return favoriteitem;
    }
	}

        public static void write(FavoriteItem favoriteitem, Parcel parcel, int flags, IdentityCollection identityMap)
        {
            // -1 marks an instance not yet written with this map. Otherwise only its identity goes
            // out, and read resolves it to the earlier object.
            int identity = identityMap.getKey(favoriteitem);
            if(identity != -1)
            {
                parcel.writeInt(identity);
            } else
            {
                // The identity from put is written first so that read can match it before reading
                // the strings.
                parcel.writeInt(identityMap.put(favoriteitem));
                parcel.writeString(favoriteitem.image);
                parcel.writeString(favoriteitem.valueId);
                parcel.writeString(favoriteitem.name);
                parcel.writeString(favoriteitem.type);
            }
        }

        @Override
        public int describeContents()
        {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public FavoriteItem getParcel()
        {
            return favoriteItem$$0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // Each top-level write uses a new identity map, matching createFromParcel on the
            // reading side.
            write(favoriteItem$$0, parcel, flags, new IdentityCollection());
        }

    }
