/*
 * Builds the dialogs the app shows about the device and its root state, each from
 * WarningDialog.Builder with resource ids for title, text, image and colors, except the
 * device-info dialog, which hosts a fragment through DialogBuilderHost.Builder. Several factories
 * first test a condition through RootUtils, RootChecks, KernelChecker, PlayStoreUtils or Build and
 * return null when there is nothing to show, so callers must handle null. Button listeners call
 * back into the passed activity or into RootUtils. The static shouldShowRootWarning flag is the
 * only state shared between calls.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import de.pinpong.simplyunroot.MainActivity;
import de.pinpong.simplyunroot.fragments.DeviceInfoFragment;

public class RootWarningFactory {
	/**
	 * Cleared by the first click on the root warning's button, after which createRootNoticeDialog
	 * builds the error-report variant instead. Being static, it lasts for the whole process, not
	 * per activity.
	 */
	public static boolean shouldShowRootWarning = true;

	public static Dialog createFirstRunDialog(final BaseActivity activity) {
		String PREFS_NAME = "FIRST_RUN";
		final SharedPreferences firstrun = activity.getSharedPreferences(
				PREFS_NAME, 0);

		// The preference file and key share one name, and a missing key reads as true, so only the
		// first call ever returns a dialog. The flag is written before returning, so later calls
		// return null even if this dialog is never shown.
		if (firstrun.getBoolean(PREFS_NAME, true)) {
			firstrun.edit().putBoolean(PREFS_NAME, false).apply();
			return new WarningDialog.Builder().setTitle(2131624042)
					.setDescription(2131623985).setImage(2131165304)
					.setBackgroundColor(2131034282).setSecondaryColor(2131034283).build();
		}
		return null;
	}

	public static Dialog createKingUserDialog(Context context) {
		if (RootUtils.isSuPresent()) {
			String suVersion = RootUtils.getSuVersion();

			// A null version counts as not matching, and the match is a case-sensitive substring
			// test. The dialog appears only with su present, this version string, and no kinguser
			// app installed; any other combination falls through to null.
			boolean isKingUserSu = suVersion != null
					&& suVersion.contains("kinguser");

			if (isKingUserSu && !RootUtils.isKingUserInstalled(context)) {
				return new WarningDialog.Builder().setTitle(2131624045)
						.setDescription(2131623988)
						.setImage(2131165305)
						.setBackgroundColor(2131034282)
						.setSecondaryColor(2131034283)
						.build();
			}
		}
		return null;
	}

	public static Dialog createRootNoticeDialog(final MainActivity activity) {
		// With neither a rooted device nor su found, the button sends the user to this app's store
		// page and closes the activity.
		if (!RootChecks.isRooted() && !RootUtils.isSuPresent()) {
			return new WarningDialog.Builder().setTitle(2131624050)
					.setDescription(2131623993)
					.setImage(2131165303).setScrollable(true).setCanGoForward(false)
					.setButtonText(2131623971)
					.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
                            final Uri marketUri = Uri.parse("market://details?id="
                                    + activity.getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);

                            final int FLAG_ACTIVITY_NEW_DOCUMENT;
                            // FLAG_ACTIVITY_NEW_DOCUMENT only exists from Lollipop on, so older
                            // API levels use the older flag in its place.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                FLAG_ACTIVITY_NEW_DOCUMENT = Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                            } else {
                                //noinspection deprecation
                                FLAG_ACTIVITY_NEW_DOCUMENT = Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
                            }

                            // Opens the store page in a new task of its own and keeps it out of
                            // the history stack.
                            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

							// If no market app is installed, we will redirect to browser
							try {
								activity.startActivity(myAppLinkToMarket);
							} catch (ActivityNotFoundException e) {
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri.parse(
										"http://play.google.com/store/apps/details?id="
												+ activity.getPackageName())));
							}

							activity.finish();
						}
					}).setBackgroundColor(2131034282)
					.setSecondaryColor(2131034283).build();
		}

		// Reached when the device is rooted or su is present. On the first pass the button clears
		// the flag and calls retry. If that leads here again with the flag false, the else branch
		// offers an error report instead.
		if (shouldShowRootWarning) {
			return new WarningDialog.Builder().setTitle(2131624051)
					.setDescription(2131623994)
					.setImage(2131165310)
					.setScrollable(true)
					.setCanGoForward(false)
					.setButtonText(2131623972)
					.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							shouldShowRootWarning = false;
							if (activity != null) {
								activity.retry();
							}

						}
					}).setBackgroundColor(2131034197)
					.setSecondaryColor(2131034200).build();
		} else {
			return new WarningDialog.Builder().setTitle(2131624051)
					.setDescription(2131623994)
					.setImage(2131165310)
					.setScrollable(true)
					.setCanGoForward(false)
					.setButtonText(2131623973).setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							RootUtils.sendErrorReport(activity);
						}
					}).setBackgroundColor(2131034197)
					.setSecondaryColor(2131034200).build();
		}
	}

	/**
	 * Returns null unless KernelChecker reports an insecure kernel; the detection is logged first.
	 */
	public static Dialog createInsecureKernelDialog() {
		if (KernelChecker.isInsecure()) {
			Logger.log("insecure kernel detected ");

			return new WarningDialog.Builder().setTitle(2131624044)
					.setDescription(2131623987)
					.setImage(2131165305)
					.setBackgroundColor(2131034282)
					.setSecondaryColor(2131034283)
					.build();
		}
		return null;
	}

	/**
	 * Built unconditionally; the button continues the flow through proceed() on the activity.
	 */
	public static Dialog createActionDialog(final BaseActivity activity) {
		return new WarningDialog.Builder().setTitle(2131624043)
				.setDescription(2131623986).setImage(2131165295)
				.setButtonText(2131623966)
				.setButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						activity.proceed();
					}
				}).setBackgroundColor(2131034282)
				.setSecondaryColor(2131034283).build();
	}

	/**
	 * Built unconditionally; the button reruns the checks through retry(), skipped if the activity
	 * is null.
	 */
	public static Dialog createRetryDialog(final MainActivity activity) {
		return new WarningDialog.Builder().setTitle(2131624054)
				.setDescription(2131623998).setImage(2131165309)
				.setButtonText(2131623974)
				.setButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (activity != null) {
							activity.retry();
						}
					}
				})
				.setBackgroundColor(2131034282)
				.setSecondaryColor(2131034283).build();
	}

	/**
	 * Built unconditionally; the button asks RootUtils to reboot the device.
	 */
	public static Dialog createRootCheckDialog() {
		return new WarningDialog.Builder().setTitle(2131624047)
				.setDescription(2131623990).setImage(2131165306)
				.setButtonText(2131623968)
				.setButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						RootUtils.rebootDevice();
					}
				})
				.setBackgroundColor(2131034282)
				.setSecondaryColor(2131034283).build();
	}

	/**
	 * A new DeviceInfoFragment is created on each call and hosted in a dialog with forward
	 * navigation turned off.
	 */
	public static Dialog createDeviceInfoDialog() {
		DeviceInfoFragment fragment = new DeviceInfoFragment();

		return new DialogBuilderHost.Builder().setFragment(fragment)
				.setBackgroundColor(2131034282).setSecondaryColor(2131034283).setCanGoForward(false)
				.build();
	}

	public static Dialog createRateAppDialog(final BaseActivity activity) {
		// A dialog is built only when PlayStoreUtils reports the app as not up to date; otherwise
		// null.
		if (!PlayStoreUtils.isUpToDate(activity)) {
			return new WarningDialog.Builder().setTitle(2131624046)
					.setDescription(2131623989).setImage(2131165310)
					.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							final String appPackageName = activity
									.getPackageName();
							try {
								// Tries the store app first, then the https store page if no
								// activity handles the market URI; either way the activity then
								// closes.
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse("market://details?id="
														+ appPackageName)));
							} catch (ActivityNotFoundException anfe) {
								activity.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse("https://play.google.com/store/apps/details?id="
														+ appPackageName)));
							}
							activity.finish();
						}
					}).setButtonText(2131623967)
					.setBackgroundColor(2131034197)
					.setSecondaryColor(2131034200)
					.setCanGoBackward(false).build();
		} else {
			return null;
		}
	}

	public static Dialog createSonyDialog() {
		// Exact, case-sensitive match on "Sony" for either the brand or the manufacturer, so a
		// lower-case "sony" yields null.
		if (Build.BRAND.equals("Sony")
				|| Build.MANUFACTURER.equals("Sony")) {
			return new WarningDialog.Builder().setTitle(2131624052)
					.setDescription(2131623996)
					.setImage(2131165307)
					.setBackgroundColor(2131034282)
					.setSecondaryColor(2131034283).build();
		}
		return null;
	}

	public static Dialog createRootedDeviceDialog(final BaseActivity activity) {
		// A device already confirmed rooted gets no dialog. Otherwise, su being present picks the
		// proceed-with-root dialog, and its absence picks one whose button closes the activity.
		if (RootChecks.isRooted()) {
			return null;
		}
		if (RootUtils.isSuPresent()) {
			return new WarningDialog.Builder().setTitle(2131624048)
					.setDescription(2131623991)
					.setImage(2131165310)
					.setButtonText(2131623969)
					.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							activity.proceedWithRoot();
						}
					}).setCanGoForward(true)
					.setBackgroundColor(2131034282)
					.setSecondaryColor(2131034283).build();
		} else {
			return new WarningDialog.Builder().setTitle(2131624049)
					.setDescription(2131623992)
					.setImage(2131165303).setCanGoBackward(false)
					.setButtonText(2131623970)
					.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							activity.finish();
						}
					})
					.setBackgroundColor(2131034282)
					.setSecondaryColor(2131034283).build();
		}
	}

	public static Dialog createTestKeysDialog() {
		// Returns null unless RootChecks reports test-keys; the detection is logged first.
		if (RootChecks.hasTestKeys()) {
			Logger.log("test-keys detected ");

			return new WarningDialog.Builder().setTitle(2131624053)
					.setDescription(2131623997).setImage(2131165308)
					.setBackgroundColor(2131034282)
					.setSecondaryColor(2131034283).build();
		}
		return null;
	}
}
