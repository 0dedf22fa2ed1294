package com.pelrodex.mynotifications.view

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.pelrodex.mynotifications.R
import com.pelrodex.mynotifications.services.NotificationListener
import app.ui.listeners.PermissionDeniedClickListener
import app.ui.listeners.StartActivityClickListener
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class MainActivity : AppCompatActivity() {
    /**
     * Only assigned when the user is not premium; reading it on the premium path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: InterstitialAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Checked on every onCreate, so the dialog reappears each time until access is granted.
        // The rest of setup runs either way.
        if (!isNotificationListenerEnabled(this)) {
            val title = getString(R.string.Access_permission)
            val msg = getString(R.string.permission_suggestion_msg)
            val dialogBuilder = AlertDialog.Builder(this)
            // This string is the action of Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            dialogBuilder.setTitle(title)
            dialogBuilder.setMessage(msg)
            //positive button opens the notification listener settings
            dialogBuilder.setPositiveButton(R.string.Go_to_settings, StartActivityClickListener(this, intent))
            dialogBuilder.setNegativeButton(R.string.cancel, PermissionDeniedClickListener(this))
            dialogBuilder.show()
        }
        //get preferences
        val preferences = getSharedPreferences("com.pelrodex.mynotifications", Context.MODE_PRIVATE)
        //set up google ads if user didn't buy premium
        if (!preferences.getBoolean("isPremium", false)) {
            //create the interstitial ad
            interstitialAd = InterstitialAd(this)
            //set unit id
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad))
            //load an ad
            val adRequest = AdRequest.Builder().build()
            interstitialAd.loadAd(adRequest)
            //show the ad from the listener callback
            interstitialAd.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    //show interstitial ad here
                    interstitialAd.show()
                }
            })
        }
    }
    fun isNotificationListenerEnabled(context: Context): Boolean {
        // The setting can be null when no listener has ever been enabled. That case counts as not
        // enabled.
        val packageNames = Settings.Secure.getString(
                context.contentResolver,
                "enabled_notification_listeners"
        ) ?: return false
        //split the returned string into array based on ':'
        val array = packageNames.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        //then check if our package name and class name is among them
        val component =
                ComponentName(
                        context.applicationContext,
                        NotificationListener::class.java
                )

        //flatten the component to a string
        val flatString = component.flattenToString()

        //loop through the array and check if flatString is included
        for (name in array) {
            // Entries are flattened "package/class" names, so an exact match is required. A
            // substring test could accept another listener whose name contains ours.
            if (flatString == name) {
                return true
            }
        }

        //return false if permission is not enabled
        return false
    }

}
