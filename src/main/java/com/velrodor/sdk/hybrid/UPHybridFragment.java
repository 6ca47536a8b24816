/*
 * Hosts a web page in a fragment with a native header (back, close, title, subtitle, icon and menu
 * views), a footer, a progress bar and an error page around a WebEngine that onViewCreated builds.
 * The engine reports back through the EngineListener methods here: load start, finish and error,
 * URL overriding, downloads, fullscreen video and file choosing. Page scripts reach the fragment
 * through two inner plugins, WebViewPlugin and UserPlugin, which set the title and menu, open
 * URLs, close the activity and report user data. Most public setters throw until onViewCreated has
 * set mIsCreated. Subclasses run setup in onUPHybridFragmentCreated and handle in-app opens in
 * onUPHybridFragmentOpenUrl.
 */
package com.velrodor.sdk.hybrid;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.engine.EngineFactory;
import com.velrodor.sdk.hybrid.engine.WebEngine;
import com.velrodor.sdk.hybrid.plugin.AppPlugin;
import com.velrodor.sdk.hybrid.plugin.MediaPlugin;
import com.velrodor.sdk.hybrid.plugin.NetworkPlugin;
import com.velrodor.sdk.hybrid.plugin.StatisticsPlugin;
import com.velrodor.sdk.hybrid.plugin.StoragePlugin;
import com.velrodor.sdk.hybrid.plugin.TafPlugin;
import com.velrodor.sdk.hybrid.plugin.WidgetPlugin;
import com.velrodor.sdk.hybrid.widget.WebImageView;
import com.velrodor.taf.TAFManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本hybrid Fragment
 */
public abstract class UPHybridFragment extends Fragment implements View.OnClickListener, View.OnLayoutChangeListener,
        WebEngine.EngineListener {
    /**
     * Request code used by every file-chooser and camera launch. onActivityResult handles this
     * code itself and passes every other code to the engine.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0;
    /**
     * Request code for the runtime camera permission asked for by getSystemCameraPermission.
     * onRequestPermissionsResult handles it and sends any other code on to the engine.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;

    /** 默认的进度条样式 */
    public static final int PROGRESS_TYPE_DEFAULT = 1;
    /** 菊花进度条样式 */
    public static final int PROGRESS_TYPE_CIRCLE = 2;

    /** 亮色主题 */
    public static final int THEME_TYPE_DEFAULT = 1;
    /** 暗色主题 */
    public static final int THEME_TYPE_DARK = 2;

    /** 初始状态 */
    public static final int LOAD_STATE_INIT = 0;
    /** 加载中状态 */
    public static final int LOAD_STATE_LOADING = 1;
    /** 加载完成状态 */
    public static final int LOAD_STATE_FINISHED = 2;
    /** 加载失败状态 */
    public static final int LOAD_STATE_ERROR = 3;

    /**
     * View returned by the engine and added to mWebViewViewContainer in onViewCreated. A load
     * error makes it INVISIBLE, and a finished load makes it VISIBLE again.
     */
    private View mWebView;
    private WebEngine mEngine;
    private FrameLayout mViewFooter;
    private View mViewHeader;
    private TextView mViewBack;
    private TextView mViewClose;
    private TextView mViewTitle;
    private TextView mViewSubtitle;
    private WebImageView mTitleIcon;
    private ProgressBar mProgressBar;
    private ProgressBar mProgressBarCircle;
    private PageScrollListener mScrollListener;
    /**
     * Menu that the page sent through the setMenu action. onPageLoadStarted sets it to null, and
     * onPageLoadFinished applies it again, so a menu sent while the page is loading is still shown
     * after the load ends.
     */
    private List<MenuItem> mMenuList;
    private ImageView mMenuIcon;
    private WebImageView mLeftMenuIcon;
    private WebImageView mRightMenuIcon;
    private TextView mMenuText;
    private PopupWindow mPopupMenu;
    /**
     * Orientation the activity requested before a fullscreen custom view forced landscape.
     * onWebViewHideCustomView restores it.
     */
    private int mOrientation;

    /**
     * Container for the error page. mErrorView is built the first time it is needed and then
     * reused, and mRefreshView is the view inside it whose click reloads the page.
     */
    private ViewGroup mErrorPage;
    private View mRefreshView;
    private View mErrorView;

    /**
     * Title, subtitle and icon URL last set through setTitleWithIcon. onPageLoadStarted resets
     * them to empty strings, and onPageLoadFinished applies them again, falling back to the
     * engine's title when both the title and the icon are empty.
     */
    private String mTitle;
    private String mSubtitle;
    private String mTitleIconURL;

    private FrameLayout mWebViewViewContainer;
    private HybridUser mUser;

    /**
     * Set to true at the end of engine setup in onViewCreated, and nothing in this class sets it
     * back. checkIsCreated uses it to guard the public API, which needs mEngine and the bound
     * views.
     */
    private boolean mIsCreated = false;

    /**
     * Created the first time startLoadingProgress runs with the default progress style. It drives
     * the simulated progress ticks, and its pending messages are cleared by stopLoadingProgress
     * and onDestroyView.
     */
    private Handler mProgressBarHandler;

    private UserPlugin mUserPlugin;
    private WebViewPlugin mWebViewPlugin;

    private int mProgressType = PROGRESS_TYPE_DEFAULT;
    private int mThemeType = THEME_TYPE_DEFAULT;
    private int mLoadState = LOAD_STATE_INIT;

    /**
     * Size limits in pixels that every menu and title icon load passes to WebImageView. They are
     * read from resources in onViewCreated.
     */
    private int mMenuIconHeight;
    private int mMenuIconMaxWidth;
    /**
     * Vertical offset of the popup menu below the overflow icon. It is read from resources the
     * first time it is needed and cached; a value of zero is treated as not yet read.
     */
    private int mMenuOffsetY;

    private View mDebugView;

    /**
     * True between onResume and onPause. It lets setUserVisibleHint and onHiddenChanged send
     * visibility events only while the fragment is resumed.
     */
    private boolean mIsResumed;

    /**
     * Tap counter and the time of the last tap on the header, used by the hidden gesture that
     * opens the debug dialog.
     */
    private long mDebugLastHeaderClickTime = 0L;
    private int mDebugHeaderClickCount = 0;

    /**
     * Passed to EngineFactory only when onViewCreated creates the engine, so changing it
     * afterwards does not affect the current engine.
     */
    private boolean mIgnoreSSLError = false;

    /**
     * State of the fullscreen custom view (usually video) shown over the whole window. mCustomView
     * is non-null exactly while such a view is attached.
     */
    private FullScreenContainer mFullScreenContainer;
    private View mCustomView;
    private WebEngine.CustomViewCallback mCustomViewCallback;
    private View mVideoProgressView;
    /**
     * Pending file-upload callbacks: mUploadMessage takes a single URI and mFilePathCallback takes
     * an array. Each one is completed once in onActivityResult or on failure, and then set to
     * null.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Path where a camera app is told to write its capture, and the media type of the request that
     * chose the camera path. onActivityResult checks whether that file exists when no URI comes
     * back.
     */
    private String mCameraPhotoPath;
    private String mAcceptType;

    /**
     * 设置是否禁用X5引擎，如果禁用，则在使用系统webview
     *
     * @param context 上下文
     * @param disable 是否禁用X5
     */
    public static void disableX5(Context context, boolean disable) {
        // All four preference helpers share the private preferences file "UPHybrid". Writes use
        // apply(), so they are saved in the background, and a read made right after a write still
        // sees the new value.
        context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).edit().putBoolean("UPHYBRID_DISABLE_X5", disable).apply();
    }

    /**
     * 查询是否禁用X5
     *
     * @param context 上下文
     * @return 是否禁用X5
     */
    public static boolean isX5Disable(Context context) {
        // Defaults to false, so the engine factory is asked for the non-system engine unless this
        // flag has been set to true.
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getBoolean("UPHYBRID_DISABLE_X5", false);
    }

    /**
     * 设置是否调试模式
     *
     * @param context 上下文
     * @param debug 是否调试模式
     */
    public static void setDebug(Context context, boolean debug) {
        context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).edit().putBoolean("UPHYBRID_DEBUG", debug).apply();
    }

    /**
     * 查询是否是调试模式
     *
     * @param context 上下文
     * @return 是否调试模式
     */
    public static boolean isDebug(Context context) {
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getBoolean("UPHYBRID_DEBUG", false);
    }

    /**
     * 设置UA渠道号
     *
     * @param context 上下文
     * @param channel 渠道号
     */
    public static void setUserAgentChannel(Context context, String channel) {
        context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).edit().putString("UPHYBRID_USER_AGENT_CHANNEL", channel).apply();
    }

    /**
     * 返回UA的渠道号
     *
     * @param context 上下文
     * @return UA的渠道号
     */
    public static String getUserAgentChannel(Context context) {
        // Returns null when no channel was ever saved. onViewCreated then puts the literal text
        // "null" into the user agent.
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getString("UPHYBRID_USER_AGENT_CHANNEL", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every header, footer, menu and progress view that the rest of the class uses. The
        // methods that use these fields depend on this having run, and most of them check this
        // through checkIsCreated.
        View view = inflater.inflate(HybridResources.Layout.up_sdk_hybrid_layout, container, false);
        mViewHeader = view.findViewById(HybridResources.Id.up_sdk_hybrid_header);
        mViewFooter = view.findViewById(HybridResources.Id.up_sdk_hybrid_footer);
        mViewBack = view.findViewById(HybridResources.Id.up_sdk_hybrid_back);
        mViewClose = view.findViewById(HybridResources.Id.up_sdk_hybrid_close);
        mViewBack.setOnClickListener(this);
        mViewClose.setOnClickListener(this);
        mViewTitle = view.findViewById(HybridResources.Id.up_sdk_hybrid_title);
        mViewSubtitle = view.findViewById(HybridResources.Id.up_sdk_hybrid_subtitle);
        mTitleIcon = view.findViewById(HybridResources.Id.up_sdk_hybrid_title_icon);
        mTitleIcon.setEnabled(false);
        mProgressBar = view.findViewById(HybridResources.Id.up_sdk_hybrid_progressBar);
        mProgressBarCircle = view.findViewById(HybridResources.Id.up_sdk_hybrid_progressBarCircle);
        mErrorPage = view.findViewById(HybridResources.Id.up_sdk_hybrid_error_layout);
        mWebViewViewContainer = view.findViewById(HybridResources.Id.up_sdk_hybrid_web_view_container);
        mMenuIcon = view.findViewById(HybridResources.Id.up_sdk_hybrid_menu);
        mLeftMenuIcon = view.findViewById(HybridResources.Id.up_sdk_hybrid_left_menu);
        mRightMenuIcon = view.findViewById(HybridResources.Id.up_sdk_hybrid_right_menu);
        mMenuText = view.findViewById(HybridResources.Id.up_sdk_hybrid_text_menu);
        mDebugView = view.findViewById(HybridResources.Id.up_sdk_hybrid_debug_view);

        // The debug button is shown only when the debug preference is set. The debug dialog can
        // also be opened by the header tap gesture handled in onClick.
        if (isDebug(getContext())) {
            mDebugView.setVisibility(View.VISIBLE);
        }

        // All of these views share one click listener, onClick, which tells them apart by
        // comparing object identity.
        mViewHeader.setOnClickListener(this);
        mMenuIcon.setOnClickListener(this);
        mLeftMenuIcon.setOnClickListener(this);
        mRightMenuIcon.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
        mDebugView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The engine is created here rather than in onCreateView, so mEngine is null until this
        // method runs. The flag passed is the inverse of the stored disable preference.
        boolean disable = isX5Disable(getContext());
        mEngine = EngineFactory.create(getContext(), !disable, mIgnoreSSLError);
        mEngine.setListener(this);
        mWebView = mEngine.getView();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebViewViewContainer.addView(mWebView);
        // Every layout change of the web view sends a sizeChange event to the page through
        // onLayoutChange.
        mWebView.addOnLayoutChangeListener(this);
        mEngine.addQueryParam("X-GUID", TAFManager.getGUIDString(getContext()));
        mEngine.addQueryParam("X-XUA", TAFManager.getXUA(getContext()));
        String channel = getUserAgentChannel(getContext());
        String appVersion = getAppVersion();
        // Example: channel "store" and versionName "2.1" give "UPHybridSDK/1.0 (store; 2.1)". If
        // either value is null, the word null appears in its place.
        String userAgent = "UPHybridSDK/1.0 (" + channel + "; " + appVersion + ")";
        mEngine.setUserAgent(userAgent);
        // mIsCreated is set before the plugins are registered and before onUPHybridFragmentCreated
        // runs. This lets the subclass hook call loadUrl, setUser and the other guarded methods.
        mIsCreated = true;
        mLoadState = LOAD_STATE_INIT;

        // The two inner plugins are kept in fields because the fragment sends visibility, menu,
        // size and user events to the page through them. The other plugins are only registered.
        mWebViewPlugin = new WebViewPlugin();
        mUserPlugin = new UserPlugin();
        mEngine.registerPlugin(mWebViewPlugin);
        mEngine.registerPlugin(mUserPlugin);
        mEngine.registerPlugin(new AppPlugin());
        mEngine.registerPlugin(new NetworkPlugin());
        mEngine.registerPlugin(new StoragePlugin());
        mEngine.registerPlugin(new WidgetPlugin());
        mEngine.registerPlugin(new MediaPlugin());
        mEngine.registerPlugin(new TafPlugin());
        mEngine.registerPlugin(new StatisticsPlugin());

        mMenuIconHeight = getResources().getDimensionPixelSize(HybridResources.Dimen.up_sdk_hybrid_menu_icon_height);
        mMenuIconMaxWidth = getResources().getDimensionPixelSize(HybridResources.Dimen.up_sdk_hybrid_menu_max_width);

        // The theme is applied only here, so setThemeType has an effect only when it is called
        // before the view is created.
        if (mThemeType == THEME_TYPE_DARK) {
            setDarkTheme();
        }
        onUPHybridFragmentCreated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Fills whichever upload callback is pending. Both callbacks may be served by the same
        // result if both happen to be set.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (mUploadMessage != null) {
                Uri uri = null;
                // A document picked from the chooser arrives as the result intent's data URI. A
                // result other than RESULT_OK leaves uri null.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    uri = intent.getData();
                }
                // record the camera photo Uri
                if (uri == null && intent == null && resultCode == Activity.RESULT_OK) {
                    File cameraFile = new File(mCameraPhotoPath);
                    if (cameraFile.exists()) {
                        uri = Uri.fromFile(cameraFile);
                    }
                }
                mUploadMessage.onReceiveValue(uri);
                // The callback is cleared after it receives a value, so a later result with the
                // same request code does not deliver to it a second time.
                mUploadMessage = null;
            }

            if (mFilePathCallback != null) {
                Uri uri = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    uri = intent.getData();
                }
                // record the camera photo Uri
                if (uri == null && resultCode == Activity.RESULT_OK) {
                    File cameraFile = new File(mCameraPhotoPath);
                    if (cameraFile.exists()) {
                        uri = Uri.fromFile(cameraFile);
                    }
                }
                // A single URI is wrapped in a one-element array. A cancelled or empty result
                // delivers null, which tells the web view that no file was chosen.
                Uri[] uris = null;
                if (uri != null) {
                    uris = new Uri[]{uri};
                    mFilePathCallback.onReceiveValue(uris);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        } else {
            // Request codes this class does not own go to the engine, which may have started
            // activities of its own.
            mEngine.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // If permission is granted, the camera is opened. If it is denied, a toast is shown
            // and the pending callback gets null, so the page's file input is not left waiting.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getSystemCamera();
            } else {
                Toast.makeText(getContext(), HybridResources.StringRes.up_sdk_hybrid_media_camera_permission, Toast.LENGTH_SHORT).show();
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
            }
        } else {
            mEngine.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mEngine.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mEngine.onResume();
        mIsResumed = true;
        // onVisible fires only if the fragment is also user-visible and not hidden. Together with
        // setUserVisibleHint and onHiddenChanged, each change of any of the three conditions sends
        // the matching event.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mEngine.onPause();
        mIsResumed = false;
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mEngine.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The engine is destroyed together with the view. Progress messages still queued are
        // removed so that their ticks do not touch the progress bar after the view is gone.
        mEngine.onDestroy();
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In view pagers this can be called before the view exists. mIsResumed is still false
        // then, so mWebViewPlugin, which is created in onViewCreated, is not touched.
        if (mIsResumed) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (mIsResumed) {
            if (hidden) {
                onInvisible();
            } else {
                onVisible();
            }
        }
    }

    /**
     * 页面可见调用，某些情况页面又隐藏再显示时调用
     */
    public void onVisible() {
        mWebViewPlugin.notifyVisible();
    }

    /**
     * 页面不可见
     */
    public void onInvisible() {
        mWebViewPlugin.notifyInvisible();
    }

    @Override
    public void onClick(View v) {
        if (v == mViewHeader) {
            // Debug gesture trace: the first tap sets the time, and each tap within 200 ms of the
            // previous one adds one to the count. Eight quick taps bring the count to 7, and the
            // ninth tap, at any delay, opens the dialog and resets the count.
            if (mDebugHeaderClickCount >= 7) {
                mDebugHeaderClickCount = 0;
                showDebugView();
            } else {
                long time = SystemClock.elapsedRealtime();
                // Any gap longer than 200 ms resets the count to zero, so the sequence has to
                // start again.
                if (time - mDebugLastHeaderClickTime <= 200) {
                    mDebugHeaderClickCount++;
                } else {
                    mDebugHeaderClickCount = 0;
                }
                mDebugLastHeaderClickTime = time;
            }
        } else if (v == mViewBack) {
            // Back moves through the page history first and finishes the activity only when there
            // is no earlier page.
            if (!mEngine.goBack()) {
                close();
            }
        } else if (v == mViewClose) {
            close();
        } else if (v == mLeftMenuIcon || v == mRightMenuIcon || v == mMenuText) {
            // setMenuInternal stores the item id as the tag of the single or paired menu views. A
            // view with an empty tag sends no event.
            String id = (String) v.getTag();
            if (!TextUtils.isEmpty(id)) {
                mWebViewPlugin.sendMenuClick(id);
            }
        } else if (v == mMenuIcon) {
            // The overflow icon carries the whole item list as its tag, set by setMenuInternal.
            // The popup is built from that list.
            Object object = v.getTag();
            if (object instanceof List) {
                showPopupMenu((List<MenuItem>) object);
            }
        } else if (v == mRefreshView) {
            // The refresh button inside the error page reloads the current page. onPageLoadStarted
            // then hides the error page.
            mEngine.reload();
        } else if (v == mDebugView) {
            showDebugView();
        }
    }

    /**
     * 返回引擎
     *
     * @return 引擎
     */
    protected WebEngine getEngine() {
        return mEngine;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPageLoadStarted() {
        // A new load started after an error hides the error page before the load state changes to
        // LOADING.
        if (mLoadState == LOAD_STATE_ERROR) {
            showErrorView(false);
        }
        mLoadState = LOAD_STATE_LOADING;
        startLoadingProgress();
        // Clears the title and menu set by the previous page so they do not carry over. Values the
        // new page sends while loading are applied in onPageLoadFinished.
        mMenuList = null;
        mTitle = "";
        mSubtitle = "";
        mTitleIconURL = "";
    }

    @Override
    public void onPageLoadFinished() {
        stopLoadingProgress();
        // 如果加载失败，则不处理
        if (mLoadState != LOAD_STATE_ERROR) {
            mLoadState = LOAD_STATE_FINISHED;
            mWebView.setVisibility(View.VISIBLE);
            mWebView.setHorizontalScrollBarEnabled(true);
            // Example: if the page set only a subtitle, title and icon are both empty, so the
            // engine's document title is shown together with that subtitle. A page-set title or
            // icon takes priority over the document title.
            if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mTitleIconURL)) {
                setTitleInternal(mEngine.getTitle(), mSubtitle, mTitleIconURL);
            } else {
                setTitleInternal(mTitle, mSubtitle, mTitleIconURL);
            }
            // Applies the menu the page sent during the load, or hides all menu views when none
            // was sent.
            setMenuInternal(mMenuList);
        }
    }

    @Override
    public void onPageLoadProgressChanged(int progress) {
    }

    @Override
    public void onPageLoadError(int errorCode) {
        mLoadState = LOAD_STATE_ERROR;
        showErrorView(true);
        // INVISIBLE hides the page but keeps its layout space. The header is emptied and the menu
        // is removed until a later load succeeds.
        mWebView.setVisibility(View.INVISIBLE);
        stopLoadingProgress();
        setTitleInternal("", "", "");
        setMenuInternal(null);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Returning true tells the engine that the URL was handled here and must not be loaded.
        // The listed schemes are passed to the system as ACTION_VIEW in a new task; if no app can
        // handle them, the exception is ignored and the URL still counts as handled.
        boolean bOverride = true;
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();
        if ("tel".equals(scheme) || "sms".equals(scheme) || "mms".equals(scheme) || "mailto".equals(scheme)
                || "geo".equals(scheme) || "weixin".equals(scheme) || "alipay".equals(scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // Ignore exception
            }
        } else {
            // Every other scheme, http and https included, returns false so that the engine loads
            // it itself.
            bOverride = false;
        }
        return bOverride;
    }

    @Override
    public void onHistoryChange() {
        // The close button is shown only when there is history to go back to, because only then
        // does the back button go back instead of closing.
        mViewClose.setVisibility(mEngine.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownloadUrl(String url, String userAgent, String contentDisposition) {
        // Download URLs are given to the system as ACTION_VIEW. If no app can open them, the
        // exception is caught and nothing else happens.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
                // Ignore download error
            }
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Built once and cached, so every request gets the same centered spinner view. Its layout
        // params are RelativeLayout params set to center in the parent.
        if (mVideoProgressView == null) {
            LinearLayout parent = new LinearLayout(getContext());
            parent.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            parent.setLayoutParams(parentParams);

            ProgressBar progressBar = new ProgressBar(getContext());
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(progressParams);
            parent.addView(progressBar);
            mVideoProgressView = parent;
        }
        return mVideoProgressView;
    }

    @Override
    public void onWebViewShowCustomView(View view, WebEngine.CustomViewCallback callback) {
        // Only one custom view can be shown at a time. A second request gets its callback's onHide
        // right away and is not shown.
        if (mCustomView != null) {
            callback.onHide();
        } else {
            // The container goes on the activity's decor view so it covers the whole window,
            // header included. FullScreenContainer consumes every touch that reaches it.
            FrameLayout decor = (FrameLayout) (getActivity().getWindow().getDecorView());
            mFullScreenContainer = new FullScreenContainer(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFullScreenContainer.addView(view, params);
            decor.addView(mFullScreenContainer, params);
            mCustomView = view;
            mCustomViewCallback = callback;

            // The current orientation is saved before landscape is forced, so that
            // onWebViewHideCustomView can restore it.
            mOrientation = getActivity().getRequestedOrientation();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            toggledFullscreen(true);
        }
    }

    @Override
    public void onWebViewHideCustomView() {
        // Does nothing when no custom view is shown, so both onBackPressed and the engine can call
        // it without checking first.
        if (mCustomView != null) {
            toggledFullscreen(false);
            getActivity().setRequestedOrientation(mOrientation);
            FrameLayout decor = (FrameLayout) (getActivity().getWindow().getDecorView());
            decor.removeView(mFullScreenContainer);
            mFullScreenContainer = null;
            mCustomView = null;
            // The engine's callback is notified only after the container has been removed and the
            // fields cleared.
            mCustomViewCallback.onHide();
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String mediaType) {
        // Only one array callback is kept, so a request that is still pending is completed with
        // null before it is replaced.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }

        mFilePathCallback = filePathCallback;
        try {
            if (!TextUtils.isEmpty(mediaType) && (mediaType.startsWith("image/")
                    || mediaType.startsWith("video/"))) {
                mAcceptType = mediaType;
                getSystemCameraPermission();
            } else {
                startActivityForResult(createDefaultOpenableIntent(), FILE_CHOOSER_REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            // Only the chooser launch can throw here. The camera path catches its own failures
            // inside getSystemCamera and completes the callback there.
            mFilePathCallback = null;
            Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Single-URI upload entry. The chosen URI comes back through onActivityResult under
        // FILE_CHOOSER_REQUEST_CODE.
        mUploadMessage = uploadMsg;
        startActivityForResult(createDefaultOpenableIntent(), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public boolean onJsAlert(String message) {
        return false;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Fires on every layout pass of the web view, even when its bounds did not change.
        mWebViewPlugin.notifySizeChanged();
    }

    /**
     * 按下返回键
     *
     * @return 已处理返回按钮，如果处理则Activity不进行默认处理
     */
    public boolean onBackPressed() {
        // Leaving fullscreen comes first. Otherwise the result is whether the engine went back in
        // history, and false means nothing was handled here.
        if (mCustomView != null) {
            onWebViewHideCustomView();
            return true;
        }
        return mEngine.goBack();
    }

    /**
     * 显示弹出窗口
     *
     * @param menu 窗口项列表
     */
    private void showPopupMenu(List<MenuItem> menu) {
        // The popup is built once from the list given at that moment and then reused.
        // setMenuInternal discards it whenever the menu changes, so the next show builds it again
        // from the new list.
        if (mPopupMenu == null) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(HybridResources.Layout.up_sdk_hybrid_menu_layout, null);
            mPopupMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopupView(view, menu);
            // The background drawable, together with focusable and outside-touchable, lets a tap
            // outside the popup or the back key close it.
            mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
            mPopupMenu.setFocusable(true);
            mPopupMenu.setOutsideTouchable(true);
        }

        // Tapping the overflow icon toggles the popup, closing it if it is open.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            // Zero means the offset has not been read yet, so a resource value of zero would be
            // read again on every show.
            if (mMenuOffsetY == 0) {
                mMenuOffsetY = getResources().getDimensionPixelOffset(HybridResources.Dimen.up_sdk_hybrid_menu_offset_y);
            }
            mPopupMenu.showAsDropDown(mMenuIcon, 0, mMenuOffsetY);
        }
    }

    /**
     * 初始化菜单列表视图
     *
     * @param parent 父视图
     * @param items  菜单项列表
     */
    private void initPopupView(ViewGroup parent, List<MenuItem> items) {
        if (parent != null) {
            // Any previous rows are removed first. A null or empty list leaves the popup with no
            // rows.
            parent.removeAllViews();
            if (items != null && !items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    MenuItem item = items.get(i);
                    View menuItemView = LayoutInflater.from(getContext()).inflate(HybridResources.Layout.up_sdk_hybrid_menu_item_layout, parent, false);
                    WebImageView iconView = menuItemView.findViewById(HybridResources.Id.up_sdk_hybrid_menu_icon);
                    TextView textView = menuItemView.findViewById(HybridResources.Id.up_sdk_hybrid_menu_text);
                    View line = menuItemView.findViewById(HybridResources.Id.up_sdk_hybrid_menu_line);
                    parent.addView(menuItemView);
                    if (!TextUtils.isEmpty(item.icon)) {
                        iconView.loadImage(item.icon, mMenuIconMaxWidth, mMenuIconHeight);
                    }
                    // The row text is the item title, or its id when the title is empty.
                    textView.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
                    // The divider is hidden under the last row only. With three items, rows 0 and
                    // 1 show a line and row 2 does not.
                    line.setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
                    // The item is stored as the row's tag and read back on click. A click sends
                    // the menu event with the item id and closes the popup.
                    menuItemView.setTag(item);
                    menuItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() instanceof MenuItem) {
                                MenuItem menuItem = (MenuItem) v.getTag();
                                mWebViewPlugin.sendMenuClick(menuItem.id);
                                mPopupMenu.dismiss();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 全屏切换
     *
     * @param enable 是否全屏
     */
    @SuppressWarnings("deprecation")
    private void toggledFullscreen(boolean enable) {
        Window window = getActivity().getWindow();
        if (enable) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Entering fullscreen sets the window flags for fullscreen and for keeping the screen
            // on. Leaving clears both flags.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(params);

            // The system UI flags depend on the API level: from 14 the bars are dimmed with low
            // profile, and from 19 the navigation and status bars are also hidden in sticky
            // immersive mode.
            if (Build.VERSION.SDK_INT >= 14) {
                int systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                if (Build.VERSION.SDK_INT >= 19) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            // Clearing the flags and resetting system UI visibility to VISIBLE brings back the
            // normal bars.
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(params);

            if (Build.VERSION.SDK_INT >= 14) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * 设置页面滚动监听器
     *
     * @param listener 监听器
     */
    public void setScrollListener(PageScrollListener listener) {
        checkIsCreated();
        // When a listener was already set, the engine listener is removed first. Passing null
        // leaves no engine listener attached.
        if (mScrollListener != null) {
            mEngine.setScrollListener(null);
        }

        mScrollListener = listener;
        if (mScrollListener != null) {
            // The adapter reads mScrollListener on each scroll, so it always forwards to the
            // listener set most recently.
            mEngine.setScrollListener(new WebEngine.ScrollListener() {
                @Override
                public void onScroll(int left, int top, int oldLeft, int oldTop) {
                    if (mScrollListener != null) {
                        mScrollListener.onScroll(left, top, oldLeft, oldTop);
                    }
                }
            });
        }
    }

    /**
     * 加载URL
     *
     * @param url 需要加载的URL
     */
    public void loadUrl(String url) {
        checkIsCreated();
        mEngine.loadUrl(url);
    }

    /**
     * 执行js代码
     *
     * @param js javascript代码
     */
    public void executeJavascript(String js) {
        checkIsCreated();
        // The script result is not needed here, so no result callback is passed. The debug dialog
        // passes a callback when it needs the result.
        mEngine.evaluateJs(js, null);
    }

    /**
     * 获取当前加载的url
     *
     * @return 当前加载的url
     */
    public String getUrl() {
        checkIsCreated();
        return mEngine.getUrl();
    }

    /**
     * 设置用户
     *
     * @param user 用户
     */
    public void setUser(HybridUser user) {
        checkIsCreated();
        mUser = user;
        // The user's ids, signatures and tokens go into the engine's query parameters, which also
        // hold the X-GUID and X-XUA values. X-UP-LOGIN is 1 here and 0 when the user is null.
        if (mUser != null) {
            mEngine.addQueryParam("X-UP-CID", mUser.cid);
            mEngine.addQueryParam("X-UP-UID", mUser.uid);
            mEngine.addQueryParam("X-UP-SIGN", mUser.sign);
            mEngine.addQueryParam("X-UP-TOKEN", mUser.token);
            mEngine.addQueryParam("X-UP-CID-SIGN", mUser.cidSign);
            mEngine.addQueryParam("X-UP-CID-TOKEN", mUser.cidToken);
            mEngine.addQueryParam("X-UP-LOGIN", "1");
        } else {
            // Logging out removes every user parameter but keeps X-UP-LOGIN, set to 0.
            mEngine.removeQueryParam("X-UP-CID");
            mEngine.removeQueryParam("X-UP-UID");
            mEngine.removeQueryParam("X-UP-SIGN");
            mEngine.removeQueryParam("X-UP-TOKEN");
            mEngine.removeQueryParam("X-UP-CID-SIGN");
            mEngine.removeQueryParam("X-UP-CID-TOKEN");
            mEngine.addQueryParam("X-UP-LOGIN", "0");
        }
        // The page gets a userChange event with the user info. Its payload is null after a logout.
        mUserPlugin.notifyUserChanged();
    }

    /**
     * 设置标题
     *
     * @param title    标题文本
     * @param subtitle 副标题文本
     * @param icon     图标URL
     */
    public void setTitleWithIcon(String title, String subtitle, String icon) {
        checkIsCreated();
        // The values are stored so that onPageLoadFinished applies them again. A native call made
        // before a load starts is cleared by onPageLoadStarted, while a page call made during the
        // load survives it.
        mTitle = title;
        mSubtitle = subtitle;
        mTitleIconURL = icon;
        setTitleInternal(title, subtitle, icon);
    }

    /**
     * 设置标题栏颜色
     *
     * @param color 标题栏颜色
     */
    public void setTitleColor(int color) {
        checkIsCreated();
        mViewHeader.setBackgroundColor(color);
    }

    /**
     * 设置标题栏是否隐藏
     *
     * @param hide 是否隐藏
     */
    public void hideHeader(boolean hide) {
        checkIsCreated();
        mViewHeader.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置是否隐藏底部栏
     *
     * @param hide 是否隐藏
     */
    public void hideFooter(boolean hide) {
        checkIsCreated();
        mViewFooter.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * 添加底部项
     *
     * @param footer 底部项
     */
    public void addFooter(View footer) {
        checkIsCreated();
        mViewFooter.addView(footer);
    }

    /**
     * 设置进度条样式
     *
     * @param type 进度条的样式，见{@link #PROGRESS_TYPE_DEFAULT, #PROGRESS_TYPE_CIRCLE}
     */
    public void setProgressType(int type) {
        // There is no created check. The type is read each time a load starts, and any value other
        // than PROGRESS_TYPE_DEFAULT selects the circular spinner.
        mProgressType = type;
    }

    /**
     * 设置样式
     *
     * @param type 样式，见{@link #THEME_TYPE_DEFAULT, #THEME_TYPE_DARK}
     */
    public void setThemeType(int type) {
        // Read only in onViewCreated, and only THEME_TYPE_DARK changes anything, so this must be
        // set before the view is created.
        mThemeType = type;
    }

    /**
     * 设置是否忽略SSL错误
     *
     * @param ignoreSSLError 忽略SSL错误或否
     */
    public void setIgnoreSSLError(boolean ignoreSSLError) {
        // Takes effect only if it is set before onViewCreated creates the engine.
        mIgnoreSSLError = ignoreSSLError;
    }

    /**
     * 添加插件
     *
     * @param plugin 插件
     */
    public void addPlugin(HybridPlugin plugin) {
        checkIsCreated();
        mEngine.registerPlugin(plugin);
    }

    /**
     * 增加Http头
     *
     * @param name  参数名
     * @param value 参数值
     */
    public void addHttpHeader(String name, String value) {
        checkIsCreated();
        // The pair is stored through the engine's addQueryParam, the same store that holds the
        // GUID and user values.
        mEngine.addQueryParam(name, value);
    }

    /**
     * 添加javascript的支持
     *
     * @param object    对象
     * @param namespace 命名空间
     */
    public void addJavascriptInterface(Object object, String namespace) {
        checkIsCreated();
        mEngine.addJavascriptInterface(object, namespace);
    }

    /**
     * 构造Fragment后需要处理的事项
     */
    public abstract void onUPHybridFragmentCreated();

    /**
     * 打开URL
     *
     * @param url URL
     */
    public abstract void onUPHybridFragmentOpenUrl(String url);

    /**
     * 页面滚动监听器
     */
    public interface PageScrollListener {
        /**
         * 滚动
         *
         * @param left    页面滚动大小左边
         * @param top     页面滚动大小上面
         * @param oldLeft 旧左边
         * @param oldTop  旧顶部
         */
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    /**
     * 返回加载状态
     *
     * @return 加载状态，见{@link #LOAD_STATE_INIT LOAD_STATE_LOADING LOAD_STATE_FINISHED LOAD_STATE_ERROR}
     */
    public int getLoadState() {
        // Goes INIT when the view is created, LOADING at each load start, and FINISHED at load end
        // unless an error set ERROR during that load.
        return mLoadState;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Loads the current URL again through loadUrl rather than calling the engine's reload.
        // Nothing happens when the engine has no URL.
        if (!TextUtils.isEmpty(mEngine.getUrl())) {
            loadUrl(mEngine.getUrl());
        }
    }

    /**
     * 设置菜单栏
     *
     * @param items 菜单栏
     */
    void setMenuInternal(List<MenuItem> items) {
        checkIsCreated();
        // Any existing popup is closed and dropped, because it was built from the previous list.
        if (mPopupMenu != null) {
            if (mPopupMenu.isShowing()) {
                mPopupMenu.dismiss();
            }
            mPopupMenu = null;
        }
        // Layout by item count: none hides every menu view; one item uses the right icon if it has
        // one, otherwise the text; two items that both have icons use the left and right icons;
        // anything else, such as two items where one lacks an icon, or three or more items, shows
        // the overflow icon.
        if (items == null || items.isEmpty()) {
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
        } else if (items.size() == 1) {
            MenuItem item = items.get(0);
            if (!TextUtils.isEmpty(item.icon)) {
                mRightMenuIcon.setVisibility(View.VISIBLE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                mMenuText.setVisibility(View.GONE);
                mRightMenuIcon.setTag(item.id);
                mRightMenuIcon.loadImage(item.icon, mMenuIconMaxWidth, mMenuIconHeight);
            } else {
                mMenuText.setVisibility(View.VISIBLE);
                mRightMenuIcon.setVisibility(View.GONE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                mMenuText.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
                mMenuText.setTag(item.id);
            }
        } else if (items.size() == 2 && !TextUtils.isEmpty(items.get(0).icon) && !TextUtils.isEmpty(items.get(1).icon)) {
            mLeftMenuIcon.setVisibility(View.VISIBLE);
            mRightMenuIcon.setVisibility(View.VISIBLE);
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mLeftMenuIcon.setTag(items.get(0).id);
            mRightMenuIcon.setTag(items.get(1).id);
            mLeftMenuIcon.loadImage(items.get(0).icon, mMenuIconMaxWidth, mMenuIconHeight);
            mRightMenuIcon.loadImage(items.get(1).icon, mMenuIconMaxWidth, mMenuIconHeight);
        } else {
            mMenuIcon.setVisibility(View.VISIBLE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
            mMenuIcon.setTag(items);
        }
    }

    /**
     * Throws IllegalStateException when it is called before onViewCreated has finished its engine
     * setup.
     */
    private void checkIsCreated() {
        if (!mIsCreated) {
            throw new IllegalStateException("UPHybridFragment is not create");
        }
    }

    private void close() {
        // Only finishes the activity while the fragment is attached, so a close request that
        // arrives after detaching does nothing.
        if (isAdded()) {
            getActivity().finish();
        }
    }

    private void setTitleInternal(String title, String subtitle, String iconURL) {
        mViewTitle.setText(title);
        mViewSubtitle.setText(subtitle);
        // The subtitle and the icon views are shown only when they have content, and are removed
        // from the layout otherwise.
        if (!TextUtils.isEmpty(subtitle)) {
            mViewSubtitle.setVisibility(View.VISIBLE);
        } else {
            mViewSubtitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(iconURL)) {
            mTitleIcon.setVisibility(View.VISIBLE);
            // The title icon uses the same size limits as the menu icons.
            mTitleIcon.loadImage(iconURL, mMenuIconMaxWidth, mMenuIconHeight, true);
        } else {
            mTitleIcon.setVisibility(View.GONE);
        }
    }

    private void setDarkTheme() {
        // Dark text color and dark icon drawables for the header. They are applied once, when the
        // view is created.
        int textColor = Color.parseColor("#111111");
        mViewBack.setTextColor(textColor);
        mViewClose.setTextColor(textColor);
        mViewTitle.setTextColor(textColor);
        mViewSubtitle.setTextColor(textColor);
        mMenuText.setTextColor(textColor);
        mViewBack.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(HybridResources.Drawable.up_sdk_hybrid_back_icon_dark), null, null, null);
        mMenuIcon.setImageDrawable(getResources().getDrawable(HybridResources.Drawable.up_sdk_hybrid_menu_icon_dark));
        mLeftMenuIcon.setImageDrawable(getResources().getDrawable(HybridResources.Drawable.up_sdk_hybrid_menu_default_icon_dark));
        mRightMenuIcon.setImageDrawable(getResources().getDrawable(HybridResources.Drawable.up_sdk_hybrid_menu_default_icon_dark));
    }

    private void startLoadingProgress() {
        // Calling stop first cancels any ticks still queued from the previous load and hides both
        // bars before one is shown again.
        stopLoadingProgress();
        if (mProgressType == PROGRESS_TYPE_DEFAULT) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            // The bar runs on a 0 to 1000 scale so that the small step per tick moves smoothly.
            mProgressBar.setMax(1000);
            if (mProgressBarHandler == null) {
                mProgressBarHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Simulated progress: 18 units every 16 ms, stopping once the value
                        // reaches 950 or more. Trace: after 52 ticks the value is 936, after 53 it
                        // is 954, so it pauses near 95% after about 850 ms until
                        // stopLoadingProgress hides it.
                        mProgressBar.setProgress(mProgressBar.getProgress() + 18);
                        if (mProgressBar.getProgress() < 950) {
                            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
                        }
                        return true;
                    }
                });
            }
            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
        } else {
            mProgressBarCircle.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingProgress() {
        // Hides both bar styles whatever the current type, because the type may have changed since
        // the load started.
        mProgressBar.setVisibility(View.GONE);
        mProgressBarCircle.setVisibility(View.GONE);
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 获得错误界面
     *
     * @return 错误的界面
     */
    protected View getErrorView() {
        // Subclasses can override this to supply their own error view. The default layout connects
        // its refresh button to onClick, which reloads the page. It is called once and the result
        // is cached in mErrorView.
        View view = LayoutInflater.from(getContext()).inflate(HybridResources.Layout.up_sdk_hybrid_error_layout, mErrorPage, false);
        mRefreshView = view.findViewById(HybridResources.Id.up_sdk_hybrid_refresh);
        mRefreshView.setOnClickListener(this);
        return view;
    }

    private void showErrorView(boolean show) {
        // Does nothing when the fragment has no context, so engine callbacks that arrive after
        // detaching cannot inflate views.
        if (getContext() != null) {
            if (show) {
                if (mErrorView == null) {
                    mErrorView = getErrorView();
                }
                if (mErrorView != null) {
                    // The error view is added only when it has no parent. The container is cleared
                    // first so it holds only this view.
                    if (mErrorView.getParent() == null) {
                        mErrorPage.removeAllViews();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        mErrorPage.addView(mErrorView, params);
                    }
                }
                mErrorPage.setVisibility(View.VISIBLE);
            } else {
                mErrorPage.setVisibility(View.GONE);
            }
        }
    }

    private String getAppVersion() {
        String version = null;
        try {
            // Returns the package's versionName, or null if the lookup throws.
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Ignore Exception
        }
        return version;
    }

    private void getSystemCameraPermission() {
        // The permission request runs asynchronously, and its answer comes back in
        // onRequestPermissionsResult, which then opens the camera or reports failure.
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            getSystemCamera();
        }
    }

    private void getSystemCamera() {
        try {
            // The capture goes under the public DCIM directory in "browser-photos", named after
            // the current time in milliseconds, with ".jpg" added for image types and ".3gp" for
            // video types.
            File imageStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            imageStorageDir = new File(imageStorageDir.getAbsolutePath() + File.separator + "browser-photos");
            imageStorageDir.mkdirs();

            // Create camera captured image file path and name
            mCameraPhotoPath = imageStorageDir.getAbsolutePath() + File.separator + System.currentTimeMillis();

            // The intent's action is set only for image or video accept types, the only types
            // onShowFileChooser sends here.
            Intent takeVideoIntent = new Intent();
            if (!TextUtils.isEmpty(mAcceptType)) {
                if (mAcceptType.startsWith("image/")) {
                    takeVideoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    takeVideoIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    mCameraPhotoPath += ".jpg";
                } else if (mAcceptType.startsWith("video/")) {
                    takeVideoIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                    takeVideoIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    mCameraPhotoPath += ".3gp";
                }
            }

            // create output file
            File videoFile = new File(mCameraPhotoPath);
            // An existing file at the path is deleted, so that the exists() check in
            // onActivityResult sees only a file written by this capture.
            if (videoFile.exists()) {
                videoFile.delete();
            }
            // EXTRA_OUTPUT tells the camera app where to write the capture. Such apps may then
            // return no data URI, which is why onActivityResult checks this path.
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));

            // Uses the file-chooser request code, so the result is handled by the same code path
            // as a chooser pick.
            startActivityForResult(takeVideoIntent, FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            // Any failure, such as no camera app being found, completes the pending array callback
            // with null.
            Log.e("===========", "getSystemCamera: " + e.getMessage() + "//" + e.toString());
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
    }

    private Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // The chooser's main intent picks any openable document. The camera capture intent is
        // added as an extra option, so the user can either choose a file or take a photo.
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        // Building the camera intent also overwrites mCameraPhotoPath, so every chooser launch
        // points the photo fallback at a new, time-based file.
        Intent chooser = createChooserIntent(createCameraIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    private Intent createChooserIntent(final Intent... intents) {
        // Wraps the given intents in a system chooser titled "File Chooser". They are offered as
        // the initial options next to the main intent added later.
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        // Same directory scheme as getSystemCamera, but always with a ".jpg" name, and no old file
        // is deleted.
        mCameraPhotoPath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraPhotoPath)));
        return takePictureIntent;
    }

    private void showDebugView() {
        final Activity activity = getActivity();
        // Opens only while an activity is present and the fragment is attached. The dialog is
        // built in code with a title, the current URL, URL and script inputs, and one button per
        // action.
        if (activity != null && isAdded()) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            ScrollView scrollView = new ScrollView(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView = new TextView(activity);
            textView.setText("WebView测试菜单");
            textView.setTextSize(20f);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView, buttonParams);

            textView = new TextView(activity);
            // Shows the engine's URL at the moment the dialog opens. It does not update
            // afterwards.
            textView.setText(mEngine.getUrl());
            textView.setTextSize(18f);
            textView.setTextColor(0xff0000ff);
            layout.addView(textView, buttonParams);

            final EditText urlEditText = new EditText(activity);
            urlEditText.setHint("请输入URL");
            urlEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            layout.addView(urlEditText, buttonParams);

            final EditText jsEditText = new EditText(activity);
            jsEditText.setHint("请输入javascript");
            jsEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            layout.addView(jsEditText, buttonParams);

            Button button = new Button(activity);
            button.setText("打开URL");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = urlEditText.getText().toString();
                    if (!TextUtils.isEmpty(url)) {
                        // 如果不拦截URL, 则认为可以加载URL
                        if (!shouldOverrideUrl(url)) {
                            // Typed URLs go through shouldOverrideUrl first, so a tel: or mailto:
                            // address opens an external app instead of loading here.
                            loadUrl(url);
                        }
                    }
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            button = new Button(activity);
            button.setText("复制URL");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the engine's current URL as plain text to the clipboard. Nothing is
                    // copied when the URL is empty.
                    String url = mEngine.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("URL", url));
                    }
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            button = new Button(activity);
            button.setText("前进");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEngine.goForward();
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            button = new Button(activity);
            button.setText("后退");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEngine.goBack();
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            button = new Button(activity);
            button.setText("刷新");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEngine.reload();
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            button = new Button(activity);
            button.setText("查看DOM");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The body HTML is read through evaluateJs. The result text is placed as-is as
                    // the value of the script variable domContent in a generated page, which puts
                    // its unescape'd text into a code block, colours it with highlight.js, and is
                    // passed to the engine through runScript.
                    mEngine.evaluateJs("javascript:document.body.innerHTML", new WebEngine.ResultCallback() {
                        @Override
                        public void onResult(String result) {
                            StringBuilder html = new StringBuilder(1024).append("<!DOCTYPE HTML>")
                                    .append("<html>")
                                    .append("<head>")
                                    .append("<title>DOM</title>")
                                    .append("<meta charset=\"utf-8\">")
                                    .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=5, minimum-scale=1\">")
                                    .append("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=Edge,chrome=1\">")
                                    .append("<link href=\"https://cdn.bootcss.com/highlight.js/9.12.0/styles/darcula.min.css\" rel=\"stylesheet\">")
                                    .append("</head>")
                                    .append("<body>")
                                    .append("<pre><code id=\"code\" class=\"html javascript\"></code></pre>")
                                    .append("<script src=\"https://cdn.bootcss.com/jquery/3.2.1/jquery.min.js\"></script>")
                                    .append("<script src=\"https://cdn.bootcss.com/highlight.js/9.12.0/highlight.min.js\"></script>")
                                    .append("<script>var domContent=").append(result).append("</script>")
                                    .append("<script>$(\"#code\").text(unescape(domContent));</script>")
                                    .append("<script>hljs.initHighlightingOnLoad();</script>")
                                    .append("</body>")
                                    .append("</html>");
                            mEngine.runScript(html.toString());
                        }
                    });
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            button = new Button(activity);
            button.setText("执行javascript");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String js = jsEditText.getText().toString();
                    if (!TextUtils.isEmpty(js)) {
                        // The typed script is run with a "javascript:" prefix, and its result is
                        // shown in a long toast.
                        mEngine.evaluateJs("javascript:" + js, new WebEngine.ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            button = new Button(activity);
            button.setText("关闭");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.addView(button, buttonParams);

            scrollView.addView(layout);

            dialog.setContentView(scrollView);
            dialog.show();
        }
    }

    /**
     * WebView插件
     */
    class WebViewPlugin extends HybridPlugin {
        /**
         * 构造插件
         */
        public WebViewPlugin() {
            // Registered under the name "WebView". onAction handles setTitle, setMenu, open and
            // close, and answers every other action with an error.
            super("WebView");
        }

        @Override
        public boolean onAction(String actionId, String action, JSONObject param) throws JSONException {
            // optString returns an empty string for a missing key, so a partial call clears the
            // fields it leaves out. The title is stored through setTitleWithIcon so that the end
            // of the load applies it again.
            if ("setTitle".equals(action)) {
                final String title = param.optString("title");
                final String subtitle = param.optString("subtitle");
                final String icon = param.optString("icon");
                setTitleWithIcon(title, subtitle, icon);
                sendResult(actionId, (JSONObject) null);
            } else if ("setMenu".equals(action)) {
                // A missing or non-array items value is reported as an error. An empty array is
                // valid and removes the menu.
                final JSONArray items = param.optJSONArray("items");
                if (items != null) {
                    List<MenuItem> menu = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        if (item != null) {
                            String id = item.optString("id");
                            String title = item.optString("title");
                            String icon = item.optString("icon");
                            // Items with an empty id or title are dropped. For example,
                            // [{"id":"a","title":"A"},{"id":"b"}] keeps only the first item.
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(title)) {
                                menu.add(new MenuItem(id, title, icon));
                            }
                        }
                    }
                    // Stored as mMenuList so that onPageLoadFinished shows the menu again if the
                    // page sets it during loading.
                    mMenuList = menu;
                    setMenuInternal(mMenuList);
                    sendResult(actionId, (JSONObject) null);
                } else {
                    sendError(actionId, "set menu failed");
                }
            } else if ("open".equals(action)) {
                final String url = param.optString("url");
                // A missing external key counts as false. External URLs go to the system, and a
                // launch failure is ignored while the action still reports success; other URLs go
                // to the subclass hook.
                final boolean external = param.optBoolean("external");
                if (!TextUtils.isEmpty(url)) {
                    if (external) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            // Ignore Exception
                        }
                    } else {
                        onUPHybridFragmentOpenUrl(url);
                    }
                    sendResult(actionId, (JSONObject) null);
                } else {
                    sendError(actionId, "url is empty");
                }
            } else if ("close".equals(action)) {
                close();
                sendResult(actionId, (JSONObject) null);
            } else {
                sendError(actionId, "Action not found: " + action);
            }
            // Returns true for every action, including unknown ones, which are answered with an
            // error through sendError.
            return true;
        }

        /**
         * 发送菜单项点击事件
         *
         * @param id 菜单项的ID
         */
        public void sendMenuClick(String id) {
            try {
                JSONObject object = new JSONObject();
                // The menu event payload is {"id": id}, for example {"id":"share"} for an item
                // with id "share".
                object.put("id", id);
                fireEvent("menu", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 发送可见事件
         */
        public void notifyVisible() {
            fireEvent("visible", null);
        }

        /**
         * 发送不可见事件
         */
        public void notifyInvisible() {
            fireEvent("invisible", null);
        }

        /**
         * 发送页面尺寸发生改变事件
         */
        public void notifySizeChanged() {
            fireEvent("sizeChange", null);
        }
    }

    /**
     * 菜单项
     */
    class MenuItem {
        final String id;
        final String title;
        final String icon;

        /**
         * 构造菜单
         *
         * @param id    菜单项的ID
         * @param title 菜单项的标题
         * @param icon  菜单项的图标
         */
        public MenuItem(String id, String title, String icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }
    }

    /**
     * 用户插件
     */
    class UserPlugin extends HybridPlugin {
        /**
         * 构造插件
         */
        public UserPlugin() {
            // Registered under the name "UPUser". Its only action, getUserInfo, returns the same
            // payload that userChange events carry.
            super("UPUser");
        }

        @Override
        public boolean onAction(String actionId, String action, JSONObject param) throws JSONException {
            // TextUtils.equals allows a null action, which falls through to the not-found error.
            if (TextUtils.equals(action, "getUserInfo")) {
                sendResult(actionId, buildUserInfo());
            } else {
                sendError(actionId, "Action not found: " + action);
            }
            return true;
        }

        /**
         * 发送用户变更通知
         */
        public void notifyUserChanged() {
            fireEvent("userChange", buildUserInfo());
        }

        /**
         * 构造用户JSON信息
         */
        private JSONObject buildUserInfo() {
            // Returns null when no user is set. The page then receives a null result or event
            // payload.
            if (mUser != null) {
                try {
                    JSONObject info = new JSONObject();
                    // Each field group is added only when its key id is present. Example: a user
                    // with only a uid gives {"uid","sign","token"}, and nickName and avatar are
                    // added when they are non-empty.
                    if (!TextUtils.isEmpty(mUser.cid)) {
                        info.put("id", mUser.cid);
                        info.put("cid", mUser.cid);
                        info.put("cidSign", mUser.cidSign);
                        info.put("cidToken", mUser.cidToken);
                    }
                    if (!TextUtils.isEmpty(mUser.uid)) {
                        info.put("uid", mUser.uid);
                        info.put("sign", mUser.sign);
                        info.put("token", mUser.token);
                    }
                    if (!TextUtils.isEmpty(mUser.nickName)) {
                        info.put("nickName", mUser.nickName);
                    }
                    if (!TextUtils.isEmpty(mUser.avatar)) {
                        info.put("avatar", mUser.avatar);
                    }
                    return info;
                } catch (JSONException e) {
                    // Ignore Exception;
                }
            }
            return null;
        }
    }

    class FullScreenContainer extends FrameLayout {
        public FullScreenContainer(Context context) {
            super(context);
            // Black background shown behind the custom view while it is fullscreen on the decor
            // view.
            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes every touch that reaches the container, so taps do not fall through to the
            // fragment's views beneath it.
            return true;
        }
    }
}
