package app.ui.fragments;

import android.Manifest;
import android.content.DialogInterface;

import l0.b.j.a.a;

public class LocationPermissionDialogListener implements DialogInterface.OnClickListener {

  public final InteractiveMapFragment owner;

  public LocationPermissionDialogListener(InteractiveMapFragment owner) {

    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    a.a(owner.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},99);
  }
}
