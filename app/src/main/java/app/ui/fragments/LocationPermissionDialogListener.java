/*
 * OK handler for the location rationale dialog shown by InteractiveMapFragment. It requests fine
 * location through the fragment with request code 99, so the answer reaches that fragment's
 * onRequestPermissionsResult.
 */
package app.ui.fragments;

import android.Manifest;
import android.content.DialogInterface;

import android.support.v4.app.ActivityCompat;

public class LocationPermissionDialogListener implements DialogInterface.OnClickListener {

  public final InteractiveMapFragment owner;

  public LocationPermissionDialogListener(InteractiveMapFragment owner) {

    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    owner.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
  }
}
