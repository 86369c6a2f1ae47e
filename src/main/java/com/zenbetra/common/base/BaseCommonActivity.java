/*
 * Base activity that ties screens to the default EventBus, runtime permissions, id-based managed
 * dialogs and a delayed-task handler. onCreate registers on the bus and may call the subclass's
 * initAppData from cache state. Posted DefaultEvents reach onDefaultEvent on the main thread and
 * fan out to handleEvent, the time-error dialog and onOtherEvent. Permission requests use code 700
 * through EasyPermissions, whose callbacks either call the onPermissionGranted/onPermissionDenied
 * hooks or show a settings dialog. The flags set by that dialog make onResume ask again after the
 * user returns.
 */
package com.zenbetra.common.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.R;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.dialog.LoadingDialog;
import com.zenbetra.common.utils.AppUtil;
import com.zenbetra.common.utils.DefaultEvent;
import com.zenbetra.common.utils.NotificationUtil;
import com.zenbetra.common.utils.PermissionUtil;
import com.zenbetra.common.utils.WeakHandler;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseCommonActivity extends
		RxAppCompatActivity implements EasyPermissions.PermissionCallbacks {

	/**
	 * Ids for showDialog/removeDialog, matched in onCreateDialog and onPrepareDialog; the seven
	 * values are consecutive and distinct, so a new id must not reuse one of them.
	 */
	public static final int DIALOG_PERMISSION_SETTINGS = 0x3E9;
	public static final int DIALOG_LOADING = 0x3EA;
	public static final int DIALOG_PROGRESS = 0x3EB;
	public static final int DIALOG_NOTIFY = 0x3EC;
	public static final int DIALOG_UNKNOWN_APP = 0x3ED;
	public static final int DIALOG_INSTALL_ERROR = 0x3EE;
	/**
	 * Private because it is shown only through showTimeErrorDialog, which event code 2457
	 * triggers.
	 */
	private static final int DIALOG_TIME_ERROR = 0x3EF;

	/**
	 * All three must be granted for hasRequiredPermissions to be true and for
	 * requiredInitPermissions to reach onPermissionGranted; the same array is passed to every
	 * request.
	 */
	private static final String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

	/**
	 * Created lazily by getHandler, so an activity that never posts a delayed task allocates none.
	 */
	private WeakHandler handler;

	/**
	 * Set when the user leaves for the app's settings page from the permission dialog; while true,
	 * each onResume re-runs the permission check.
	 */
	private boolean initPermissionRequested = false;
	/**
	 * True while the permission settings dialog is up, which stops onResume from starting another
	 * request over it.
	 */
	private boolean showingPermissionDialog = false;

	/**
	 * Removes every non-null fragment held by the support manager in one transaction;
	 * commitAllowingStateLoss lets this run even after state was saved, at the cost of the change
	 * not being restored.
	 */
	protected void dismissFragments() {
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fs = fm.getFragments();
		if (fs != null && fs.size() > 0) {
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : fs) {
				if (f != null) {
					ft.remove(f);
				}
			}
			ft.commitAllowingStateLoss();
		}
	}

	final WeakHandler getHandler() {
		if (handler == null) handler = new WeakHandler();
		return handler;
	}

	/**
	 * A null token asks the handler to drop all pending callbacks and messages, so tasks from
	 * postDelayedTask are not left to run after onDestroy.
	 */
	final void releaseHandler() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EventBus requires at least one @Subscribe method on the registered object;
		// onDefaultEvent supplies it, so subclasses need not declare their own.
		EventBus.getDefault().register(this);
		// Runs inside super.onCreate, so initAppData can run before a subclass's own onCreate
		// body, such as its setContentView.
		initIfCacheReady();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks only after a visit to the settings page and while no permission dialog is
		// showing; a full grant then reaches onPermissionGranted, otherwise a new request is made.
		if (this.initPermissionRequested && !this.showingPermissionDialog)
			requiredInitPermissions();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before teardown so no bus event reaches the activity while it is being
		// destroyed.
		EventBus.getDefault().unregister(this);
		AppUtil.fixInputMethodManagerLeak(this);
		releaseHandler();
		super.onDestroy();
	}

	public void showNotifyDialog() {
		// Shows only when notifications are off and the user has not pressed this dialog's
		// negative button before, which stores the ignored flag.
		if (!NotificationUtil.isNotificationEnabled(this)) {
			if (!CacheManager.getInstance().isNotificationDialogIgnored()) {
				showDialog(DIALOG_NOTIFY);
			}
		}
	}

	private void initIfCacheReady() {
		// initAppData runs only when the cache reports a logged-in user whose data is marked
		// expired; otherwise onCreate does no data init.
		if (CacheManager.getInstance().isLoggedIn() && CacheManager.getInstance().isUserExpired()) {
			initAppData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDefaultEvent(DefaultEvent defaultEvent) {
		// Code 4096 goes to the subclass and 2457 shows the time-error dialog; every event,
		// including those two, then also reaches onOtherEvent.
		if (defaultEvent.code == 4096) {
			handleEvent(defaultEvent);
		} else if (defaultEvent.code == 2457) {
			showTimeErrorDialog();
		}
		onOtherEvent(defaultEvent);
	}

	protected void showTimeErrorDialog() {
		showDialog(DIALOG_TIME_ERROR);
	}

	protected abstract void handleEvent(DefaultEvent defaultEvent);

	/**
	 * Empty by default; override to react to any posted DefaultEvent.
	 */
	protected void onOtherEvent(DefaultEvent defaultEvent) {
	}

	protected abstract void initAppData();

	protected void onPermissionGranted() {
	}

	protected void onPermissionDenied() {
	}

	public void showUnknownAppDialog() {
		showDialog(DIALOG_UNKNOWN_APP);
	}

	public void showInstallErrorDialog() {
		showDialog(DIALOG_INSTALL_ERROR);
	}

	public void showProgressMessage(String msg) {
		showProgressDialog(msg, true);
	}

	/**
	 * Packs the message and the cancelable flag under the keys that onPrepareDialog reads back;
	 * the keys here and there must stay identical.
	 */
	public void showProgressDialog(String msg, boolean cancelable) {
		Bundle bundle = new Bundle();
		bundle.putString("BUNDLE_STR_KEY", msg);
		bundle.putBoolean("BUNDLE_STR_NEW_KEY", cancelable);
		showDialog(DIALOG_PROGRESS, bundle);
	}

	public void dismissProgressDialog() {
		// removeDialog drops the cached instance, so the next showProgressDialog builds a fresh
		// one through onCreateDialog.
		removeDialog(DIALOG_PROGRESS);
	}

	public boolean hasRequiredPermissions() {
		return EasyPermissions.hasPermissions(this, requiredPermissions);
	}

	/**
	 * Runs on the lazily created handler; pending tasks are cleared in onDestroy.
	 */
	public void postDelayedTask(Runnable runnable, long delay) {
		getHandler().postDelayed(runnable, delay);
	}

	/**
	 * EasyPermissions calls this method again once every permission of request 700 is granted, and
	 * it then reaches onPermissionGranted.
	 */
	@AfterPermissionGranted(700)
	public void requiredInitPermissions() {
		// If all three are already held, the hook runs at once; otherwise the system prompt is
		// shown with the init rationale text under request code 700, the code the callbacks below
		// filter on.
		if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
			onPermissionGranted();
		} else {
			EasyPermissions.requestPermissions(this,
					getString(R.string.common_granted_init), 700, requiredPermissions);
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Only request 700 from requiredInitPermissions is handled. For example, granting 1 of 3
		// makes perms.size() 1, not 3, so the settings dialog shows when the check below passes.
		if (requestCode == 700) {
			// A granted permission shows no rationale, so it counts here as permanently denied.
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
				// When all are granted, requiredInitPermissions (@AfterPermissionGranted(700)) carries on.
				if (perms.size() != requiredPermissions.length) {
					showDialog(DIALOG_PERMISSION_SETTINGS);
				}
			} else {
				onPermissionDenied();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the raw result to EasyPermissions, which splits it into onPermissionsGranted and
		// onPermissionsDenied and reruns the @AfterPermissionGranted method.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		if (requestCode == 700) {
			// A permanently denied permission can only be changed on the settings page, so a
			// non-empty list shows the settings dialog; an empty list goes to onPermissionGranted,
			// and a plain denial goes to onPermissionDenied.
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
				if (perms.size() == 0) {
					onPermissionGranted();
				} else {
					showDialog(DIALOG_PERMISSION_SETTINGS);
				}
			} else {
				onPermissionDenied();
			}
		}
	}

	public void openActivity(Class<?> clazz) {
		openActivityWithBundle(clazz, null);
	}

	/**
	 * A null bundle starts the target with no extras.
	 */
	public void openActivityWithBundle(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void openActivityForResult(Class<?> clazz, int requestCode) {
		openActivityForResultWithBundle(clazz, null, requestCode);
	}

	public void openActivityForResultWithBundle(Class<?> clazz, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The result comes back to this activity's onActivityResult with the given requestCode.
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		MaterialDialog.Builder builder;
		if (id == DIALOG_PERMISSION_SETTINGS) {
			builder = new MaterialDialog.Builder(this)
					.title(getString(R.string.common_granted_title))
					.content(getString(R.string.common_granted_init))
					.negativeColor(Color.GRAY)
					.cancelable(false)
					.contentColor(getResources().getColor(R.color.common_dialog_content))
					.negativeColor(getResources().getColor(R.color.common_dialog_cancle))
					.positiveColor(getResources().getColor(R.color.common_dialog_positive))
					.positiveText("去设置")
					.negativeText("取消");
			// Built before sizing because the button and content views exist only on the built
			// dialog; this dialog's button callbacks are attached in onPrepareDialog.
			dialog = builder.build();
			((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).setTextSize(16);
			((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE).setTextSize(16);
			((MaterialDialog) dialog).getContentView().setTextSize(18);
		} else if (id == DIALOG_LOADING) {
			// Its cancelable state is set in onPrepareDialog from the optional bundle.
			dialog = new LoadingDialog(this);
		} else if (id == DIALOG_PROGRESS) {
			// Indeterminate progress with no content yet; the message and the cancelable flag come
			// from the bundle in onPrepareDialog.
			builder = new MaterialDialog.Builder(this)
					.widgetColor(getResources().getColor(R.color.common_color_406aff))
					.progress(true, 0)
					.cancelable(true);
			dialog = builder.build();
		} else if (id == DIALOG_UNKNOWN_APP) {
			builder = new MaterialDialog.Builder(this)
					.cancelable(false)
					.title(R.string.common_unknown_app_title)
					.content(R.string.common_unknown_app_message)
					.contentColor(getResources().getColor(R.color.common_dialog_content))
					.negativeColor(getResources().getColor(R.color.common_dialog_cancle))
					.positiveColor(getResources().getColor(R.color.common_dialog_positive))
					.positiveText(R.string.common_dialog_notify_positive)
					.negativeText(R.string.common_dialog_negative)
					.onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
						}
					})
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
							// Opens the system page for allowing installs from unknown sources.
							Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
			dialog = builder.build();
			((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).setTextSize(16);
			((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE).setTextSize(16);
			((MaterialDialog) dialog).getContentView().setTextSize(18);
		} else if (id == DIALOG_INSTALL_ERROR) {
			builder = new MaterialDialog.Builder(this)
					.cancelable(false)
					.title(R.string.common_install_error_title)
					.content(R.string.common_install_error_message)
					.contentColor(getResources().getColor(R.color.common_dialog_content))
					.negativeColor(getResources().getColor(R.color.common_dialog_cancle))
					.positiveColor(getResources().getColor(R.color.common_dialog_positive))
					.positiveText(R.string.common_dialog_notify_positive)
					.negativeText(R.string.common_dialog_negative)
					.onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
						}
					})
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
							// Same target as the unknown-app dialog: the install-unknown-apps
							// settings page.
							Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
			dialog = builder.build();
			((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).setTextSize(16);
			((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE).setTextSize(16);
			((MaterialDialog) dialog).getContentView().setTextSize(18);
		} else if (id == DIALOG_NOTIFY) {
			builder = new MaterialDialog.Builder(this)
					.cancelable(false)
					.title(R.string.common_notifty_title)
					.content(R.string.common_notifty_message)
					.contentColor(getResources().getColor(R.color.common_dialog_content))
					.negativeColor(getResources().getColor(R.color.common_dialog_cancle))
					.positiveColor(getResources().getColor(R.color.common_dialog_positive))
					.positiveText(R.string.common_dialog_notify_positive)
					.negativeText(R.string.common_dialog_negative)
					.onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
							// Persisting this flag stops showNotifyDialog from showing the dialog
							// again.
							CacheManager.getInstance().setNotificationDialogIgnored(true);
						}
					})
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// From API 9 this opens the app's details page in settings by package
							// URI; the older branch targets the settings app's details screen by
							// class name.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
								intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
								intent.setData(Uri.fromParts("package", getPackageName(), null));
							} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
								intent.setAction(Intent.ACTION_VIEW);
								intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
								intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
							}
							startActivity(intent);
						}
					});
			dialog = builder.build();
			((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).setTextSize(16);
			((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE).setTextSize(16);
			((MaterialDialog) dialog).getContentView().setTextSize(18);
		} else if (id == DIALOG_TIME_ERROR) {
			// Has only a positive button and cannot be cancelled, so the only way out is to open
			// the date settings.
			builder = new MaterialDialog.Builder(this)
					.cancelable(false)
					.title(R.string.common_time_error_title)
					.content(R.string.common_time_error_message)
					.contentColor(getResources().getColor(R.color.common_dialog_content))
					.negativeColor(getResources().getColor(R.color.common_dialog_cancle))
					.positiveColor(getResources().getColor(R.color.common_dialog_positive))
					.positiveText(R.string.common_dialog_notify_positive)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
							AppUtil.openDateSettings(dialog.getContext());
						}
					});
			dialog = builder.build();
			((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).setTextSize(16);
			((MaterialDialog) dialog).getContentView().setTextSize(18);
		} else {
			// Unknown ids fall back to the framework, which returns null by default.
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Runs before every show; it sets the button callbacks on the builder and raises
		// showingPermissionDialog until one of the buttons clears it.
		if (id == DIALOG_PERMISSION_SETTINGS) {
			if (dialog instanceof MaterialDialog) {
				((MaterialDialog) dialog).getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
						showingPermissionDialog = false;
						BaseCommonActivity.this.onPermissionDenied();
					}
				}).onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
						Intent intent = PermissionUtil.getAppDetailSettingIntent(BaseCommonActivity.this);
						BaseCommonActivity.this.startActivity(intent);
						showingPermissionDialog = false;
						// Makes the next onResume, after the user returns from settings, check the
						// permissions again.
						initPermissionRequested = true;
					}
				});
				this.showingPermissionDialog = true;
			}
		} else if (id == DIALOG_PROGRESS) {
			if (dialog instanceof MaterialDialog) {
				MaterialDialog materialDialog = (MaterialDialog) dialog;
				String msg = args != null ? args.getString("BUNDLE_STR_KEY") : null;
				// A missing bundle or key defaults to cancelable.
				boolean cancelable = args == null || args.getBoolean("BUNDLE_STR_NEW_KEY", true);
				materialDialog.setContent(msg);
				materialDialog.setCancelable(cancelable);
			}
		} else if (id == DIALOG_LOADING) {
			if (dialog instanceof LoadingDialog) {
				boolean cancelable = args == null || args.getBoolean("BUNDLE_STR_NEW_KEY", true);
				((LoadingDialog) dialog).setCancelable(cancelable);
			}
		}
		super.onPrepareDialog(id, dialog, args);
	}

}
