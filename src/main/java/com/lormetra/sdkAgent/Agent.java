/*
 * Loads one SDKInterface implementation by reflection and forwards Application and Activity
 * lifecycle calls, account, payment and page-opening calls to it through a single shared instance.
 * The class name comes from the manifest meta-data entry "Agent", read with whichever context is
 * available when the implementation is first needed; once loaded it is cached and never replaced.
 * Every forwarding method first calls getMainAgent and does nothing, or returns false or 0, when
 * loading failed. Events travel back through callToLua as JSON strings posted to the handler given
 * to setSDKHandler. setContext must run before showKeyboard, which needs the stored context,
 * activity and input method manager.
 */
package com.lormetra.sdkAgent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.json.JSONObject;

public class Agent {
    /**
     * Read by getMainAgent for the class-name lookup; while it is still null the lookup returns
     * the fallback class name, and that choice then stays cached.
     */
    private Context context = null;
    private SDKInterface mSDKInterface = null;
    private Handler mSDKHandler = null;
    private Activity activity = null;
    /**
     * Created on the first singleton call and kept for the life of the process.
     */
    private static Agent mAgent;
    /**
     * Set in setContext; while null, showKeyboard still adds and focuses the hidden view but never
     * asks for the keyboard.
     */
    public InputMethodManager imm=null;
    /**
     * Created on the first showKeyboard call and reused afterwards, so it is added to the activity
     * only once.
     */
    public MTestView testView=null;

    /**
     * Instantiates the class through its public no-argument constructor. A missing class, a
     * failing constructor, or a class that does not implement SDKInterface (ClassCastException) is
     * logged and yields null.
     */
    private SDKInterface createAgent(String className) {
        Class clazz = null;
        SDKInterface agent = null;
        try {
            clazz = Class.forName(className);
            agent = (SDKInterface) clazz.newInstance();
        } catch (Exception e) {
            Log.e("createAgent failed", e.getMessage());
            return null;
        }
        return agent;
    }
    /**
     * Reads the manifest meta-data entry named by key. It falls back to
     * "com.lormetra.kkk.MainAgent" when context is null, when the lookup throws (metaData null
     * included), or when the entry is missing.
     */
    private String getClassName(Context context,String key) {
        String className = null;
        if(context != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                className = appInfo.metaData.getString(key);
            } catch (Exception e) {
                Log.e("getClassName failed", e.getMessage());
            }

            if (className != null)
                return className;
        }
        else {
            Log.e("Agent", "context == null");
        }
        return "com.lormetra.kkk.MainAgent";
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. A null result is not
     * cached, so each later call tries the reflective load again and logs again.
     */
    private synchronized SDKInterface getMainAgent() {
        if (mSDKInterface == null) {
            mSDKInterface = createAgent(getClassName(context,"Agent"));
        }
        return mSDKInterface;
    }

     /**
      * Locks on the class object, so two threads racing on the first call still share one Agent.
      */
     synchronized public static Agent singleton(){
      if(mAgent==null)
      {
          mAgent=new Agent();
      }
        return mAgent;
    }

    /**
     * Uses the context passed in rather than the field, so the configured class can be loaded from
     * Application code before setContext runs; the context itself is not stored. It shares the
     * instance lock with getMainAgent.
     */
    synchronized public void createAgentInApplication(Context context) {
        if (mSDKInterface == null) {
            mSDKInterface = createAgent(getClassName(context,"Agent"));
        }
    }

    /**
     * If neither createAgentInApplication nor setContext has run yet, the context field is null
     * here and the fallback class is loaded and cached.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.applicationAttachBaseContext(application, base);
    }

    public void applicationOnCreate(Application application) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.applicationOnCreate(application);
    }

    //回调lua层的接口方法
    public void callToLua(String event,String params) {
        // Builds a JSON object such as {"event":"x","params":""} for callToLua("x", null); a null
        // params value becomes an empty string so the key is always present.
        try {
            JSONObject result=new JSONObject();
            result.put("event",event);
            if (params!=null){
                result.put("params",params);
            }
            else {
                result.put("params","");
            }
            // The handler receives what = 2 with the JSON text as obj; with no handler set, the
            // event is silently dropped and not queued.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result.toString();
            if (mSDKHandler != null) {
                mSDKHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Events sent through callToLua before this call are lost.
     */
    public void setSDKHandler(Handler handler) {
        mSDKHandler = handler;
    }


     /**
      * Both fields are stored before getMainAgent runs, so a first-time load here uses this
      * context for the manifest lookup.
      */
     public void setContext(Activity activity, Context context) {
        this.context = context;
        this.activity=activity;
        // The implementation receives the arguments in the order (context, activity), the reverse
        // of this method's parameters.
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.setContext(context, activity);
      // Throws if context is null, after the implementation has already been given the context.
      imm= (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * Like every forwarding method below, this does nothing when no implementation could be
     * loaded.
     */
    public void SDKinit() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.SDKinit();
    }


    public void checkNetState() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.checkNetState();
    }

    public void onStart() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onStart();
    }


    public void onRestart() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onRestart();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onActivityResult(requestCode, resultCode, data);
    }


    public void onCreate(Bundle savedInstanceState) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onCreate(savedInstanceState);
    }


    public void onDestroy() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onDestroy();
    }

    public void onPause() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onPause();
    }

    public void onResume() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onResume();
    }

    public void onStop() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onWindowFocusChanged(hasFocus);
    }

    /**
     * Returns false without an implementation, so the key event is not consumed and normal
     * handling continues.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            return agent.onKeyDown(keyCode, event);

        return false;
    }

    public void reqAudioPermision() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.reqAudioPermision();
    }

    public void onNewIntent(Intent intent) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.onConfigurationChanged(newConfig);
    }


    public void login() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.login();
    }

    public void reLogin() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.reLogin();
    }

    public void checkUserInfo(JSONObject params) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.checkUserInfo(params);
    }

    public void logout() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.logout();
    }

    public void checkBindPhone() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.checkBindPhone();
    }

    public void openForumPage() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.openForumPage();
    }

    /**
     * Returns 0 when no implementation is loaded.
     */
    public int checkForumEnable() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            return agent.checkForumEnable();

        return 0;
    }

    public void showBindPhoneView() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.showBindPhoneView();
    }

    public void putPlayerData(JSONObject params) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.putPlayerData(params);
    }

    public void openPrivacy(int type) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.openPrivacy(type);
    }

    public void showAgreementView() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.showAgreementView();
    }

    public void checkAgreementAge() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.checkAgreementAge();
    }

    /**
     * Returns 0 when no implementation is loaded, the same as an implementation reporting 0.
     */
    public int getUserAge() {
        SDKInterface agent = getMainAgent();
        if (agent != null){
            return agent.getUserAge();
        }
        return 0;
    }

    public void charge(JSONObject params) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.charge(params);
    }

    public void openTapTap(JSONObject params) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.openTapTap(params);
    }

    public void showWeChatShare(JSONObject params) {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.showWeChatShare(params);
    }

    public void exitGame() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.exitGame();
    }

    public void joinQQGroup() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.joinQQGroup();
    }

    public void goGmPage() {
        SDKInterface agent = getMainAgent();
        if (agent != null)
            agent.goGmPage();
    }
      /**
       * Gives the soft keyboard a target without showing a visible text field. The hidden view is
       * created and added over the activity's content on the first call; each call then brings it
       * to the front, focuses it and asks for the keyboard.
       */
      public void showKeyboard()
    {
         if (testView==null) {
             testView = new MTestView(context);
             // Text and background use alpha 0 and the text size is 1, so typed text never shows
             // on screen.
             testView.setTextColor(Color.argb(0,255,255,255));
             testView.setTextSize(1);
             testView.setBackgroundColor(Color.argb(0,255,255,255));
             testView.setFocusableInTouchMode(true);
             testView.setOnEditorActionListener(
                     new TextView.OnEditorActionListener(){

                         @Override
                         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                             // Handles only a non-null ENTER key-down. An editor action delivered
                             // with a null event, or a key-up, returns false and goes to default
                             // handling.
                             if ((event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) || event.getAction() != KeyEvent.ACTION_DOWN) {
                                 return false;
                             }
                             Log.e("agent", "soft input enter down");
                             callToLua(SDKEnum.softInputEvent, "enter");
                             // connection is the one MTestView stored in onCreateInputConnection,
                             // so the editable cleared is the one the keyboard is typing into.
                             final MTestView editor = (MTestView) v;
                             editor.connection.clearEditable();
                             return true;
                         }
                     });
             testView.setOnKeyListener(
                     new View.OnKeyListener() {
                         @Override
                         public boolean onKey(View v, int keyCode, KeyEvent event) {
                             Log.e("agent", "onkeylistner keycode="+keyCode);
                             // Matches a DEL key-down event only, so one press acts once. Every
                             // other event returns false and reaches normal handling.
                             if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                                 Log.e("agent", "soft input del down");
                                 callToLua(SDKEnum.softInputEvent, "del");
                                 // Uses the input connection the view created for the keyboard,
                                 // the same one the ENTER handler clears.
                                 final MTestView editor = (MTestView) v;
                                 editor.connection.onDelClick();
                                 return true;
                             }
                             return false;
                         }
                     });
             // Full width and only as tall as its content; addContentView places it on top of the
             // existing layout instead of replacing it.
             ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
             activity.addContentView(testView, layoutParams);
         }
        // Raising and focusing the view before showSoftInput makes it the focused view that the
        // keyboard request is made for.
        testView.bringToFront();
         testView.requestFocus();
        if(imm!=null) {
            Log.d("agent", "show soft input 3");
            // new Handler() binds to the calling thread's Looper, so this call must come from a
            // thread that has one, normally the main thread.
            SoftInputResultEvent receiver = new SoftInputResultEvent(new Handler());
            imm.showSoftInput(testView,InputMethodManager.SHOW_IMPLICIT,receiver);
         }
    }
}
