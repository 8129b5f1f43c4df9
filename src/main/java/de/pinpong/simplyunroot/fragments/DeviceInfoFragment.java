/*
 * Inflates a page holding one text view and fills it with build properties and the results of the
 * root, BusyBox, kernel and mount checks, one "label: value" line each. Several of these checks
 * run shell commands through RootUtils.runAsRoot, so building the text waits for those commands on
 * the calling thread.
 */
package de.pinpong.simplyunroot.fragments;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BusyBoxChecker;
import unnamed.KernelChecker;
import unnamed.MountChecker;
import unnamed.R;
import unnamed.RootChecks;
import unnamed.RootUtils;

/**
 * Shows the device's facts that the error report lists.
 */
public class DeviceInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. A null BusyBox version prints as "null". "Kernel is secure" is false
        // for any ro.secure reply other than "1", not only for "0".
        View view = inflater.inflate(R.layout.fragment_device_info, container, false);
        ((TextView) view.findViewById(R.id.device_info)).setText("MODEL: " + Build.MODEL
                + "\nPRODUCT: " + Build.PRODUCT + "\nBRAND: " + Build.BRAND + "\nDEVICE: " + Build.DEVICE
                + "\nMANUFACTURER: " + Build.MANUFACTURER + "\nRELEASE: " + Build.VERSION.RELEASE
                + "\nSuperuser app: " + RootUtils.getSuperuserApp(getActivity())
                + "\nSuperuser binary: " + RootUtils.getSuperuserBinary()
                + "\nBusyBox version: " + BusyBoxChecker.getVersion()
                + "\nKernel is secure: " + KernelChecker.isSecure()
                + "\nTEST-KEYS signed ROM detected: " + RootChecks.hasTestKeys()
                + "\nSystem mount r/w: " + MountChecker.isSystemWritable());
        return view;
    }
}
