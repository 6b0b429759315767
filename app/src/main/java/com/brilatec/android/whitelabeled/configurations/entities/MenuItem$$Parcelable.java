/*
 * Wraps a MenuItem for Android Parcels, using Parceler's IdentityCollection. Each instance is
 * written once, and later references carry only its integer identity. write sends the identity,
 * then icon, counter as an int, image, valueId, name and type. read takes them back in the same
 * order, so both sequences must change together. icon and counter are reached through
 * InjectionUtil reflection, and the inherited strings are assigned directly. CREATOR starts every
 * top-level read with a new identity map.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

public class MenuItem$$Parcelable
    implements Parcelable, ParcelWrapper<MenuItem>
{
        public static final Creator<MenuItem$$Parcelable> CREATOR = new Creator<MenuItem$$Parcelable>() {

            @Override
            public MenuItem$$Parcelable createFromParcel(Parcel parcel)
            {
                return new MenuItem$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public MenuItem$$Parcelable[] newArray(int size)
            {
                return new MenuItem$$Parcelable[size];
            }

        }
        ;
    public MenuItem menuItem$$0;

    public MenuItem$$Parcelable(MenuItem menuitem)
    {
        menuItem$$0 = menuitem;
    }

    /**
     * A known identity returns the instance rebuilt earlier. A reserved one signals an instance
     * loop and throws ParcelerRuntimeException.
     */
    public static MenuItem read(Parcel parcel, IdentityCollection identityMap)
    {
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity))
    {
    	if(identityMap.isReserved(identity))
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    	else
            return (MenuItem)identityMap.get(identity);
    } else
    {
	    	// The instance is held under a reservation while its fields are read, and is
	    	// registered under the parcel's identity only after all six values are set.
	    	int reservation = identityMap.reserve();
	        MenuItem menuitem = new MenuItem();
	        identityMap.put(reservation, menuitem);
	        InjectionUtil.setField(MenuItem.class, menuitem, "icon", parcel.readString());
	        // counter arrives as a plain int and is boxed to Integer for the reflective setter. It
	        // must be read second, after icon, because write sends it in that position.
	        InjectionUtil.setField(MenuItem.class, menuitem, "counter", Integer.valueOf(parcel.readInt()));
	        menuitem.image = parcel.readString();
	        menuitem.valueId = parcel.readString();
	        menuitem.name = parcel.readString();
	        menuitem.type = parcel.readString();
	        identityMap.put(identity, menuitem);
	        return menuitem;
    }
	}

        public static void write(MenuItem menuitem, Parcel parcel, int flags, IdentityCollection identityMap)
        {
            // -1 means this map has not yet written the instance. Otherwise only the identity is
            // written.
            int identity = identityMap.getKey(menuitem);
            if(identity != -1)
            {
                parcel.writeInt(identity);
            } else
            {
                parcel.writeInt(identityMap.put(menuitem));
                parcel.writeString((String) InjectionUtil.getField(String.class, MenuItem.class, menuitem, "icon"));
                // counter is fetched reflectively as an Integer and unboxed before being written
                // as an int.
                parcel.writeInt(((Integer) InjectionUtil.getField(Integer.class, MenuItem.class, menuitem, "counter")).intValue());
                parcel.writeString(menuitem.image);
                parcel.writeString(menuitem.valueId);
                parcel.writeString(menuitem.name);
                parcel.writeString(menuitem.type);
            }
        }

        @Override
        public int describeContents()
        {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public MenuItem getParcel()
        {
            return menuItem$$0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // A new identity map per top-level write, matching createFromParcel.
            write(menuItem$$0, parcel, flags, new IdentityCollection());
        }

    }
