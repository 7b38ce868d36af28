/*
 * Runs the login screen: it collects an account and password, gets a key from a server reply,
 * encrypts the password with it, and sends the login request. It also remembers up to three past
 * account names, toggles the WeChat login option, and in debug builds lets the user switch server
 * environments. Request codes tie each network call to its branch in `networkSuccess`, which
 * drives the login chain and the filing number shown in `tvCompany`. `onCreate` binds the views
 * before any other step touches them. `onResume` clears session values, so coming back to this
 * screen always starts logged out.
 */
package com.rs.dhb.login.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBNewActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.AppIcpNumberResult;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.notify.PushHelper;
import com.rs.dhb.span.EmptyClickableSpan;
import com.rs.dhb.wechat.WechatLoginHandler;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rs.dhb.utils.HexUtils;
import com.rs.dhb.utils.IMHelper;
import com.rs.dhb.utils.PrivacyAgreementUtils;
import com.rs.dhb.utils.RxDataHelper;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.wxapi.WXEntryActivity;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.DeviceIdUtils;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.SettingsStore;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets network replies through `RequestCallback`, which hands each result to `networkSuccess` or
 * `networkFailure` with the request code given when the call was posted. The activity is also the
 * click listener for most of its views and the layout-change listener of `layInfo`.
 */
public class LoginActivity extends DHBNewActivity implements View.OnClickListener, RequestCallback, View.OnLayoutChangeListener
{
    private static final String TAG = "LoginActivity";
    /**
     * History dropdown under the username field. `showPopWindow` builds a new one each time, and
     * the delete handler sets it to null once no saved names are left.
     */
    PopupWindow accountPopup;
    /**
     * Environment picker dialog. The first click on the environment label only builds it; later
     * clicks show it again.
     */
    AlertDialog ab;
    /**
     * 登录按钮
     */
    @BindView(R.id.btn_login)
    SkinTextView btnLogin;
    /**
     * Rows for the history dropdown, each a map with a single "name" key. `initAccountHistory`
     * rebuilds the list from preferences, newest slot first.
     */
    private List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
    /**
     * The three saved-account slots as read by the last `initAccountHistory` call. The save logic
     * in `networkSuccess` compares the new name against these values.
     */
    private String firstString;
    private String secondString;
    private String thirdString;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tips)
    TextView tipsV;
    @BindView(R.id.iv_account_clear)
    ImageView ivAccountClear;
    @BindView(R.id.iv_shang)
    ImageView ivShang;
    @BindView(R.id.iv_psd_clear)
    ImageView ivPsdClear;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_douyin)
    TextView dyBtn;
    /**
     * 忘记密码
     */
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_dhb)
    ImageView ivDhb;
    @BindView(R.id.id_weixini_login)
    TextView idWeixiniLogin;
    @BindView(R.id.scroll_container)
    ScrollView scContainer;
    @BindView(R.id.lay_info)
    RelativeLayout layInfo;
    @BindView(R.id.tv_envinorment)
    TextView tvEnvinorment;
    private String account;
    private RelativeLayout.LayoutParams scLay;
    /**
     * Screen Y of `tvCompany`, recorded once by the global-layout listener in `initListeners`.
     */
    private int tipsY;
    /**
     * Index order matters: the dialog sends indices 1 and 2 to `showCustomEnvDialog` instead of
     * `switchEnvironment`, and index 0 is the only one treated as release.
     */
    private String[] envinoArray = {C.getBase(), C.getManagerApiTest1(),
            C.getManagerApiTest2(), C.getBaseTest(), C.getBaseTestHttps(),
            C.getOptimizeApiTest()};
    /**
     * Set by `setLoginPermissions` and passed to the presenter each time `checkLoginPermission`
     * runs.
     */
    private boolean isLoginPhonePerssion;
    private WechatLoginHandler presenter;
    private String homeUrl = "http://www.vendor.example";

    /**
     * Decides whether the device uses on-screen navigation keys. The system bool resource is the
     * first source, and the "qemu.hw.mainkeys" property can override it. If the resource doesn't
     * exist, the answer falls back to the device lacking a permanent menu key.
     */
    @SuppressLint("NewApi")
    private static boolean hasNavigationBar(Context context)
    {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasSoftwareKeys = true;
        if (id != 0)
        {
            boolean configValue = resources.getBoolean(id);
            String sNavBarOverride = readSystemProperty();
            // A property value of "1" forces no navigation bar, and "0" keeps the default of true.
            // Any other value, including null when reading fails, leaves the choice to the system
            // resource.
            if ("1".equals(sNavBarOverride))
            {
                hasSoftwareKeys = false;
            }
            else if (!"0".equals(sNavBarOverride))
            {
                hasSoftwareKeys = configValue;
            }
            return hasSoftwareKeys;
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    // 读取系统属性 qemu.hw.mainkeys，用于判断是否强制显示或隐藏导航栏
    private static String readSystemProperty()
    {
        // Returns null below API 19 or when the reflective call fails, and the caller treats null
        // as "no override".
        String value = null;
        if (Build.VERSION.SDK_INT >= 19)
        {
            try
            {
                // `SystemProperties` is a hidden platform class, so it is reached through
                // reflection. Every throwable is swallowed so a missing class or a blocked access
                // never breaks `onCreate`.
                Method method = Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                value = (String) method.invoke(null, "qemu.hw.mainkeys");
            }
            catch (Throwable e)
            {
            }
        }
        return value;
    }


    //点击相应的按钮
    @Override
    public void onClick(View v)
    {
        Intent intent = null;
        // Central click dispatcher for the views wired in `initListeners`, `setPrivacyText` and
        // `setLoginPermissions`. `intent` is shared by the branches that start a screen.
        switch (v.getId())
        {
            case R.id.btn_login://登录
                // Login is blocked with a toast until the privacy checkbox has flipped
                // `privacyAgreed` to true. The field starts false, so a fresh screen always needs
                // a tap first.
                if (!privacyAgreed) {
                    IntentUtils.showToastMessage(getResources().getString(R.string.string_login_private));
                    return;
                }
                // The login config fetch runs only when the presenter's permission check allows
                // it. Pressing Done on the keyboard also ends up here through `performClick`.
                if (checkLoginPermission())
                    presenter.fetchLoginConfig();
                break;
            case R.id.iv_account_clear://清空用户名
                edtUsername.setText("");
                break;
            case R.id.iv_psd_clear://清楚密码
                edtPassword.setText("");
                break;
            case R.id.iv_shang://拉下对应的帐号
                // The username text turns gray while the dropdown is open, and the popup's dismiss
                // listener sets it back to dark.
                edtUsername.setTextColor(Color.parseColor("#999999"));
                showPopWindow();
                // `showPopWindow` either builds a new popup or returns early when there is no
                // history. A new popup is not yet showing, so the branch shows it under the
                // username field and flips the arrow icon.
                if (accountPopup != null)
                    if (!accountPopup.isShowing())
                    {
                        accountPopup.showAsDropDown(edtUsername);
                        ivShang.setImageDrawable(getResources().getDrawable(R.drawable.down_up));
                    }
                    else
                        closeAccountPopup();

                break;
            case R.id.tv_regist://注册
                intent = new Intent(LoginActivity.this, RegistH5Activity.class);
                // Request code 100 is matched in `onActivityResult`, where the registered phone
                // number is copied into the username field.
                AppUtils.startActivityForResultWithAnim(intent, this, 100);
                break;
            case R.id.tv_forget_password://忘记密码
                intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                AppUtils.startActivityWithAnim(intent, this);
                break;
            case R.id.tv_experience://体验
                CommonWebViewActivity.open(this, C.H5Url + "/html/common/experience.html?utm_source=appty");

                break;
            case R.id.tv_douyin:
                // Opens an external app through its custom URI scheme. If nothing can handle the
                // intent, `startActivity` throws and the user gets a toast asking them to install
                // that app.
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://live?room_id=6788910571837197071"));
                try
                {
                    startActivity(it);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    IntentUtils.showToast(this, "请先安装抖音");
                }
                break;

            case R.id.tv_envinorment:
                // Reuses the dialog built on an earlier click, so the item listener and the array
                // binding are created only once.
                if (ab != null)
                {
                    ab.show();
                    return;
                }
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(getString(R.string.xuanzehuanjing_ktr)).setItems(envinoArray, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Indices 1 and 2 (the two manager test bases) open a free-form entry
                        // dialog instead of switching directly. The list dialog stays open behind
                        // it.
                        if (which == 1 || which == 2)
                        {
                            showCustomEnvDialog();
                            return;
                        }

                        switchEnvironment(which);
                        dialog.dismiss();
                    }


                });
                // The first click only creates the dialog and doesn't show it. In debug,
                // `initListeners` makes that first click through `performClick`, so the user's own
                // first tap already shows the picker.
                ab = b.create();
                break;
            case R.id.tv_company://工信部
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The window flag comes before `setContentView`, and `ButterKnife.bind` must run before
        // any helper below, since they all use bound views.
        super.onCreate(savedInstanceState);
        presenter = new WechatLoginHandler(this);
        AppUtils.flagH = false;

        // Translucent status bar is applied only when on-screen navigation keys exist and the OS
        // is KitKat or later.
        if (hasNavigationBar(this) && AppUtils.isKitKatOrLater())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        // Clears the filing-number label before `fetchIcpNumber` fills it asynchronously at the
        // end of `onCreate`.
        showIcpNumber("");
        hideExperienceTab();
        initViews();
        initListeners();
        initAccountHistory();
        readPhoneIntent();
        readRegisterIntent();
        PushHelper.clearRemoteCache();
        setPrivacyText();
        // Receives the authorization code sent by the WeChat callback activity. From API 33 the
        // not-exported flag limits delivery to this app's own broadcasts. `onDestroy` unregisters
        // the receiver to match.
        IntentFilter wxCodeFilter = new IntentFilter("BROADCAST_ACTION_GET_WX_CODE");
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(receiver, wxCodeFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, wxCodeFilter);
        // Reads the customized WeChat and account-login permissions from config, which sets the
        // WeChat button's visibility and the phone flag used by `checkLoginPermission`.
        setLoginPermissions(ConfigHelper.havaCustomizationWxLoginPermission(this), ConfigHelper.havaCustomizationAccountLoginPermission(this));
        fetchIcpNumber();
    }

    private void setPrivacyText()
    {
        // Builds one line from four resource strings: gray text, a clickable agreement link, gray
        // text, and a clickable privacy link. Each link opens its document through
        // `PrivacyAgreementUtils` and is drawn in the accent color without an underline.
        SpannableStringBuilder color_private = new SpannableStringBuilder();
        SpannableString s4 = new SpannableString(getResources().getString(R.string.string_private1));
        s4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_private_gray)), 0, s4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString g3 = new SpannableString(getResources().getString(R.string.string_private2));
        g3.setSpan(new EmptyClickableSpan()
        {
            @Override
            public void onClick(@NotNull View view)
            {
                super.onClick(view);
                PrivacyAgreementUtils.INSTANCE.openPrivacyAgreement(LoginActivity.this, "agreement");
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.login_private_text_bg));
                ds.setUnderlineText(false);
            }
        }, 0, g3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        SpannableString s6 = new SpannableString(getResources().getString(R.string.string_private3));
        s6.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_private_gray)), 0, s6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString g6 = new SpannableString(getResources().getString(R.string.string_private4));
        g6.setSpan(new EmptyClickableSpan()
        {
            @Override
            public void onClick(@NotNull View view)
            {
                super.onClick(view);
                PrivacyAgreementUtils.INSTANCE.openPrivacyAgreement(LoginActivity.this, "privacy");
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.login_private_text_bg));
                ds.setUnderlineText(false);
            }
        }, 0, g6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        color_private.append(s4);
        color_private.append(g3);
        color_private.append(s6);
        color_private.append(g6);
        id_private_tv.setText(color_private);
        // `ClickableSpan` links only react to taps when the `TextView` uses `LinkMovementMethod`.
        id_private_tv.setMovementMethod(LinkMovementMethod.getInstance());
        id_private_cb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The checkbox is a plain `TextView` whose selected state mirrors `privacyAgreed`,
                // so each tap toggles both together.
                privacyAgreed = !privacyAgreed;
                id_private_cb.setSelected(privacyAgreed);
            }
        });
        // Debug builds tick the box automatically, which sets `privacyAgreed` to true through the
        // same click listener.
        if (com.rs.dhb.utils.AppEnv.debug)
        {
            id_private_cb.performClick();
        }

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // With the activity already running, a new intent carrying a non-blank "phone" extra
        // replaces the username and puts the cursor at the end. Blank or missing extras are
        // ignored.
        String phone = intent.getStringExtra("phone");
        if (StringUtils.isBlank(phone))
            return;
        edtUsername.setText(phone);
        edtUsername.setSelection(phone.length());
    }

    private void initViews()
    {
        // Keeps the screen height and a one-third keyboard threshold, for example 1920 px gives
        // 640.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        layInfo.addOnLayoutChangeListener(this);
        // Prefills the username with the last name saved under "login_name". `isUsernameChanged`
        // later compares the field against this same key.
        String savedUsername = PrefsStore.getString(LoginActivity.this, "login_name");
        if (!StringUtils.isBlank(savedUsername))
            edtUsername.setText(savedUsername);
        edtUsername.setTextColor(Color.parseColor("#222222"));
        scLay = (RelativeLayout.LayoutParams) scContainer.getLayoutParams();
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
        // Wipes session keys, cached flags and the settings store each time the screen comes
        // forward. A session left over from an earlier login therefore can't carry into the next
        // one.
        PrefsStore.putStringMultiProcess(getApplicationContext(), "trade_id", "");
        PrefsStore.putString(getApplicationContext(), "union_id", null);
        PrefsStore.putString(getApplicationContext(), "choise.select", null);
        PrefsStore.putString(getApplicationContext(), "open_id", null);
        PrefsStore.remove(getApplicationContext(), "count");
        PrefsStore.remove(getApplicationContext(), "time");
        PrefsStore.remove(getApplicationContext(), "brand");
        PrefsStore.remove(getApplicationContext(), "is_guest");
        PrefsStore.putStringMultiProcess(getApplicationContext(), "p_skey", null);
        PrefsStore.putStringMultiProcess(getApplicationContext(), "p_mskey", null);
        AppUtils.stringF = null;
        AppUtils.stringG = null;
        AppUtils.stringJ = null;
        SettingsStore.getInstance().clear();

        // Push delivery and the IM session are turned off as well, since no user is logged in on
        // this screen.
        PushHelper.disablePush(this);
        IMHelper.logout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. 100 comes from registration and 291 installs the
        // downloaded package.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
                case 100:
                    // The registration screen returns the new account's phone number under
                    // "finishReg". Null leaves the field as it is.
                    String userPhone = data.getStringExtra("finishReg");
                    if (userPhone != null)
                    {
                        edtUsername.setText(userPhone);
                        edtUsername.setSelection(userPhone.length());
                    }
                    break;
                case 291:
                    // The package path is built from the download dialog's static cache directory
                    // and file name.
                    FileHelper.installApk(DHBDownloadDialog.apkCacheDir + DHBDownloadDialog.apkFileName, this);
                    break;
                default:
                    break;
            }
    }

    private void closeAccountPopup()
    {
        // Dismisses the popup and restores the transparent field background and the down arrow. It
        // is also the popup's own dismiss callback, so these steps run however the popup closes.
        accountPopup.dismiss();
        edtUsername.setBackgroundResource(R.color.transparent);
        ivShang.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
    }


    /**
     * False until the user taps the privacy checkbox (or debug auto-ticks it). `onClick` checks it
     * before any login attempt.
     */
    private boolean privacyAgreed;
    @BindView(R.id.id_private_tv)
    TextView id_private_tv;
    @BindView(R.id.id_private_cb)
    TextView id_private_cb;

    /**
     * 弹出下拉菜单
     */
    private void showPopWindow()
    {
        // With no saved accounts, a toast is shown, the text color is restored, and `accountPopup`
        // keeps whatever value it already had.
        if (mapList == null || mapList.size() == 0)
        {
            IntentUtils.showToast(getApplicationContext(), getString(R.string.wulishi_e3l));
            edtUsername.setTextColor(Color.parseColor("#222222"));
            return;

        }
        ListView user = null;

        // `getView` binds each row by hand through a `ViewHolder`, so the "name"/"drawable"
        // mapping passed to the `SimpleAdapter` constructor is not used for binding.
        SimpleAdapter sa = new SimpleAdapter(this, mapList, R.layout.login_dropdown_item, new String[]{"name", "drawable"}, new int[]{R.id.tv, R.id.delete})
        {
            @Override
            public int getCount()
            {
                return mapList.size();
            }

            @Override
            public Object getItem(int position)
            {
                return mapList.get(position);
            }

            @Override
            public long getItemId(int position)
            {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent)
            {
                final ViewHolder holder;
                if (convertView == null)
                {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.login_dropdown_item, null);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv);
                    holder.iv = (ImageButton) convertView.findViewById(R.id.delete);
                    convertView.setTag(holder);
                }
                else
                    holder = (ViewHolder) convertView.getTag();

                if (position == mapList.size() - 1)
                    convertView.setBackgroundResource(R.color.new_normal_bgcolor);
                else
                    convertView.setBackgroundResource(R.color.new_normal_bgcolor);

                // The row map is captured as final so the click listeners keep the entry for this
                // position.
                final Map<String, Object> mp = mapList.get(position);
                holder.tv.setText(mp.get("name").toString());
                holder.tv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        edtUsername.setText(mp.get("name").toString());
                        // The cursor moves to the end only when the name is 13 characters long,
                        // the length `formatPhone` produces from 11 digits (for example
                        // 13800001111 becomes "138 0000 1111").
                        int select = mp.get("name").toString().length();
                        if (select == 13)
                            edtUsername.setSelection(select);

                        closeAccountPopup();

                        edtUsername.setBackgroundResource(R.drawable.bg_new_input_focus);
                    }
                });
                holder.iv.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Clears the preference slot whose stored value matches the deleted row.
                        // If none of the three matches, no slot is cleared.
                        if (mp.get("name").equals(firstString))
                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameFirst", null);
                        else if (mp.get("name").equals(secondString))
                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameSecond", null);
                        else if (mp.get("name").equals(thirdString))
                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameThird", null);
                        // After the row is removed, `initAccountHistory` rebuilds `mapList` from
                        // preferences, so the list the adapter holds matches what is stored.
                        mapList.remove(position);
                        notifyDataSetChanged();

                        initAccountHistory();

                        // Once the last saved name is deleted, the popup is closed and set to
                        // null, so the arrow button goes back to showing the "no history" toast.
                        if (mapList == null || mapList.size() == 0)
                        {
                            if (accountPopup != null)
                            {
                                closeAccountPopup();
                                accountPopup = null;
                            }
                        }
                    }
                });

                return convertView;
            }
        };
        user = new ListView(this);
        Drawable divider = getResources().getDrawable(R.drawable.login_popup_line_bg);
        user.setDivider(divider);
        user.setDividerHeight(1);
        user.setAdapter(sa);
        // The popup matches the username field's width, and WRAP_CONTENT gives it the height
        // of its rows. It is rebuilt on every tap, so it always reflects the current mapList.
        accountPopup = new PopupWindow(user, edtUsername.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touches dismiss the popup. A background drawable is set because older
        // `PopupWindow` versions only handle outside touches when one is present.
        accountPopup.setOutsideTouchable(true);
        accountPopup.setFocusable(true);

        accountPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_transparent));//空的
        // However the popup is dismissed, the arrow icon, the field background and the dark text
        // color all return to their closed state.
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss()
            {
                closeAccountPopup();
                edtUsername.setTextColor(Color.parseColor("#222222"));
            }
        });
    }

    /**
     * Caches the row views between `getView` calls through the view tag.
     */
    class ViewHolder
    {
        TextView tv;
        ImageButton iv;
    }


    private void fetchIcpNumber()
    {
        // Requests the filing number for the current company id. The reply comes back to
        // `networkSuccess` under request code 2078.
        String url = C.BaseUrl;
        final Map<String, String> param = new HashMap();
        param.put("action", "noSkey");
        param.put("company_id", C.getCurrentCompanyId());

        final Map<String, String> dataMap = new HashMap();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "getIcpNumber");
        dataMap.put("val", JsonUtils.mapToJsonObjectString(param));

        // The no-error-handling variant is used, so a failed filing-number request leaves the
        // label as `showIcpNumber("")` set it.
        ZenviDexNet.doPostNoHandleError(this, url, 2078, dataMap);
    }

    private void showIcpNumber(String icpNumber)
    {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(icpNumber))
            parts.add(icpNumber);
        // Non-empty parts are joined with " | ". An empty or null number gives an empty label.
        String text = String.join(" | ", parts.toArray(new String[0]));
        tvCompany.setText(text);
    }

    private String username;

    private void doLogin(String skey)
    {
        // `username` keeps the trimmed text as typed, spaces included, for the history slots.
        // `account` has all spaces removed and is what the server receives, so "138 0000 1111" is
        // sent as 13800001111.
        account = edtUsername.getText().toString().trim();
        username = account;
        // Blank account or password shows a toast and dismisses the loading dialog the previous
        // step may have left open, then stops before any request.
        account = IntentUtils.removeSpaces(account);
        String encrypPwd = edtPassword.getText().toString().trim();
        if (StringUtils.isBlank(account))
        {
            IntentUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_rgz));
            LoadingDialog.dismiss();
            return;
        }
        if (StringUtils.isBlank(encrypPwd))
        {
            IntentUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_ht9));
            LoadingDialog.dismiss();
            return;
        }
        //用公钥加密密码
        String encrypedpwd = HexUtils.encryptRsaWithPublicKey(encrypPwd, skey);

        // The password is sent only after RSA encryption with the server-supplied public key
        // `skey`. The device fields below are sent along with it.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        final Map<String, String> param = new HashMap<>();
        param.put("accounts_name", account);
        param.put("accounts_pass", encrypedpwd);
        param.put("action", "noSkey");
        param.put("source_device", "android");
        param.put("mac_device", DeviceIdUtils.getDeviceId(getApplicationContext()));
        param.put("company_id", C.getCurrentCompanyId());
        param.put("equipment_systerm", "android");
        param.put("equipment_mode", DeviceUtils.getModel());
        param.put("equipment_version", DeviceUtils.getOsVersion());
        param.put("equipment_uuid", DeviceUtils.getDeviceId(getApplicationContext()));
        param.put("app_version", AppUtils.getAppVersionTag());


        final Map<String, String> dataMap = new HashMap();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "getSkeyValue");
        dataMap.put("val", JsonUtils.mapToJsonObjectString(param));

        // The reply arrives in `networkSuccess` as request code 504, where a "100" code counts as
        // success.
        ZenviDexNet.doPost(this, url, 504, dataMap);
    }

    private void readPhoneIntent()
    {
        // Only an extra of exactly 11 characters is used, which keeps the fixed substring offsets
        // in `formatPhone` in range.
        String phone = getIntent().getStringExtra("msg.launch.appCtx");
        if (phone == null || phone.length() != 11)
            return;
        phone = formatPhone(phone);
        edtUsername.setText(phone);
        edtUsername.setSelection(phone.length());
    }

    private void initAccountHistory()
    {
        // Clears and refills the dropdown list in the order third, second, first. Blank slots are
        // skipped, so the list holds zero to three rows.
        mapList.clear();
        firstString = PrefsStore.getString(getApplicationContext(), "LoginActivitynameFirst");
        secondString = PrefsStore.getString(getApplicationContext(), "LoginActivitynameSecond");
        thirdString = PrefsStore.getString(getApplicationContext(), "LoginActivitynameThird");
        if (!StringUtils.isBlank(thirdString))
        {
            Map<String, Object> mp = new HashMap<>();
            mp.put("name", thirdString);
            mapList.add(mp);
        }
        if (!StringUtils.isBlank(secondString))
        {
            Map<String, Object> mp = new HashMap<>();
            mp.put("name", secondString);
            mapList.add(mp);
        }

        if (!StringUtils.isBlank(firstString))
        {
            Map<String, Object> mp = new HashMap<>();
            mp.put("name", firstString);
            mapList.add(mp);
        }
    }

    private void switchEnvironment(int which)
    {
        // Sets the API base and its label to the chosen entry, then picks the matching payment and
        // H5 URLs and server environment. Non-release entries are recognized by their URL value,
        // not their index.
        C.BaseUrl = envinoArray[which];
        tvEnvinorment.setText(envinoArray[which]);
        APIUrlConstant.ENV env = null;
        if (which == 0)
        {
            C.WeChatPayUrl = C.getWeChatPayRelease();
            C.H5Url = C.getH5ReleaseApi();
            env = APIUrlConstant.ENV.RELEASE;
        }
        else if (C.getBaseTestHttps().equals(envinoArray[which]))
        {
            //切换到预发布
            C.WeChatPayUrl = C.getWeChatPayYtest();
            C.H5Url = C.getH5TestHttps();
            env = APIUrlConstant.ENV.PRE;
        }
        else if (C.getBaseTest().equals(envinoArray[which]))
        {
            C.WeChatPayUrl = C.getWeChatPayTest();
            C.H5Url = C.getH5NewApiTest();
            env = APIUrlConstant.ENV.TEST;
        }
        else
        {
            C.WeChatPayUrl = C.getWeChatPayTest();
            // For any other entry, such as index 5, the H5 host is built from the index number and
            // no server environment is chosen.
            C.H5Url = "http://mobile-feature-" + which + ".vendor.example";
        }
        // Both URLs are saved so `initListeners` can restore them the next time the debug build
        // starts.
        PrefsStore.putStringMultiProcess(getApplicationContext(), "test_base_url", tvEnvinorment.getText().toString());
        PrefsStore.putStringMultiProcess(getApplicationContext(), "test_h5_url", C.H5Url);
        // The server environment, its saved name and the restart toast apply only when one of the
        // three known environments was chosen.
        if (env != null)
        {
            APIUrlConstant instance = APIUrlConstant.INSTANCE;
            APIUrlConstant.updateServer(env);
            PrefsStore.putStringMultiProcess(getApplicationContext(), "server_host_env", env.name());
            IntentUtils.showToastMessage("切换环境后, 杀掉进程重新进入");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners()
    {
        // Debug builds restore the last chosen environment from preferences and show the
        // environment label. Release builds hide it and use the built-in base URL.
        if (com.rs.dhb.utils.AppEnv.debug)
        {
            if (!StringUtils.isBlank(PrefsStore.getString(getApplicationContext(), "test_base_url")) && com.rs.dhb.utils.AppEnv.debug)
            {
                C.BaseUrl = com.rs.dhb.utils.AppEnv.apiUrl(PrefsStore.getString(getApplicationContext(), "test_base_url"));
                C.H5Url = PrefsStore.getString(getApplicationContext(), "test_h5_url");
            }
            tvEnvinorment.setText(C.BaseUrl);
            tvEnvinorment.setOnClickListener(this);
            // This first click only builds the picker dialog (see the `tv_envinorment` branch), so
            // the user's first tap shows it.
            tvEnvinorment.performClick();
        }
        else
        {
            tvEnvinorment.setVisibility(View.GONE);
        }

        ivShang.setOnClickListener(this);

        ivAccountClear.setOnClickListener(this);
        if (!StringUtils.isEmptyText(edtUsername))
            ivAccountClear.setVisibility(View.VISIBLE);
        else
            ivAccountClear.setVisibility(View.INVISIBLE);
        ivPsdClear.setOnClickListener(this);

        btnLogin.setOnClickListener(this);
        tvRegist.setOnClickListener(this);

        // The register entry is hidden for the two company ids that `C.needExtraDeal` flags here.
        if (C.needExtraDeal("143368") || C.needExtraDeal("167616"))
        {
            tvRegist.setVisibility(View.INVISIBLE);
        }

        tvForgetPassword.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        dyBtn.setOnClickListener(this);

        tvCompany.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself on its first call, so the company label position and
                // logo height are measured only once, after the first layout pass.
                tvCompany.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] loc = new int[2];
                tvCompany.getLocationOnScreen(loc);
                tipsY = loc[1];
                logoHeight = ivDhb.getHeight();
            }
        });


        edtUsername.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A touch-down on either field runs the presenter's login-permission check. The
                // listener returns false, so the field still gets focus and places the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    checkLoginPermission();
                else
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            edtUsername.setBackgroundResource(R.drawable.bg_new_input_focus);
                            edtPassword.setBackgroundResource(R.color.transparent);
                            ivPsdClear.setVisibility(View.INVISIBLE);

                            if (!StringUtils.isEmptyText(edtUsername))
                                ivAccountClear.setVisibility(View.VISIBLE);
                            else
                                ivAccountClear.setVisibility(View.INVISIBLE);

                            if (usernameY == 0)
                            {
                                int[] loc = new int[2];
                                edtUsername.getLocationOnScreen(loc);
                                usernameY = loc[1];
                            }
                            break;
                    }
                return false;
            }
        });

        edtPassword.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    checkLoginPermission();
                else
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:

                            edtPassword.setBackgroundResource(R.drawable.bg_new_input_focus);
                            edtUsername.setBackgroundResource(R.color.transparent);
                            ivAccountClear.setVisibility(View.INVISIBLE);

                            if (!StringUtils.isEmptyText(edtPassword))
                                ivPsdClear.setVisibility(View.VISIBLE);
                            else
                                ivPsdClear.setVisibility(View.INVISIBLE);

                            if (usernameY == 0)
                            {
                                int[] loc = new int[2];
                                edtUsername.getLocationOnScreen(loc);
                                usernameY = loc[1];
                            }
                            break;
                    }
                return false;
            }
        });

        // Each change to either field re-runs the permission check and hides any server error text
        // left in `tipsV`. The clear icon shows only while the field has text.
        edtPassword.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                checkLoginPermission();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                tipsV.setVisibility(View.GONE);

                if (!StringUtils.isEmptyText(edtPassword))
                    ivPsdClear.setVisibility(View.VISIBLE);
                else
                    ivPsdClear.setVisibility(View.INVISIBLE);
            }
        });

        edtUsername.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                checkLoginPermission();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                tipsV.setVisibility(View.GONE);
                if (!StringUtils.isEmptyText(edtUsername))
                    ivAccountClear.setVisibility(View.VISIBLE);
                else
                    ivAccountClear.setVisibility(View.INVISIBLE);

            }
        });

        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard's Done action on the password field goes through the login button,
                // including its privacy and permission checks.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    btnLogin.performClick();
                    return true;
                }
                return false;
            }
        });

    }

    private void showCustomEnvDialog()
    {
        final EditText input = new EditText(this);
        input.setHint("输入测试环境编号");
        new AlertDialog.Builder(this).setTitle("选择环境").setView(input).setPositiveButton(getResources().getString(R.string.positiveText_confirm), new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Numeric input picks the numbered feature host, and other text is used as a host
                // name. Empty input falls back to the first manager test base and leaves the H5
                // URL unchanged.
                if (input.getText() != null && !"".equals(input.getText().toString()))
                {
                    String params = input.getText().toString();
                    if (StringUtils.isNumeric(params))
                    {
                        C.BaseUrl = com.rs.dhb.utils.AppEnv.apiUrl("http://feature-" + params + ".vendor.example/api.php");
                        C.H5Url = "http://mobile-feature-" + params + ".vendor.example";
                    }
                    else
                    {
                        C.BaseUrl = com.rs.dhb.utils.AppEnv.apiUrl("http://" + params + "/api.php");
                        C.H5Url = "http://" + params + ".vendor.example";
                    }
                }
                else
                    C.BaseUrl = C.getManagerApiTest1();

                // The label, the test payment URL and both saved URLs are updated in every case.
                // The server environment is not changed on this path.
                tvEnvinorment.setText(C.BaseUrl);
                C.WeChatPayUrl = C.getWeChatPayTest();
                PrefsStore.putStringMultiProcess(getApplicationContext(), "test_base_url", tvEnvinorment.getText().toString());
                PrefsStore.putStringMultiProcess(getApplicationContext(), "test_h5_url", C.H5Url);
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void networkFailure(int requestCode, Object result)
    {
        // Only the request with code 2036 shows a failure toast. Failures of the other requests
        // are handled silently here.
        if (requestCode == 2036)
        {
            IntentUtils.showToastMessage(getResources().getString(R.string.request_fail));
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result)
    {
        // A null result for any request closes the loading dialog and shows a generic data-error
        // toast before the switch is reached.
        if (result == null)
        {
            LoadingDialog.dismiss();
            IntentUtils.showToast(this, getString(R.string.shujuhuo_k4l));
            return;

        }
        switch (requestCode)
        {
            case 504:

                // On a login reply, any code other than "100" puts the server's message into
                // `tipsV`, which stays visible until either field is edited again.
                if (!"100".equals(JsonUtils.getJsonValue(result.toString(), "code").toString()))
                {
                    String info = JsonUtils.getJsonValue(result.toString(), "message").toString();
                    tipsV.setVisibility(View.VISIBLE);
                    tipsV.setText(info);
                    return;

                }
                else
                {
                    try
                    {
                        JSONObject json = new JSONObject(result.toString());

                        // Fills the first empty slot with the new name, provided the name doesn't
                        // already sit in an earlier slot. For example, with slots A, empty, empty,
                        // logging in as B stores B in the second slot.
                        if (StringUtils.isBlank(firstString))
                        {
                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameFirst", username);
                        }
                        else if (StringUtils.isBlank(secondString) && !username.equals(firstString))
                        {
                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameSecond", username);
                        }
                        else if (StringUtils.isBlank(thirdString) && !username.equals(firstString) && !username.equals(secondString))
                        {
                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameThird", username);
                        }
                        // With all three slots full and a new name, the oldest is dropped: slots
                        // A, B, C and a login as D become B, C, D, and the dropdown then lists D,
                        // C, B.
                        if (!StringUtils.isBlank(firstString) && !StringUtils.isBlank(secondString) && !StringUtils.isBlank(thirdString) && !username.equals(firstString) && !username.equals(secondString) && !username.equals(thirdString))
                        {
                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameFirst", secondString);

                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameSecond", thirdString);

                            PrefsStore.putString(getApplicationContext(), "LoginActivitynameThird", username);
                        }
                        // The presenter receives the parsed reply and the space-free account, so
                        // it can finish the login.
                        presenter.handleLoginData(json, account);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            case 505:
                // A reply without a "code" key dismisses the loading dialog and shows a key-fetch
                // error. Only code "200" goes on to read the key from data.key.
                if (JsonUtils.getJsonValue((result.toString()), "code") != null)
                {
                    if ("200".equals(JsonUtils.getJsonValue(result.toString(), "code").toString()))
                    {
                        final String skey = JsonUtils.getJsonValue(result.toString(), "data", "key").toString();


                        // When the field differs from the saved "login_name", local cached data is
                        // refreshed first, and `doLogin` then runs in the subscriber. The early
                        // return stops a second, immediate `doLogin`.
                        if (isUsernameChanged())
                        {
                            //替换数据 然后再登录
                            RxDataHelper.updateLocalCache(this, true).subscribe(new Consumer()
                            {
                                @Override
                                public void accept(Object o) throws Exception
                                {
                                    doLogin(skey);
                                }
                            });
                            return;
                        }

                        doLogin(skey);
                    }
                }
                else
                {
                    LoadingDialog.dismiss();
                    IntentUtils.showToast(this, getString(R.string.miyaohuo_n3k));
                }
                break;
            case 2078:
                // The filing-number reply is parsed without throwing. A null result or missing
                // data leaves the label empty.
                AppIcpNumberResult icpNumberResult = JsonUtils.fromJsonSafe(result.toString(), AppIcpNumberResult.class);
                if (icpNumberResult != null && icpNumberResult.getData() != null)
                {
                    showIcpNumber(icpNumberResult.getData().getApp_icp_number());
                }
                break;
            case 2036:
                // Replies for code 2036 go straight to the presenter.
                presenter.handleLoginResponse(result);
                break;
        }
    }

    private boolean isUsernameChanged()
    {
        String lastUsername = PrefsStore.getString(this, "login_name");
        String newUsername = edtUsername.getText().toString();
        // Compares the raw field text (spaces included) with the saved name. With no saved name it
        // returns false, so the first login on a device skips the cache refresh.
        return newUsername != null && lastUsername != null && !newUsername.equals(lastUsername);
    }

    private boolean animating;
    private int usernameY = 0;

    /**
     * 返回true代表放行
     */
    private boolean checkLoginPermission()
    {
        // The presenter decides, given the phone-login permission, whether to allow the action or
        // show its not-allowed dialog.
        return presenter.showNotLoginDialog(isLoginPhonePerssion);
    }

    private String formatPhone(String str)
    {
        // Splits the number 3-4-4 with spaces. The input needs at least 7 characters, and
        // `readPhoneIntent` only passes 11-character strings.
        return str.substring(0, 3) + " " + str.substring(3, 7) + " " + str.substring(7);
    }

    public void setLoginPermissions(boolean wechat, boolean phone)
    {
        // The phone flag is only stored here for later checks. The WeChat flag shows the button
        // and wires it to the presenter, or hides it completely.
        isLoginPhonePerssion = phone;
        if (wechat)
        {
            idWeixiniLogin.setVisibility(View.VISIBLE);
            idWeixiniLogin.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    presenter.finishWechatLogin();
                }
            });
        }
        else
        {
            idWeixiniLogin.setVisibility(View.GONE);
        }
    }

    // 一秒后通过闹钟重新启动指定的入口页面
    public void scheduleRestart()
    {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dhb.andfixdemo.MainActivity");
        // `FLAG_CANCEL_CURRENT` with request code 0 replaces an earlier pending restart, so a
        // second call still triggers only one launch.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 1000L, pendingIntent);
    }

    @Override
    public void permissionDenied(final JSONObject resultObj, final int requestType, String ptype, final String notauthTip)
    {
        // Passes the server's permission-denied reply and tip text to the shared helper, which
        // shows the notice.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * Ignores any other action and passes only a non-empty code from the "CODE_WX" extra to the
     * presenter, which requests the open id.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if ("BROADCAST_ACTION_GET_WX_CODE".equals(action))
            {
                String code = intent.getStringExtra("CODE_WX");
                if (!TextUtils.isEmpty(code))
                    presenter.requestOpenId(code);
            }
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the registration in `onCreate` and turns off the code-only mode of the WeChat
        // callback activity.
        unregisterReceiver(receiver);
        WXEntryActivity.setOnlyGetWxCode(this, false);
    }
    /**
     * Logo height in pixels, measured once after the first layout. It caps how far
     * `animateLoginLayout` shifts the form upward.
     */
    private int logoHeight;
    private int screenHeight = 0;
    private int keyboardThreshold = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
    }


    /**
     * Clears `animating` when a slide finishes. The other callbacks do nothing.
     */
    private Animator.AnimatorListener lymjListener = new Animator.AnimatorListener()
    {
        @Override
        public void onAnimationStart(Animator animation)
        {
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {
        }
    };

    private void animateLoginLayout(boolean show)
    {
        animating = true;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // Screens 960 px tall or shorter are never animated, and the flag is cleared at once.
        if (height <= 960)
        {
            animating = false;
            return;
        }

        if (show)
        {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(scContainer, "translationY", 0f)
                    .setDuration(300);
            animator.addListener(lymjListener);
            animator.start();
        }
        else
        {
            int[] loc = new int[2];
            edtUsername.getLocationOnScreen(loc);
            Log.e("test", "------>Y:" + loc[1]);
            // The upward shift is the username field's screen Y minus the status bar height,
            // capped at the logo height. For example, Y 700 with a 60 px bar gives 640, which a
            // 400 px logo caps to 400, so the form moves to -400.
            int translationY = loc[1] - AppUtils.getStatusBarHeight(this);
            if (translationY > logoHeight)
                translationY = logoHeight;
            tipsV.setText("");
            final ObjectAnimator animator = ObjectAnimator.ofFloat(scContainer, "translationY", -translationY)
                    .setDuration(300);
            animator.addListener(lymjListener);
            animator.start();
        }
    }

    private void readRegisterIntent() {
        // The launching intent can carry a phone number under "finishReg", the same key the
        // registration result uses. A non-blank value fills the username with the cursor at the
        // end.
        String userPhone = getIntent().getStringExtra("finishReg");
        if (!StringUtils.isBlank(userPhone)) {
            edtUsername.setText(userPhone);
            edtUsername.setSelection(userPhone.length());
        }
    }



    private void hideExperienceTab() {
        // INVISIBLE keeps the experience entry's space in the layout while hiding it, so the views
        // beside it don't move.
        tvExperience.setVisibility(View.INVISIBLE);
    }
}
