/*
 * Shows a splash screen with a slow zoom while a background thread fetches the server's version
 * info, then moves on to the guide or main screen after a 4000 ms delay. CheckVersionTask parses
 * the reply into updateInfo and posts a result code to handler. That handler either opens the
 * update dialog or calls nextStep. nextStep reads a preferences flag and posts a delayed message
 * to mHandler, which starts the next activity and finishes this one. Accepting the update
 * downloads the APK on another thread, checks its package name and signatures against the
 * installed app, and opens the system installer. localVersion must be set before the worker
 * starts.
 */
package com.brivaro.activity;

import com.brivaro.global.UrlConstants;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaro.R;
import com.brivaro.Tools.DownLoadManager;
import com.brivaro.Tools.UpdataInfoParser;
import com.brivaro.Tools.Utils;
import com.brivaro.entity.UpdataInfo;
import com.brivaro.global.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class StartActivity extends BaseActivity {
	/**
	 * What-codes for mHandler, which picks the next screen; they travel on a different Handler
	 * from the 0–4 update-result codes.
	 */
	private static final int SWITCH_MAINACTIVITY = 1000;
	private static final int SWITCH_GUIDACTIVITY = 1001;
	private ImageView imageView;

	// 检查更新结果的消息类型
	private final int UPDATA_NONEED = 0;
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int SDCARD_NOMOUNTED = 3;
	private final int DOWN_ERROR = 4;

	/**
	 * Installed version name, set in checkUpdate before the worker thread starts and compared by
	 * CheckVersionTask against the server's name.
	 */
	private String localVersion;

	/**
	 * Written by CheckVersionTask on its worker thread, then read on the main thread by
	 * showUpdataDialog and downLoadApk once UPDATA_CLIENT arrives.
	 */
	private UpdataInfo updateInfo;

	/**
	 * Preferences file and key read by isFirstEnter; any stored value other than "false", ignoring
	 * case, counts as a first entry.
	 */
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

	/**
	 * Receives results from CheckVersionTask and from the download thread on the main thread;
	 * every case except UPDATA_CLIENT ends in nextStep, so a failed check or download still leaves
	 * the splash.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_NONEED:
				nextStep();
				break;
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;
			case GET_UNDATAINFO_ERROR:
				nextStep();
				break;
			case DOWN_ERROR:
				Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
				nextStep();
				break;
			}
		}
	};

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older releases keep the normal
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_start);
		imageView = (ImageView) findViewById(R.id.imageview);
		// The animation starts before the check so the splash moves while the network request
		// runs.
		startAnimation(imageView);
		checkUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 显示动画
	private void startAnimation(ImageView imageView) {
		// Scales from 100% to 110% about the image centre over 7 seconds with deceleration;
		// fillAfter keeps the enlarged frame, and the empty listener leaves navigation entirely to
		// the handlers.
		ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setFillAfter(true);
		scaleAnim.setInterpolator(new DecelerateInterpolator());
		scaleAnim.setDuration(7000);
		scaleAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		imageView.startAnimation(scaleAnim);
	}

	// 检查更新
	private void checkUpdate() {
		// With no network the check is skipped and nextStep runs at once; an exception while
		// reading the local version name also falls back to nextStep.
		if (Utils.checkNetworkConnection(this)) {
			try {
				localVersion = getVersionName();
				CheckVersionTask cv = new CheckVersionTask();
				new Thread(cv).start();
			} catch (Exception e) {
				e.printStackTrace();
				nextStep();
			}
		} else {
			// 没有网络
			nextStep();
		}
	}

	private String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionName;
	}

	/**
	 * Both branches wait 4000 ms before switching, so the splash stays at least that long after
	 * the check settles or is declined.
	 */
	private void nextStep() {

		/* 判断是否第一次进入 */
		boolean mFirst = isFirstEnter(this, this.getClass()
				.getName());

		if (mFirst == true) {
			// 第一次进入，显示引导页
			mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 4000);
		} else {
			mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 4000);
		}

	}

	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SWITCH_MAINACTIVITY: {
				Intent mIntent = new Intent();
				mIntent.setClass(StartActivity.this, MainActivityTest.class);
				StartActivity.this.startActivity(mIntent);
				StartActivity.this.finish();
			}
				break;
			case SWITCH_GUIDACTIVITY: {
				Intent mIntent = new Intent();
				mIntent.setClass(StartActivity.this, WelcomActivity.class);
				StartActivity.this.startActivity(mIntent);
				StartActivity.this.finish();
			}
				break;
			}

			super.handleMessage(msg);
		}

	};

	private boolean isFirstEnter(Context context, String className) {
		if (context == null || className == null
				|| "".equalsIgnoreCase(className))
			return false;
		String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_WORLD_READABLE)
				.getString(KEY_GUIDE_ACTIVITY, "");
	
		if (mResultStr.equalsIgnoreCase("false"))
			return false;
		else
			return true;
	}

	private String TAG = "Check Update";

	/**
	 * Runs on a plain thread: GETs the update URL, parses the body into updateInfo, compares
	 * version names and posts one result code to handler.
	 */
	public class CheckVersionTask implements Runnable {
		InputStream is;

		public void run() {
			try {
				String path = UrlConstants.SURL_UPDATE;
				URL url = new URL(path);
				Log.e(TAG, path);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				// 2000 ms connect and read timeouts bound how long the splash can wait for the server
				// before the error path takes over.
				conn.setConnectTimeout(2000);
				conn.setReadTimeout(2000);
				conn.setRequestMethod("GET");
				// Only a 200 reply assigns the stream; otherwise the parser receives whatever is
				// already holds, and any exception from it is reported as GET_UNDATAINFO_ERROR.
				if (conn.getResponseCode() == 200) {
					is = conn.getInputStream();
				}
				updateInfo = UpdataInfoParser.getUpdataInfo(is);

				// A null remote name throws NullPointerException, which the inner catch does not
				// take, so it reaches the outer catch and becomes GET_UNDATAINFO_ERROR.
				int versionCompare = 0;
				try {
					versionCompare = compareVersions(updateInfo.getName(), localVersion);
				} catch (NumberFormatException e) {
				}

				// Version names compare part by part as integers, so remote "1.10" against local
				// "1.9" offers the update and an equal or lower value goes straight on. If either
				// name cannot be parsed, no update is offered.
				if (versionCompare <= 0) {
					// 版本号相同
					Log.i(TAG, "版本号相同");
					Message msg = new Message();
					msg.what = UPDATA_NONEED;
					handler.sendMessage(msg);

				} else {
					// 版本号不同
					Log.i(TAG, "版本号不相同 ");
					// 是否更新
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
			}

		}
	}

	/**
	 * Splits both names on dots, trims each part and compares the parts as integers, treating a
	 * missing part as 0: "2.0" vs "2" gives 0, "1.2.1" vs "1.2" gives 1, "1.3" vs "1.10" gives -1.
	 * A non-numeric part throws NumberFormatException.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
			int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/*
	 * 弹出对话框通知用户更新程序
	 */
	protected void showUpdataDialog() {
		// 对话框
		View view = LayoutInflater.from(this).inflate(
				R.layout.update_dialog, null);
		// The dialog is shown before its window is adjusted, then given a 280dp width and a
		// transparent background so the inflated layout supplies its look.
		final AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(
				StartActivity.this).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		WindowManager.LayoutParams attributes = alertDialog.getWindow()
				.getAttributes();
		attributes.width = Utils.dp2px(this, 280);
		alertDialog.getWindow().setAttributes(attributes);
		alertDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		alertDialog.setContentView(view);

		// 对话框内容
		TextView latestVersionTV = (TextView) view
				.findViewById(R.id.tv_latestVersion);
		TextView apksizeTV = (TextView) view.findViewById(R.id.tv_apkSize);
		TextView dialogCententTV = (TextView) view
				.findViewById(R.id.tv_content);
		Button updateBt = (Button) view.findViewById(R.id.btn_update);
		Button laterBt = (Button) view.findViewById(R.id.btn_later);

		// Uses the updateInfo set by the worker; the log text replaces the layout's content only
		// when it is non-null.
		latestVersionTV.setText(updateInfo.getName());
		apksizeTV.setText(updateInfo.getApksize());
		if (updateInfo.getUpdatelog() != null) {
			dialogCententTV.setText(updateInfo.getUpdatelog());
		}

		updateBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Update does not call nextStep; the flow continues only through DOWN_ERROR if the
				// download fails, while Later goes straight to nextStep.
				alertDialog.dismiss();
				downLoadApk();

			}
		});
		laterBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				nextStep();

			}
		});

	}

	// 从服务器下载APK并安装
	protected void downLoadApk() {
		final ProgressDialog pd; // 进度条对话框
		// The progress dialog is handed to DownLoadManager with the URL and is dismissed on both
		// success and failure.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					File file = DownLoadManager.getFileFromServer(
							updateInfo.getUrl(), pd);
					// A file that fails the package and signature check is deleted and turned into
					// an exception, so the catch reports it as DOWN_ERROR like any other download
					// failure.
					if (!hasMatchingSignature(file)) {
						file.delete();
						throw new SecurityException("APK signature mismatch");
					}
					// Waits 3000 ms before launching the installer; the progress dialog stays up
					// until installApk returns.
					sleep(3000);
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					pd.dismiss();
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 校验下载的apk与当前应用的包名和签名一致
	private boolean hasMatchingSignature(File file) {
		// Returns true only when the archive parses, declares this app's package name and has a
		// non-empty signature set equal to the installed one. Comparing HashSets ignores order and
		// duplicates, and any exception gives false.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			return false;
		}
	}

	// 安装apk
	protected void installApk(File file) {
		// Asks the system to view the file as an Android package archive, which opens the package
		// installer on the downloaded path.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

}
