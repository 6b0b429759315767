/*
 * Rebuilds an AdSettings from a parcel by reading tagged fields until the end offset taken from
 * the header. Each field id is matched to one constructor argument. Any field that is absent keeps
 * the default set before the loop: null, false or 0.
 */
package ads.webview.loader;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation.NetworkUtils;

public final class ConfigParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = NetworkUtils.validateHeader(parcel);
    String stringValue = null;
    boolean thirdFlag = false;
    float floatValue = 0.0f;
    int intValue = 0;
    boolean secondFlag = false;
    boolean firstFlag = false;
    boolean fourthFlag = false;
    while(parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // The field id is the low 16 bits of the header, so any header whose low 16 bits are 4
        // selects the string field.
        switch(0xFFFF & header) {
            case 2:
                firstFlag = NetworkUtils.readBoolean(parcel, header);
                break;
            case 3:
                secondFlag = NetworkUtils.readBoolean(parcel, header);
                break;
            case 4:
                stringValue = NetworkUtils.readString(parcel, header);
                break;
            case 5:
                thirdFlag = NetworkUtils.readBoolean(parcel, header);
                break;
            case 6:
                floatValue = NetworkUtils.readFloat(parcel, header);
                break;
            case 7:
                intValue = NetworkUtils.readInt(parcel, header);
                break;
            case 8:
                fourthFlag = NetworkUtils.readBoolean(parcel, header);
                break;
            default:
                // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
                // still parses.
                NetworkUtils.skipField(parcel, header);
                break;
        }
    }

    // Called once the loop has stopped at or past the end offset.
    NetworkUtils.ensureAtEnd(parcel, end);
    return new AdSettings(firstFlag, secondFlag, stringValue, thirdFlag, floatValue, intValue, fourthFlag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdSettings[size];
  }
}
