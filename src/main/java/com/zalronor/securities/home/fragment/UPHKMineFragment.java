/*
 * Builds the account tab. It shows either a login button or the user's nickname and avatar, plus a
 * numeric badge, deposit, withdraw and IPO shortcuts, a settings menu and password-change prompts.
 * updateUIForLogin is the hub: it runs from initView, from every onResume and from every
 * login-state notification. It branches on UserManager's cached session, refreshes the user info
 * and the badge through asynchronous DataCallbacks, then calls checkUserPassword. The fragment
 * registers with LoginStateNotifier in initView and unregisters in onDestroy, and clicks without a
 * session are redirected to the login screen.
 */
package com.zalronor.securities.home.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.common.LoginStateNotifier;
import com.zalronor.securities.base.cache.ImageCache;
import com.zalronor.securities.base.password.DebugConfig;
import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.password.UrlConfig;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.view.CircleImageView;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.comm.webview.WebNavigator;
import com.zalronor.securities.settings.activity.SettingsActivity;
import com.zalronor.securities.trade.activity.UPHKDepositChooseCurrencyActivity;
import com.zalronor.securities.trade.activity.UPHKDepositExtractActivity;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.user.activity.UPHKModifyUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKUserInfoActivity;
import com.zalronor.securities.user.activity.UPHKUserLoginActivity;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.IpoStock;

import java.util.List;

/**
 * 我的页面UI.
 */
public class UPHKMineFragment extends UPHKBaseFragment implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, LoginStateNotifier.LoginStateListener {
    private static final String TAG = "UPHKMineFragment";

    /**
     * Created in onCreate from the fragment context; initView, onResume, the click handlers and
     * the password check all read session and trade flags from it.
     */
    private UserManager mUserManager;

    /**
     * 头像
     */
    private CircleImageView mUserPortrait;
    /**
     * 登录按钮
     */
    private Button mUserLoginBtn;
    /**
     * 昵称
     */
    private TextView mTextUserNickname;
    /**
     * ipo 新股认购需要显示数字
     */
    private TextView mIPONumberView;

    /**
     * 设置列表adapter
     */
    private MenuAdapter mAdapter;

    /**
     * 强制修改账户密码提示
     */
    private UPHKAlertDialog mForcePasswordDialog;

    /**
     * 提示修改账户登录密码
     */
    private UPHKAlertDialog mNoticePasswordDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserManager = new UserManager(getContext());
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_mine;
    }

    @Override
    public void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.action_title)).setText(getString(R.string.user_title));

        mUserLoginBtn = (Button) rootView.findViewById(R.id.user_login_btn);
        mTextUserNickname = (TextView) rootView.findViewById(R.id.text_user_nickname);
        mUserPortrait = (CircleImageView) rootView.findViewById(R.id.user_portrait);
        mIPONumberView = (TextView) rootView.findViewById(R.id.tv_ipo_number);
        // Menu rows come from the user_texts and user_icons string arrays that MenuAdapter loads
        // in its constructor.
        mAdapter = new MenuAdapter(getContext());
        ListView menuListView = (ListView) rootView.findViewById(R.id.user_listview);
        menuListView.setAdapter(mAdapter);
        menuListView.setOnItemClickListener(this);

        mUserLoginBtn.setOnClickListener(this);
        rootView.findViewById(R.id.user_deposit_btn).setOnClickListener(this);
        rootView.findViewById(R.id.user_extract_btn).setOnClickListener(this);
        rootView.findViewById(R.id.user_ipo).setOnClickListener(this);
        mTextUserNickname.setOnClickListener(this);
        mUserPortrait.setOnClickListener(this);
        // The view is filled once here; afterwards onResume and onLoginStateChange repeat the same
        // refresh.
        updateUIForLogin();
        // Pairs with removeListener in onDestroy.
        LoginStateNotifier.getInstance().addListener(this);
        // The root view consumes all touches; see onTouch.
        rootView.setOnTouchListener(this);
    }

    /**
     * Switches between the logged-in and logged-out layouts. With a cached session it shows the
     * nickname, taken from the cached login result, or from a fresh queryAccountInfo call when
     * needRefreshUserInfo says so. It queries the badge list only when trading is enabled, then
     * checks the password's age. Without a session it resets to the login button, the default
     * avatar and a hidden badge.
     */
    private void updateUIForLogin() {
        TradeLog.debug(TAG, "updateUIForLogin - :" + mUserManager.hasCachedSession());
        if (mUserManager.hasCachedSession()) {
            mUserLoginBtn.setVisibility(View.GONE);
            mTextUserNickname.setVisibility(View.VISIBLE);
            UserInfo userInfo = mUserManager.getLoginResult();
            if (userInfo != null && mUserManager.needRefreshUserInfo()) {
                mUserManager.queryAccountInfo(userInfo.userId, new DataCallback<UserInfo>() {
                    @Override
                    public void onData(DataResult<UserInfo> result) {
                        // Replies that arrive after the fragment has left its activity are
                        // dropped, because getString and the views need an attached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        // When isEmpty() reports true, the result carries the user info to
                        // display; any other outcome shows an error toast.
                        if (result.isEmpty()) {
                            updateUi(result.getData());
                        } else {
                            showToast(getString(R.string.get_user_info_error));
                        }
                    }
                });
            } else {
                // userInfo may be null here, and updateUi then leaves the nickname view unchanged.
                updateUi(userInfo);
            }
            if (mUserManager.isTradeEnabled()) {
                UPHKTradeManager tradeManager = new UPHKTradeManager(getContext());
                // The arguments are fixed literals; only the size of the returned list is used.
                tradeManager.queryCapitalDetail('0', 0, "", "K", new DataCallback<List<IpoStock>>() {
                    @Override
                    public void onData(DataResult<List<IpoStock>> result) {
                        // isAdded() guards against the reply arriving after the fragment has left
                        // its activity. A count of zero hides the badge.
                        if (result.isEmpty() && isAdded()) {
                            // Null data is treated as a count of zero, so three entries show "3"
                            // and null shows nothing.
                            int num = result.getData() == null ? 0 : result.getData().size();
                            if (num > 0) {
                                mIPONumberView.setVisibility(View.VISIBLE);
                                mIPONumberView.setText(String.valueOf(num));
                            } else {
                                mIPONumberView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                mIPONumberView.setVisibility(View.GONE);
            }
            // 检查用户密码是否失效
            checkUserPassword();
        } else {
            mIPONumberView.setVisibility(View.GONE);
            mUserLoginBtn.setVisibility(View.VISIBLE);
            mTextUserNickname.setVisibility(View.GONE);
            mUserPortrait.setImageResource(R.drawable.up_hk_user_default_head);
        }
    }

    /**
     * Prefers the nickname and falls back to the phone number from PhoneUtil.maskPhone when the
     * nickname is empty. The avatar is loaded only for a non-empty URL, so a user without one
     * keeps the image the portrait already shows.
     */
    private void updateUi(UserInfo userInfo) {
        if (userInfo != null) {
            String phone = PhoneUtil.maskPhone(getContext(), userInfo.phone);
            String shownName = !TextUtils.isEmpty(userInfo.nickname) ? userInfo.nickname : phone;
            mTextUserNickname.setText(shownName);
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                updateUserAvatar(userInfo.avatar);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so changes made while another activity was in
        // front are picked up.
        updateUIForLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initView.
        LoginStateNotifier.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Deposit, withdraw and IPO go through goTradeActivity. Portrait and nickname open user
        // info only with a session; otherwise the tap does nothing.
        int id = view.getId();
        if (id == R.id.user_deposit_btn) { // 存款
            goTradeActivity(UPHKDepositChooseCurrencyActivity.class);
        } else if (id == R.id.user_extract_btn) { // 提款
            goTradeActivity(UPHKDepositExtractActivity.class);
        } else if (id == R.id.user_ipo) { // 新股认购
            goTradeActivity(UPHKIPOSubscribeActivity.class);
        } else if (id == R.id.user_login_btn) { // 登录
            goActivity(UPHKUserLoginActivity.class);
        } else if (id == R.id.user_portrait || id == R.id.text_user_nickname) {
            if (mUserManager.hasCachedSession()) { // 用户信息
                goActivity(UPHKUserInfoActivity.class);
            }
        }
    }

    /**
     * Three-way gate. No session goes to login, and a session without trading enabled is handed to
     * DeepLinkRouter.openTrade. Only a trade-enabled session opens the requested activity.
     */
    private void goTradeActivity(Class<?> cls) {
        if (mUserManager.hasCachedSession()) {
            if (mUserManager.isTradeEnabled()) {
                goActivity(cls);
            } else {
                DeepLinkRouter.openTrade(getContext());
            }
        } else {
            goActivity(UPHKUserLoginActivity.class);
        }
    }

    /**
     * The customer-service web page opens only with a session; otherwise the login screen opens.
     */
    private void goCustomerActivity() {
        if (mUserManager.hasCachedSession()) {
            WebNavigator.openWebPage(getContext(), UrlConfig.getCsUrl());
        } else {
            goActivity(UPHKUserLoginActivity.class);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are identified by comparing their label with string resources, so their position in
        // user_texts does not matter; an empty label is ignored.
        if (mAdapter == null || TextUtils.isEmpty(mAdapter.getText(position))) {
            return;
        }

        String text = mAdapter.getText(position);
        if (TextUtils.equals(text, getString(R.string.user_help_centre))) {  // 帮助与反馈
            WebNavigator.openWebPage(getContext(), "https://www.brokerage.example/help.html");
        } else if (TextUtils.equals(text, getString(R.string.user_online_service))) { // 在线客服
            goCustomerActivity();
        } else if (TextUtils.equals(text, getString(R.string.user_my_favorite))) {
            // 我的收藏暂不处理
        } else if (TextUtils.equals(text, getString(R.string.user_settings))) { // 设置
            goActivity(SettingsActivity.class);
        }
    }

    /**
     * Uses the ImageCache bitmap when there is one. Otherwise it downloads the bytes, decodes them
     * and caches the bitmap under the URL, and the portrait changes only once a bitmap exists.
     */
    private void updateUserAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = ImageCache.getInstance(getContext()).getBitmap(url);
            if (bitmap != null) {
                setHeaderView(bitmap);
            } else {
                // A final copy, so the anonymous callback can use it as the cache key.
                final String align_url = url;
                mUserManager.downloadBytes(url, new DataCallback<byte[]>() {

                    @Override
                    public void onData(DataResult<byte[]> data) {
                        if (!isAdded()) {
                            return;
                        }
                        // havaPic becomes true as soon as bytes arrive, even if decoding then
                        // fails. So the error toast appears only when no bytes came back, and a
                        // failed decode shows neither an image nor a toast.
                        boolean havaPic = false;
                        if (data.isEmpty()) {
                            byte[] bytes = data.getData();
                            if (bytes != null) {
                                havaPic = true;
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                if (bitmap != null) {
                                    // The cache is emptied before storing, so afterwards it holds
                                    // just this avatar.
                                    ImageCache.getInstance(getContext()).clearAll();
                                    ImageCache.getInstance(getContext()).putBitmap(align_url, bitmap);
                                }
                                setHeaderView(bitmap);
                            }
                        }
                        if (!havaPic) {
                            showToast(getString(R.string.load_head_image_error));
                        }
                    }
                });
            }
        }

    }

    /**
     * A null bitmap or a missing portrait view leaves the current image in place.
     */
    private void setHeaderView(Bitmap bitmap) {
        if (bitmap != null) {
            if (mUserPortrait != null) {
                mUserPortrait.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Called by LoginStateNotifier. The state is only logged; the UI is rebuilt from UserManager
     * whatever its value.
     */
    @Override
    public void onLoginStateChange(int state) {
        TradeLog.debug(TAG, "onLoginStateChange - state:" + state);
        updateUIForLogin();
    }

    /**
     * Feeds the settings ListView from two parallel string arrays: texts gives each row's label
     * and icons gives the drawable name for the same position. getCount uses texts.length, so
     * icons needs at least as many entries.
     */
    private class MenuAdapter extends BaseAdapter {

        private Context context;
        private String[] texts;
        private String[] icons;

        @Override
        public Object getItem(int i) {
            // An item is its label string, the same value onItemClick reads through getText.
            return getText(i);
        }

        public MenuAdapter(Context context) {
            this.context = context;
            texts = this.context.getResources().getStringArray(R.array.user_texts);
            icons = this.context.getResources().getStringArray(R.array.user_icons);
        }

        @Override
        public int getCount() {
            return texts.length;
        }

        public String getText(int i) {
            return texts[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final ViewHolder item;

            //判断是否有缓存
            if (convertView == null) {
                item = new ViewHolder();
                //通过LayoutInflater获得layout
                convertView = LayoutInflater.from(context).inflate(R.layout.up_hk_list_item_mine, viewGroup, false);
                item.iconView = (ImageView) convertView.findViewById(R.id.user_item_icon_iv);
                item.labelView = (TextView) convertView.findViewById(R.id.user_item_key_tv);
                //给convertView设置tag
                convertView.setTag(item);
            } else {
                //从缓存中获取tag
                item = (ViewHolder) convertView.getTag();
            }

            // The icon name is resolved to a drawable id at runtime; getIdentifier returns 0 when
            // no drawable has that name.
            int id = context.getResources().getIdentifier(icons[i],
                    "drawable", context.getPackageName());
            item.iconView.setImageResource(id);
            item.labelView.setText(texts[i]);
            return convertView;
        }

        final class ViewHolder {

            ImageView iconView;
            TextView labelView;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that reaches the root view, so the touch is not
        // passed on to views behind the fragment's layout.
        return true;
    }

    /**
     * Runs only with a session on an attached fragment, and the force flag wins. When it is set, a
     * non-cancelable dialog opens whose only button leads to the password screen. Otherwise a
     * reminder shows when the day count is exactly 80, 81, 84 or 87 and none was recorded today
     * for this account, so 82 days shows nothing. DebugConfig can override both inputs.
     */
    private void checkUserPassword() {
        if (mUserManager.hasCachedSession() && isAdded()) {
            String accountNo = "";
            // Without a login result accountNo stays empty, and the stored-date key is then just
            // the prefix.
            if (mUserManager.getLoginResult() != null) {
                accountNo = mUserManager.getLoginResult().userId;
            }

            int days = mUserManager.getUnmodifiedPasswordDays();
            boolean isForce = mUserManager.isForceModifyPassword();
            if (DebugConfig.isDebugPassword(getContext())) {
                days = DebugConfig.getUserPassDays(getContext());
                isForce = DebugConfig.isForceUserPass(getContext());
            }
            if (isForce) { // 强制修改密码
                // Built once and reused, so the day count in its message stays the value from the
                // first construction.
                if (mForcePasswordDialog == null) {
                    mForcePasswordDialog = new UPHKAlertDialog(getContext()).build().setMessage(getString(R.string.user_password_must_modify, days)).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) { // 进入修改登录密码
                            goActivity(UPHKModifyUserPasswordActivity.class);
                        }
                    }).setCancelable(false).disableBackKey();
                }
                // The isShowing checks keep repeated refreshes from stacking the same dialog.
                if (!mForcePasswordDialog.isShowing()) {
                    mForcePasswordDialog.show();
                }
            } else if (((days == 80) || (days == 81) || (days == 84) || (days == 87)) && !didShownToday()) { // 提示修改密码
                // The date is saved before the dialog shows, so the reminder counts as shown today
                // whatever the user then does.
                SettingStore.getInstance(getContext()).putString("user_password_dialog" + accountNo, DateUtils.getToday());
                if (mNoticePasswordDialog == null) {
                    mNoticePasswordDialog = new UPHKAlertDialog(getContext()).build().setMessage(getString(R.string.user_password_need_modify)).setPositiveButton(getString(R.string.modify_right_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) { // 进入修改登录密码
                            goActivity(UPHKModifyUserPasswordActivity.class);
                        }
                    }).setNegativeButton(getString(R.string
                            .modify_next_time), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setCancelable(false);
                }
                if (!mNoticePasswordDialog.isShowing()) {
                    mNoticePasswordDialog.show();
                }
            }
        }
    }

    /**
     * dialog 是否弹过当日
     */
    private boolean didShownToday() {
        // Rebuilds the key the same way checkUserPassword writes it, and returns true only when
        // the stored date equals today's.
        String today = DateUtils.getToday();
        String accountNo = "";
        if (mUserManager.getLoginResult() != null) {
            accountNo = mUserManager.getLoginResult().userId;
        }

        String period = SettingStore.getInstance(getContext()).getString("user_password_dialog" + accountNo, "");
        return (TextUtils.equals(today, period));
    }
}
