/*
 * Builds the account page of the wallet app: it shows whether a login is cached, fills in user
 * details and membership level, and routes each tap to another screen, an H5 page or a dialog.
 * onViewCreated calls initView, initListener, initObserver, configWallets and refresh in that
 * order, so later steps can override view visibility set by earlier ones. refresh reads the cached
 * login into depositLogin, switches the header between logged-out and logged-in views, and asks
 * the view models for fresh data. The view model results come back through the LiveData observers,
 * which cache and bind them. Login and logout EventBus events and every onResume run refresh
 * again, and the shared depositLogin and depositUser fields decide what the click handlers do.
 */
package com.bravarex.wallet.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.bravarex.base.deposit.CacheManager
import com.bravarex.base.deposit.DepositLogin
import com.bravarex.base.deposit.DepositUser
import com.bravarex.base.ui.configWindow
import com.bravarex.base.utils.MMkvUtil
import com.bravarex.base.utils.PreferencesUtils
import com.bravarex.wallet.R
import com.bravarex.wallet.WalletDifferent
import com.bravarex.wallet.base.Constants
import com.bravarex.wallet.base.IApplication
import com.bravarex.wallet.bean.invite.InviteInfoBean
import com.bravarex.wallet.db.entity.CarUser
import com.bravarex.wallet.deposit.activity.LoginActivity2
import com.bravarex.wallet.deposit.activity.UserActivity
import com.bravarex.wallet.deposit.event.LoginEvent
import com.bravarex.wallet.deposit.event.LogoutEvent
import com.bravarex.wallet.event.MoneyRateChangeEvent
import com.bravarex.wallet.ui.activity.AboutUsActivity
import com.bravarex.wallet.ui.activity.AboutZBActivity
import com.bravarex.wallet.ui.activity.BluetoothActivity
import com.bravarex.wallet.ui.activity.ColdWalletActivity
import com.bravarex.wallet.ui.activity.ContactUsActivity
import com.bravarex.wallet.ui.activity.ContactsActivity
import com.bravarex.wallet.ui.activity.FeedActivity
import com.bravarex.wallet.ui.activity.GameSignActivity
import com.bravarex.wallet.ui.activity.MainActivity
import com.bravarex.wallet.ui.activity.MessagesActivity
import com.bravarex.wallet.ui.activity.MyWalletsActivity
import com.bravarex.wallet.ui.activity.NewPage
import com.bravarex.wallet.ui.activity.SettingActivity
import com.bravarex.wallet.ui.activity.ShareDownloadsActivity
import com.bravarex.wallet.ui.activity.SwitchModeActivity
import com.bravarex.wallet.ui.activity.WalletActivity
import com.bravarex.wallet.ui.activity.invite.InviteActivity
import com.bravarex.wallet.ui.base.KtBaseFragment
import com.bravarex.wallet.utils.AppUtils
import com.bravarex.wallet.utils.CoinUtils
import com.bravarex.wallet.utils.GlideUtils
import com.bravarex.wallet.utils.UpdateUtils
import com.bravarex.wallet.utils.md5
import com.bravarex.wallet.utils.WalletHelper
import com.bravarex.wallet.utils.WalletUrl
import com.bravarex.wallet.vm.AppViewModel
import com.bravarex.wallet.vm.GoViewModel
import com.bravarex.wallet.vm.InitWalletViewModel
import com.bravarex.wallet.vm.InviteViewModel
import com.bravarex.wallet.vm.UserViewModel
import com.king.zxing.util.CodeUtils

import kotlinx.android.synthetic.main.fragment_my_new.*

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.inject

class MyFragment : KtBaseFragment(), View.OnClickListener {

    private val userViewModel: UserViewModel by inject()
    private val appViewModel: AppViewModel by inject()
    private val inviteViewModel: InviteViewModel by inject()
    private val initWalletViewModel: InitWalletViewModel by inject()
    private val goViewModel: GoViewModel by inject()
    /**
     * Latest user shown in the header; refresh loads it from the cache and the getUser observer
     * replaces it, and bindUserInfo reads it.
     */
    private var depositUser: DepositUser? = null
    /**
     * Set to 0 by showLoggedOutState and to 1 by showLoggedInState, so it tracks the last state
     * refresh drew.
     */
    var loginStatus = 0
    /**
     * Null means logged out; refresh reloads it from CacheManager, and the invite, sign-in and
     * header click branches test it.
     */
    private var depositLogin: DepositLogin? = null
    /**
     * One of the two base addresses the change-line dialog writes into RetrofitUrlManager and
     * saves under the "CIP" key; the label logic in configWallets compares against both.
     */
    val primaryUrl = "https://www.primary-line.example"
    val secondaryUrl = "https://203.0.113.30:8803"


    /**
     * Request codes checked in onActivityResult; the private setters keep them read-only outside
     * this class.
     */
    companion object {
        /**
         * 本界面常用的 请求码
         */
        var requestCodeFirst = 100
            private set
        var requestCodeSecond = 101
            private set
        var TAG: String = "MyFragment"
            private set
    }

    /**
     * Supplies fragment_my_new, whose views are reached directly through the synthetic import.
     */
    override val layout: Int get() {
        return R.layout.fragment_my_new
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Prefixes the version name with "v", so a version name of 2.3.1 shows as "v2.3.1".
        tv_check_update.setText("v" + AppUtils.getVersionName(context))
        val versionCode = WalletDifferent.getVersionCode()
        // Hides the wallet management entry for these four version codes; onClick would send the
        // same codes, and also 44, to WalletActivity.
        if (74 == versionCode || 76 == versionCode || 78 == versionCode || 79 == versionCode) {

            tv_manage_wallet.visibility = View.GONE
        } else {
            tv_manage_wallet.visibility = View.VISIBLE
        }
    }

/**
 * Every view uses this fragment as its single listener, and onClick dispatches on the view id.
 */
override fun initListener() {
    super.initListener()
    tv_game_sign.setOnClickListener(this)
    ctl_manage_contacts.setOnClickListener(this)
    tv_manage_wallet.setOnClickListener(this)
    ctl_manage_message.setOnClickListener(this)
    tv_share.setOnClickListener(this)
    ll_check_update.setOnClickListener(this)
    ctl_manage_invite.setOnClickListener(this)
    tv_about.setOnClickListener(this)
    ctl_top.setOnClickListener(this)
    tv_bluetooth.setOnClickListener(this)
    ctl_sign_in.setOnClickListener(this)
    otherWallet.setOnClickListener(this)
    tv_setting.setOnClickListener(this)
    tv_contactus.setOnClickListener(this)
    ll_live.setOnClickListener(this)
    tv_cold_wallet.setOnClickListener(this)
    tv_switch_mode.setOnClickListener(this)
    tv_feed.setOnClickListener(this)
    ll_change_ip.setOnClickListener(this)



}
    /**
     * Runs after initView, so these visibility choices win over it; for example, group D hides
     * tv_manage_wallet even where initView showed it.
     */
    override fun configWallets() {
        super.configWallets()

        val versionCode = WalletDifferent.getVersionCode()
        if (WalletHelper.isGroupD()) {
            ll_top_two.visibility = View.GONE
            tv_manage_wallet.visibility = View.GONE
            tv_setting.visibility = View.GONE
            iv_header.visibility = View.GONE
            tv_about.visibility = View.GONE
            tv_contactus.visibility = View.VISIBLE
            tv_feed.visibility = View.VISIBLE
            ll_change_ip.visibility = View.VISIBLE

            tv_my_tip.setBackgroundResource(R.drawable.bg_mzb)

            //切换ip
            val cip = MMkvUtil.decodeString("CIP")
            if (cip!=null && cip.isNotEmpty()){
                // Only an exact match with secondaryUrl shows "线路二"; any other stored value shows
                // "线路一".
                tv_current_ip.text = if (cip != primaryUrl && cip == secondaryUrl) "线路二" else "线路一"
            }

        }

        // The other-wallet entry appears only for version code 2.
        if (2 == versionCode) {
            otherWallet.visibility = View.VISIBLE
        } else {
            otherWallet.visibility = View.GONE
        }

        // Version code 1 keeps the layout's top background and shows the switch-mode entry; every
        // other code gets bg_my_w, which bindUserInfo also applies.
        if (1 != versionCode) {
            v_top.setBackgroundResource(R.mipmap.bg_my_w)
        } else {
            tv_switch_mode.visibility = View.VISIBLE
        }
        // Group T always shows the header with the login prompt; version 1 keeps tv_mytv's space
        // as INVISIBLE, while other codes collapse it with GONE.
        if (WalletHelper.isGroupT()) {
            if (1 == versionCode) {
                ctl_top.visibility = View.VISIBLE
                tv_login.text = getString(R.string.click_login)
                tv_mytv.visibility = View.INVISIBLE
            } else {
                ctl_top.visibility = View.VISIBLE
                tv_login.text = getString(R.string.click_login)
                tv_mytv.visibility = View.GONE
            }
        } else {
            ctl_top.visibility = View.GONE
        }
        // Each of these checks only ever sets one visibility; when a check is false, the view
        // keeps whatever state it already had.
        if (WalletHelper.isGroupO())
            ctl_manage_invite.visibility = View.VISIBLE
        if (WalletHelper.isLiveEnabled())
            ll_live.visibility = View.VISIBLE
        if (WalletHelper.isGroupH())
            tv_cold_wallet.visibility = View.VISIBLE
        if (WalletHelper.isFeatureDisabledA())
            tv_setting.visibility = View.GONE
    }

override fun initObserver() {
    super.initObserver();
    // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
    // added again when onViewCreated runs initObserver.
    userViewModel.getUser.observe(viewLifecycleOwner, Observer { response ->
        if (response.isSucceed) {
            val user: DepositUser? = response.data()
            if (user != null) {
                depositUser = user
                // Caching the user lets the next refresh draw it right away before the network
                // reply; a success with null data changes nothing.
                CacheManager.newInstance().putUser(context, depositUser)
                bindUserInfo()
            }
        } else {
            Toast.makeText(requireActivity(), response.error(), Toast.LENGTH_SHORT).show()
        }
    })
    // Receives the reply to the update request made from the ll_check_update tap and passes the
    // data on to UpdateUtils; a failure shows a toast.
    appViewModel.getUpdate.observe(viewLifecycleOwner, Observer { response ->
        if (response.isSucceed) {
            response.data()?.let {
                UpdateUtils.getInstance().checkUpdate(it, childFragmentManager, activity, false)
            }
        } else {
            Toast.makeText(requireActivity(), response.error(), Toast.LENGTH_SHORT).show()
        }
    })
    inviteViewModel.getInviteInfo.observe(viewLifecycleOwner, Observer {
        run {
            // Closes the loading indicator that onClick showed before getInviteInfo, on both
            // success and failure.
            dismiss()
            if (it.isSucceed) {
                it.data()?.let { inviteInfo: InviteInfoBean ->
                    val shareUrl = inviteInfo.invite_url
                    val inviteCode = inviteInfo.invite_code
                    /*二维码*/
                    val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.activity_invite_share_qr)
                    dialog.setCancelable(true)
                    val ivQRCode = dialog.findViewById<ImageView>(R.id.iv_invite_share_qr)
                    // With an empty invite URL no QR bitmap is made, and the image view stays as
                    // the layout left it.
                    if (!TextUtils.isEmpty(shareUrl)) {
                        val qrCodeBitmap =
                            CodeUtils.createQRCode(shareUrl, 186)
                        ivQRCode.setImageBitmap(qrCodeBitmap)
                    }
                    val tvInviteCode: TextView =
                        dialog.findViewById<TextView>(R.id.tv_invite_share_code)
                    tvInviteCode.text = inviteCode

                    val tvInviteTip: TextView =
                        dialog.findViewById<TextView>(R.id.tv_invite_share_qr_tip)
                    // Formats the tip string with the app name as its argument.
                    tvInviteTip.text =
                        getString(R.string.invite_share_qr_tip1, getString(R.string.app_name))

                    val ivInviteBack: ImageView =
                        dialog.findViewById<ImageView>(R.id.iv_invite_shareqr_back)

                    ivInviteBack.setOnClickListener { dialog.dismiss() }

                    dialog.show()
                }
            } else {
                Toast.makeText(requireActivity(), it.error(), Toast.LENGTH_SHORT).show()
            }
        }
    })
    userViewModel.carUser.observe(viewLifecycleOwner, Observer {
        if (it.isSucceed) {
            val user: CarUser? = it.data()
            if (user != null) {
                // Stores driver_status in preferences under "driver_status" before the level is
                // shown.
                PreferencesUtils.putInt(context,"driver_status",user.driver_status)
                // Levels 1, 2 and 3 show gold, platinum and diamond with their icons; any other
                // level leaves the level views as they were, because showLoggedInState does not
                // touch them.
                if (user.miner_level==1){
                    showMemberLevel("黄金会员",R.mipmap.ic_level_hj)
                }else if (user.miner_level==2){

                    showMemberLevel("铂金会员",R.mipmap.ic_level_bj)
                }else if (user.miner_level==3){

                    showMemberLevel("钻石会员",R.mipmap.ic_level_zs)
                }
            }
        } else {
            Toast.makeText(requireActivity(), it.error(), Toast.LENGTH_SHORT).show()
        }
    })

}
    /**
     * If v is null, no branch of the when matches and the tap does nothing.
     */
    override fun onClick(v: View?) {
        //避免快速点击
        if (AppUtils.isFastClick(1000)) return

            when (v?.id) {
                R.id.tv_game_sign -> requireActivity().startActivity<GameSignActivity>()
                R.id.ctl_manage_contacts -> {
                    // contactsSource is global state in Constants, so it is set before
                    // ContactsActivity starts.
                    Constants.contactsSource = 3
                    context?.let { ContactsActivity.start(it) }
                }
                R.id.tv_manage_wallet -> {
                    // Version codes 44, 74, 76, 78 and 79 open WalletActivity; all others open
                    // MyWalletsActivity.
                    when (WalletDifferent.getVersionCode()) {
                        44,
                        74,
                        76,
                        78,
                        79 -> requireActivity().startActivity<WalletActivity>()
                        else -> requireActivity().startActivity<MyWalletsActivity>()
                    }
                }
                R.id.ctl_manage_message -> requireActivity().startActivity<MessagesActivity>()
                R.id.tv_share -> requireActivity().startActivity<ShareDownloadsActivity>()
                // Sends 1 and the version code as a string; the result reaches the getUpdate
                // observer.
                R.id.ll_check_update -> appViewModel.getUpdate(1, WalletDifferent.getVersionCode().toString())
                R.id.ctl_manage_invite -> if (depositLogin == null) {
                    WalletHelper.openLogin(context)
                } else {

                    if (WalletHelper.isGroupI()) {
                        showLoading()
                        inviteViewModel.getInviteInfo()
                    }else{

                        requireActivity().startActivity<InviteActivity>()
                    }
                }
                R.id.tv_about -> requireActivity().startActivity<AboutUsActivity>()

                R.id.ctl_top -> {
                    if (depositLogin == null) {
                        requireActivity().startActivity<LoginActivity2>()
                    } else {
                        requireActivity().startActivity<UserActivity>()
                    }
                }

                R.id.tv_bluetooth -> requireActivity().startActivity<BluetoothActivity>()
                // The sign-in page address comes from the "sign_url" preference; if it is missing
                // or empty after login, the tap does nothing.
                R.id.ctl_sign_in -> if (depositLogin == null) {
                    WalletHelper.openLogin(context)
                } else {
                    val signUrl: String? =
                        PreferencesUtils.getString(IApplication.getAppContext(), "sign_url")
                    if (!TextUtils.isEmpty(signUrl)) {
                        val bundle = Bundle()
                        bundle.putString("h5_url", signUrl)
                        bundle.putString("name", getString(R.string.my_sign_in_tip))
                        // Opens the H5 route with the sign-in address and a page title in the
                        // bundle.
                        NewPage.open("/wallet/h5", bundle)
                    }
                }
            R.id.otherWallet -> {
                val bundle = Bundle()
                // The other-wallet page opens the same H5 route, but with no title in the bundle.
                bundle.putString("h5_url", WalletUrl.getSuoCangUrl())
                NewPage.open("/wallet/h5",bundle)

            }
            R.id.tv_setting -> requireActivity().startActivity<SettingActivity>()
            R.id.tv_contactus -> {
                // Group D sends contact-us taps to AboutZBActivity instead of ContactUsActivity.
                if (WalletHelper.isGroupD()) {
                    requireActivity().startActivity<AboutZBActivity>()
                }else{

                    requireActivity().startActivity<ContactUsActivity>()
                }
            }
            R.id.tv_cold_wallet -> requireActivity().startActivity<ColdWalletActivity>()
            R.id.tv_switch_mode -> requireActivity().startActivity<SwitchModeActivity>()
            R.id.tv_feed -> requireActivity().startActivity<FeedActivity>()
            R.id.ll_change_ip ->{

                // The builder, and with it the dialog, is null when the fragment has no activity;
                // the listeners below reach the dialog through ?. calls.
                val builder: AlertDialog.Builder?  = if(activity!=null) AlertDialog.Builder(activity!!) else null
                val dialog: AlertDialog? = builder?.create()
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_changeip, null)
                var tv_ip1 = view.findViewById<TextView>(R.id.tv_ip1)
                var tv_ip2 = view.findViewById<TextView>(R.id.tv_ip2)
                // Line one points both the "deposit" and "deposit_java" domains at primaryUrl,
                // updates the label, closes the dialog, and saves the choice under "CIP" for
                // configWallets to read.
                tv_ip1.setOnClickListener {
                    val urlManager = RetrofitUrlManager.getInstance()
                    urlManager.putDomain("deposit", primaryUrl)
                    urlManager.putDomain("deposit_java", primaryUrl)
                        tv_current_ip.text="线路一"
                    dialog?.dismiss()
                    MMkvUtil.encode("CIP",primaryUrl)
                }
                // Line two does the same steps with secondaryUrl and the "线路二" label.
                tv_ip2.setOnClickListener {
                    val urlManager = RetrofitUrlManager.getInstance()
                    urlManager.putDomain("deposit", secondaryUrl)
                    urlManager.putDomain("deposit_java", secondaryUrl)
                    tv_current_ip.text="线路二"
                    dialog?.dismiss()
                    MMkvUtil.encode("CIP",secondaryUrl)
                }
                dialog?.setView(view)
                dialog!!.configWindow()
                dialog.show()

            }
        }
    }


    /**
     * Either request code returning RESULT_OK restarts MainActivity in a new task that clears the
     * old back stack; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == requestCodeFirst && resultCode == Activity.RESULT_OK) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else if (requestCode == requestCodeSecond && resultCode == Activity.RESULT_OK) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

    }

    /**
     * onStart can run many times, so the isRegistered check stops a second registration;
     * registration lasts until onDestroy, not onStop.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Refreshing on every resume updates the header after returning from the login or user
     * screens.
     */
    override fun onResume() {
        super.onResume()
         refresh()
    }

    /**
     * initView comes before configWallets so that configWallets can override it, and the observers
     * are set up before refresh starts any request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initObserver()
        configWallets()
        refresh()
    }

    /**
     * Mirrors the guarded registration in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The reply is handled by the getUser observer, which caches and binds it.
     */
    private fun fetchUser() {

        userViewModel.getUser()
    }

    /**
     * Hides the account, tip and level views, shows the login prompt and resets the avatar.
     */
    private fun showLoggedOutState() {
        loginStatus = 0
        tv_phone.visibility = View.GONE
        tv_uid.visibility = View.GONE
        tv_my_tip.visibility = View.GONE
        tv_login.visibility = View.VISIBLE
        iv_level.visibility = View.GONE
        tv_level.visibility = View.GONE
        iv_header.setImageResource(R.mipmap.bg_header1)
    }

    /**
     * Leaves the avatar and level views for bindUserInfo and the carUser observer to fill in.
     */
    private fun showLoggedInState() {
        loginStatus = 1
        tv_login.visibility = View.GONE
        tv_phone.visibility = View.VISIBLE
        tv_uid.visibility = View.VISIBLE
        tv_my_tip.visibility = View.VISIBLE
    }

    /**
     * Version 51 shows the first 8 hex characters of the MD5 of the id string; other versions show
     * the id itself, so id 12345 becomes "UID：12345".
     */
    private fun bindUserInfo() {

        val versionCode = WalletDifferent.getVersionCode()
        if(versionCode==51){
            // If depositUser is null, the id becomes the string "null" rather than throwing.
            tv_uid.text ="UID："+ md5(depositUser?.id .toString()).substring(0,8)
        }else{
            tv_uid.text ="UID："+ depositUser?.id .toString()
        }
        tv_phone.text = depositUser?.getFullLoginUserName()
        // An empty avatar URL falls back to the default header image.
        if(TextUtils.isEmpty(depositUser?.avatar_url)){
            iv_header.setImageResource(R.mipmap.bg_header1)
        }else{
            //图片的加载
            GlideUtils.loadAvatar(context, depositUser?.avatar_url, iv_header)
        }
        // isAdded is checked because reading resources from a fragment that is not attached throws
        // an exception.
        if (1!=WalletDifferent.getVersionCode()&&isAdded){
            v_top.setBackgroundResource(R.mipmap.bg_my_w)
            tv_phone.setTextColor(resources.getColor(R.color.white))

            tv_uid.setTextColor(resources.getColor(R.color.white))
        }

    }

    /**
     * 根据手机账号或者邮箱账号获取账户名并脱敏
     */
    private fun maskAccount(user: DepositUser): String {
        return if (user.isPhoneLogin)
            user.mobile.substring(user.mobile.length - 4)
        else
            user.email.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }

/**
 * Handled on the main thread because refresh changes views.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onLoginEvent(event: LoginEvent) {
    refresh()
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onLogoutEvent(event: LogoutEvent) {
    refresh()
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onMoneyRateChangeEvent(event: MoneyRateChangeEvent) {
    // A rate change refreshes CoinUtils rates only and redraws nothing here.
    CoinUtils.refreshRates()
}
    fun refresh() {
        // 视图已销毁时不刷新，视图重建后 onViewCreated 会再刷新
        if (view == null) return
        // A null cached login means the logged-out state.
        depositLogin = CacheManager.newInstance().getLogin(getContext())
        if (depositLogin == null) {
            //未登录
            showLoggedOutState()
        } else {
            //登录
            showLoggedInState()
            // Shows the cached user at once if there is one, then asks for a fresh copy.
            depositUser = CacheManager.newInstance().getUser(getContext())
            if (depositUser != null) {
                bindUserInfo()
            }
            fetchUser()
            // Only version 51 requests the car user, which sets the membership level and driver
            // status.
            if (WalletDifferent.getVersionCode()==51){
                userViewModel.carUser()
            }
        }
    }

    /**
     * Shows the level text and icon together; the only place that hides them again is
     * showLoggedOutState.
     */
    fun showMemberLevel(level:String,res:Int){
        iv_level.visibility=View.VISIBLE
        tv_level.visibility=View.VISIBLE
        tv_level.text=level
        iv_level.setImageResource(res)

    }


}
