/*
 * Contract for the class that Agent loads by name with Class.newInstance, so implementations need
 * a public no-argument constructor. Agent forwards each call one-to-one: lifecycle callbacks,
 * account, payment, sharing and page-opening calls. Results of onKeyDown, checkForumEnable and
 * getUserAge reach callers unchanged.
 */
package com.lormetra.sdkAgent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.json.JSONObject;

public interface SDKInterface {
	void applicationAttachBaseContext(Application application,Context base);
	void applicationOnCreate(Application application);
	/**
	 * Agent passes its own parameters in the reverse order, context first.
	 */
	void setContext(Context context,Activity activity);
	void onStart();
	void onRestart();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onCreate(Bundle savedInstanceState);
	void onDestroy();
	void onPause();
	void onResume();
	void onStop();
	void onWindowFocusChanged(boolean hasFocus);
	boolean onKeyDown(int keyCode, KeyEvent event);
	void reqAudioPermision();
	void onNewIntent(Intent intent);
	void onConfigurationChanged(Configuration newConfig);
	void checkNetState();
	void SDKinit();
	void login();
	void reLogin();
	void logout();
	void checkBindPhone();
	void openForumPage();
	int checkForumEnable();
	void showBindPhoneView();
	void putPlayerData(JSONObject params);
	void openPrivacy(int type);
	void showAgreementView();
	void checkAgreementAge();
	int getUserAge();
	void charge(JSONObject params);
	void openTapTap(JSONObject params);
	void exitGame();
	void joinQQGroup();
	void goGmPage();
	void showWeChatShare(JSONObject params);
	void checkUserInfo(JSONObject params);
}
