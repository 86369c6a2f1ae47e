/*
 * Serves as the base for screens that pair with a presenter: onCreate sets up the layout, view
 * binding, the presenter, EventBus and a token refresh in a fixed order, and onDestroy undoes
 * them. Runtime permissions go through EasyPermissions under request code 700; results come into
 * onRequestPermissionsResult, are forwarded to EasyPermissions, and end in
 * onAllPermissionsGranted, onPermissionDenied or the settings dialog. Dialogs are the framework's
 * managed dialogs, keyed by the int constants, built in onCreateDialog and re-armed in
 * onPrepareDialog. Two flags, shared by that dialog and onResume, make the permission check run
 * again after a trip to settings. Network observables are bound to the destroy event and deliver
 * on the main thread.
 */
package com.zenbetra.protectlovehomenurse.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.dialog.LoadingDialog;
import com.zenbetra.common.retrofit.exception.RetryWhenNetworkException;
import com.zenbetra.common.utils.AppUtil;
import com.zenbetra.common.utils.DefaultEvent;
import com.zenbetra.common.utils.NotificationUtil;
import com.zenbetra.common.utils.PermissionUtil;
import com.zenbetra.common.utils.Preconditions;
import com.zenbetra.common.utils.WeakHandler;
import com.zenbetra.protectlovehomenurse.App;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.presenter.IBasePresenter;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.protectlovehomenurse.utils.NetWorkSubscriber;
import com.zenbetra.protectlovehomenurse.utils.RefreshToken;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述 Activity 基类
 */
public abstract class BaseActivity<V, P extends IBasePresenter<V>> extends RxAppCompatActivity
        implements EasyPermissions.PermissionCallbacks {

    //权限dialog
    public static final int DIALOG_PERMISSION_DENIED = 0x3E9;
    //正在加载 dialog
    public static final int DIALOG_LOADING = 0x3EA;
    //通知权限dialog
    public static final int DIALOG_NOTIFICATION = 0x3EC;
    //未知来源应用 dialog
    public static final int DIALOG_UNKNOWN_APP = 0x3ED;
    //安装异常 dialog
	public static final int DIALOG_INSTALL_ERROR = 0x3EE;
    //时间异常 dialog
    private static final int DIALOG_TIME_ERROR = 0x3EF;

    //当前P层
	public P presenter;
	// ButterKnife -> Bind the activity
	public Unbinder unbinder;

	/**
	 * Created lazily by getHandler, so it stays null until postDelayed is first called;
	 * cancelDelayedTasks checks for that.
	 */
	private WeakHandler handler;

	/**
	 * Set when the user leaves for app settings from the denied-permission dialog, so onResume
	 * reruns requiredInitPermissions; nothing in this class sets it back to false, so every later
	 * resume rechecks.
	 */
	private boolean needsPermissionRecheck = false;
	/**
	 * True while the denied-permission dialog is up, so onResume does not start a second request
	 * under it; set in onPrepareDialog and cleared by either button.
	 */
	private boolean permissionDialogShowing = false;

    /**
     * Passed to setContentView before ButterKnife binds, so every bound view must exist in this
     * layout.
     */
    protected abstract int getLayoutId();

    /**
     * May return null; onCreate then skips attachView and onDestroy skips detachView.
     */
    protected abstract P createPresenter();

    /**
     * Called once from onCreate after binding and presenter attach, before initData.
     */
    protected abstract void initViews();

    protected abstract void initData();

	/**
	 * Removes every fragment the support manager holds in one transaction; null entries are
	 * skipped, and a null or empty list commits nothing.
	 */
	protected void removeAllFragments() {
		FragmentManager fm = getSupportFragmentManager();
		java.util.List<Fragment> fragments = fm.getFragments();
		if(fragments != null && fragments.size()>0){
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : fragments) {
				if (f != null) {
					ft.remove(f);
				}
			}
			// Allows the commit after state has been saved, where a plain commit would throw; the
			// removal may then be lost if the state is restored.
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Filled from getRequiredPermissions in onCreate; every check and request in this class uses
	 * this array.
	 */
	private String[] permissions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// register event bus
        EventBus.getDefault().register(this);

		// Window features must be requested before setContentView, which the next step calls.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

		setContentView(getLayoutId());
		// get permissions
		permissions = getRequiredPermissions();

        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: subclasses are expected to implement V, and a mismatch only shows up
            // when the presenter uses the view.
            presenter.attachView(((V) this));
        }

        initViews();
		initData();
        refreshTokenIfNeeded();
	}

	/**
	 * 提供申请需要的权限
	 */
	protected String[] getRequiredPermissions() {
		// Default set requested under code 700; subclasses override to change it, and its length
		// is what onPermissionsGranted compares against.
		return new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.CAMERA};
	}

	private void refreshTokenIfNeeded(){
		// Refreshes only when a user is logged in and the cached user is marked expired; if either
		// is false nothing is called.
		if(CacheManager.getInstance().isLoggedIn() && CacheManager.getInstance().isUserExpired()){
			RefreshToken.refresh(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reruns the check only after a trip to settings and only while the denied dialog is not
		// on screen, so a returning user is asked again.
		if(needsPermissionRecheck && !permissionDialogShowing){
			requiredInitPermissions();
		}
	}

	@Override
	protected void onDestroy() {
        // unregister event bus
        EventBus.getDefault().unregister(this);
		AppUtil.fixInputMethodManagerLeak(this);
		// Drops any postDelayed runnables still pending so none run after destruction.
		cancelDelayedTasks();

		super.onDestroy();
        // Unbinding clears the bound view references; nulling the field keeps a repeated call from
        // unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Detaching lets the presenter drop its reference to this activity, and the field is
        // nulled so the activity no longer holds the presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
	}

    /**
     * Does nothing when postDelayed was never used, since the handler is only created there.
     */
    final void cancelDelayedTasks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

	/**
	 * 申请初始化所需的权限
	 */
	@AfterPermissionGranted(700)
	public void requiredInitPermissions() {
		// With every permission granted it goes straight to onAllPermissionsGranted; otherwise
		// EasyPermissions shows the rationale string and requests the whole array under 700. The
		// @AfterPermissionGranted(700) annotation makes EasyPermissions call this method again
		// once all of them are granted, which then takes the first branch.
		if (EasyPermissions.hasPermissions(this, permissions)) {
			onAllPermissionsGranted();
		} else {
			EasyPermissions.requestPermissions(this,
					getString(R.string.common_granted_init), 700, permissions);
		}
	}

	// 申请通过,子类重写即可
	protected void onAllPermissionsGranted(){}

	/**
	 * 检测是否开启通知
	 */
	public void checkNotificationEnabled(){
		// Prompts only when notifications are off and the user has not chosen the negative button
		// of this dialog before; that choice is stored by the dialog's negative callback.
		if(!NotificationUtil.isNotificationEnabled(this) && !CacheManager.getInstance().isNotificationDialogIgnored()){
			showDialog(DIALOG_NOTIFICATION);
		}
	}

    /**
     * 处理默认事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDefaultEvent(DefaultEvent event){
        // 处理通用事件

        // 登录过期
        if(event.code == 4096) {
            // Events arrive on the main thread; code 4096 takes the token-expiry path, 2457 shows
            // the time-error dialog, and any other code only reaches onCustomEvent.
            handleTokenExpired(event);
        } else if(event.code == 2457){
            // 时间错误
            showTimeErrorDialog();
        }

        // Called for every event, including the two handled above, so subclasses see those too.
        onCustomEvent(event);
    }

    // 处理token超时
    protected void handleTokenExpired(DefaultEvent event){
        // token 超时
        Activity activity = App.getInstance().getLifecycleHandler().getCurrentActivity();
        // Acts only when some activity is in front and it is not the login screen, so further
        // expiry events while login is showing do not restart it; all activities are finished
        // first so back does not return into the old stack.
        if (activity != null && activity.getClass() != LoginActivity.class) {
            // Clear all activities
            App.getInstance().getLifecycleHandler().finishAllActivities();
            // Relaunch Login Page
            openActivity(LoginActivity.class);
        }
    }

    protected void showTimeErrorDialog(){
        // Managed dialogs are created once per id and reused, so repeated time errors show the
        // same instance rather than stacking copies.
        showDialog(DIALOG_TIME_ERROR);
    }

    // 子类实现自定义事件处理
    protected void onCustomEvent(DefaultEvent event){}

	public void showUnknownAppDialog(){
		showDialog(DIALOG_UNKNOWN_APP);
	}

	public void showInstallErrorDialog(){
		showDialog(DIALOG_INSTALL_ERROR);
	}

	public void showLoadingDialog(){
		showDialog(DIALOG_LOADING);
	}

    public void dismissLoadingDialog(){
        // Unlike dismissDialog, removeDialog also discards the cached instance and does not throw
        // if it was never shown, so the next showLoadingDialog builds a new LoadingDialog.
        removeDialog(DIALOG_LOADING);
    }

	public boolean hasRequiredPermissions(){
		return EasyPermissions.hasPermissions(this, permissions);
	}

	public void postDelayed(Runnable runnable, long delay) {
		// Runs the runnable after delay milliseconds; cancelDelayedTasks in onDestroy removes
		// anything still pending.
		getHandler().postDelayed(runnable, delay);
	}

	final WeakHandler getHandler() {
		if (handler == null) {
			handler = new WeakHandler();
		}
		return handler;
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Receives the granted subset. When somePermissionPermanentlyDenied is true for that list
		// and it is shorter than the requested array, the settings dialog opens: with three
		// requested and two granted, 2 != 3. When all are granted nothing happens here and the
		// @AfterPermissionGranted hook takes over. When the check is false, onPermissionDenied
		// runs.
		if (requestCode == 700) {

			// （some）权限被永久拒绝
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // 全部通过时由 @AfterPermissionGranted(700) 的 requiredInitPermissions 继续
                if(perms.size() != permissions.length) {
                    showDialog(DIALOG_PERMISSION_DENIED);
                }
			} else{
                // 权限只是被拒绝了（同时还未勾选不再提示），未来可能被再次询问被拒绝的权限
                onPermissionDenied();
            }
		}
	}

	// 部分权限拒绝时回调 子类实现
	protected void onPermissionDenied() {
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Receives the denied subset. If any is marked never-ask-again, only the settings screen
		// can grant it, so DIALOG_PERMISSION_DENIED is shown, and an empty list counts as all
		// granted; a plain denial leaves the system prompt usable later and goes to
		// onPermissionDenied.
		if (requestCode == 700) {
			// 某些权限被拒绝，且不再提示
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // 没有权限被拒绝
				if(perms.size() == 0){
					onAllPermissionsGranted();
				}else {
                    showDialog(DIALOG_PERMISSION_DENIED);
                }
			} else{
                // 权限只是被拒绝了（同时还未勾选不再提示），未来可能被再次询问被拒绝的权限
                onPermissionDenied();
            }
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Forwarding to EasyPermissions is what drives the two callbacks above and the
		// @AfterPermissionGranted rerun; without it none of them fire.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// 将结果转发给EasyPermissions
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * Open another activity
	 */
	public void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

    public void openActivity(Class<?> cls, Bundle data) {
        Intent inc = new Intent(this, cls);
        // Extras are added only when a bundle is given; with null the target starts with none.
        if (data != null){
            inc.putExtras(data);
        }
        startActivity(inc);
    }

    /**
     * Open an activity for a result. You will need override onActivityResult() here.
     */
    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    /**
     * Open an activity for a result. You will need override onActivityResult() here.
     */
    public void openActivityForResult(Class<?> cls, Bundle data, int requestCode) {
        Intent inc = new Intent(this, cls);
        if (data != null){
            inc.putExtras(data);
        }
        startActivityForResult(inc, requestCode);
    }


    @Override
    protected Dialog onCreateDialog(int id) {
		// The framework calls this once per id and caches the result until removeDialog, reusing
		// it for later showDialog calls. The permission dialog has no button callbacks here;
		// onPrepareDialog attaches them before each showing.
		if (id == DIALOG_PERMISSION_DENIED) {
			// 权限通知，跳转设置
			final MaterialDialog dialog = new MaterialDialog.Builder(this)
					.title(getString(R.string.common_granted_title))
					.content(getString(R.string.common_granted_init))
					.negativeColor(Color.GRAY)
					.cancelable(false)
					.contentColor(getResources().getColor(R.color.common_dialog_content))
					.negativeColor(getResources().getColor(R.color.common_dialog_cancle))
					.positiveColor(getResources().getColor(R.color.common_dialog_positive))
					.positiveText("去设置").negativeText("取消")
                    .build();

			dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
			dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
			// Same 16/18 text sizing is applied to each MaterialDialog built below.
			dialog.getContentView().setTextSize(18);

			return dialog;
		} else if(id == DIALOG_LOADING){
            // Dismissed through removeDialog, so each showing builds a new one.
            return new LoadingDialog(this);
		} else if (id == DIALOG_NOTIFICATION) {
			final MaterialDialog dialog = new MaterialDialog.Builder(this)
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
							// Stored flag makes checkNotificationEnabled stop prompting from then
							// on.
							CacheManager.getInstance().setNotificationDialogIgnored(true);
						}
					})
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();

                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // On API 9 and up the per-app details screen for this package opens;
                            // on 8 and below the settings app's installed-app page is targeted by
                            // class name, so every SDK level sets an action.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                localIntent.setAction(Intent.ACTION_VIEW);
                                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(localIntent);
                        }
                    })
					.build();

			dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
			dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
			dialog.getContentView().setTextSize(18);

			return dialog;
		}else if (id == DIALOG_UNKNOWN_APP) {
			// 未知来源应用权限
			final MaterialDialog dialog = new MaterialDialog.Builder(this)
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

							// Opens the system page for allowing this app to install other apps.
							Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					})
					.build();

			dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
			dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
			dialog.getContentView().setTextSize(18);

			return dialog;
		}else if(id == DIALOG_INSTALL_ERROR){
			// 安装异常
			final MaterialDialog dialog = new MaterialDialog.Builder(this)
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

								// Leads to the same install-sources page as the unknown-app
								// dialog.
								Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						})
						.build();

				dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
				dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
				dialog.getContentView().setTextSize(18);

				return dialog;
		}else if(id == DIALOG_TIME_ERROR) {
			// 时间错误
			final MaterialDialog dialog = new MaterialDialog.Builder(this)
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
					})
					.build();

			dialog.getActionButton(DialogAction.POSITIVE).setTextSize(16);
			dialog.getContentView().setTextSize(18);

			return dialog;
		}
        // Ids not handled above fall through to the framework default.
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // Runs before every showing, including reuse of the cached dialog, so the permission
        // dialog's callbacks are attached through its builder here each time.
        if (dialog instanceof MaterialDialog) {
			// 设置
			if (id == DIALOG_PERMISSION_DENIED) {
				((MaterialDialog) dialog).getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
						// Clearing the flag lets a later onResume run the recheck.
						permissionDialogShowing = false;

						// 权限button被取消
						onPermissionDenied();
					}
				}).onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();

						Intent intent = PermissionUtil.getAppDetailSettingIntent(BaseActivity.this);
						startActivity(intent);

						permissionDialogShowing = false;
						// Marks the trip to settings so onResume asks again on return.
						needsPermissionRecheck = true;
					}
				});

				// Set before super shows the dialog, so a resume while it is up skips the recheck.
				permissionDialogShowing = true;
			}
        }
        super.onPrepareDialog(id, dialog, args);
    }

    /**
     * Call this method to make rxJava to unsubscribe the
     * subscriptions at the proper time.
     */
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Any chain composed with this is unsubscribed when the DESTROY lifecycle event fires.
        return super.bindUntilEvent(ActivityEvent.DESTROY);
    }

     /**
     * Subscribe the network flow.
     *
     * @param observable the network observable
     * @param subscriber the subscriber(the callback)
     * @param <T>        the type of json data
     * @see Observable#subscribe(rx.Subscriber)
     */
    public <T> void subscribeNetwork(Observable<T> observable, NetWorkSubscriber subscriber) {
        Preconditions.checkNotNull(observable, "observable is not null");
        Preconditions.checkNotNull(subscriber, "subscriber is not null");
        // Upstream work subscribes and unsubscribes on the io scheduler and results come on the
        // main thread; bindUntilDestroy ends the chain at destroy, so the subscriber gets no later
        // callbacks.
        observable
                .compose(bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Subscribe the network flow and make it retry if special errors occur.
     *
     * @param observable the network observable
     * @param subscriber the subscriber(the callback)
     * @param <T>        the type of json data
     * @see RetryWhenNetworkException
     */
    public <T> void subscribeWithRetry(Observable<T> observable, NetWorkSubscriber subscriber) {
        Preconditions.checkNotNull(observable, "observable is not null");
        Preconditions.checkNotNull(subscriber, "subscriber is not null");
        // Same chain as subscribeNetwork plus retryWhen; a retry resubscribes the whole upstream,
        // which again runs on io.
        observable
                .compose(bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWhenNetworkException())
                .subscribe(subscriber);
    }
}
