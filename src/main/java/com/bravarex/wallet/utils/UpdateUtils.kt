package com.bravarex.wallet.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bravarex.wallet.BuildConfig
import com.bravarex.wallet.R
import com.bravarex.wallet.request.response.model.AppVersion

/**
 * Compares the server's version with the app's (BuildConfig.VERSION_CODE): a newer one shows the
 * update dialog, otherwise a "latest version" toast.
 */
class UpdateUtils private constructor() {

    companion object {
        private val updateUtils by lazy { UpdateUtils() }

        fun getInstance(): UpdateUtils = updateUtils
    }

    /**
     * @param autoCheck true for a check the user did not ask for: no toast when the app is up to date.
     */
    fun checkUpdate(appVersion: AppVersion, fragmentManager: FragmentManager, activity: FragmentActivity?, autoCheck: Boolean) {
        if (appVersion.version_code > BuildConfig.VERSION_CODE) {
            val dialog = UpdateDialogFragment()
            dialog.arguments = Bundle().apply {
                putString(UpdateDialogFragment.VERSION, appVersion.version)
                putString(UpdateDialogFragment.LOG, appVersion.log)
                putString(UpdateDialogFragment.URL, appVersion.download_url)
            }
            dialog.show(fragmentManager, UpdateDialogFragment.TAG)
        } else if (!autoCheck && activity != null) {
            Toast.makeText(activity, activity.getString(R.string.update_latest), Toast.LENGTH_SHORT).show()
        }
    }

    /** The update dialog: the new version and its text; "update" opens the download address. */
    class UpdateDialogFragment : DialogFragment() {
        companion object {
            const val TAG = "update"
            const val VERSION = "version"
            const val LOG = "log"
            const val URL = "download_url"
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = arguments ?: Bundle()
            return AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.update_title, args.getString(VERSION) ?: ""))
                .setMessage(args.getString(LOG))
                .setNegativeButton(R.string.update_later, null)
                .setPositiveButton(R.string.update_now) { _, _ ->
                    val url = args.getString(URL)
                    if (!url.isNullOrEmpty()) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                .create()
        }
    }
}
