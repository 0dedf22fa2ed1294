/*
 * Shows the notifications saved for one app package, read from the notification database when the
 * navigation argument whichFragment is "Fragment_Home" and from the favorites repository
 * otherwise. onViewCreated reads the arguments, fills the header, picks that data source, restores
 * the saved filter checkbox, attaches the click, filter and search listeners, observes the view
 * model's groups and, for non-premium users, loads a banner. While the fragment is resumed, a
 * broadcast receiver refreshes the list and count when a notification is posted and slides up the
 * bottom menu on "CHOOSE_MODE". onPause unregisters it and resets the selection flags kept in
 * shared preferences.
 */
package com.pelrodex.mynotifications.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.pelrodex.mynotifications.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.ads.AdHelper;
import app.notifications.list.DetailAdapter;
import app.model.PackageGroup;
import app.notify.storage.FavoriteRepository;
import app.notify.storage.NotificationDbKt;
import app.notify.storage.SettingsKt;
import app.ui.listeners.DeleteClickListener;
import app.ui.listeners.DetailsListObserver;
import app.ui.listeners.DetailsSearchListener;
import app.ui.listeners.FavoriteClickListener;
import app.ui.listeners.NotifyDetailsArgs;
import app.viewmodel.PackageDetailViewModel;

import unnamed.DetailsClickListener;
import unnamed.FilterCheckListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class fragment_notifydetails extends Fragment {
  public static final int DEFAULT_MODE = 0;
  /**
   * Lazily created map from view id to the view found for it, filled by findViewCached and emptied
   * in onDestroyView.
   */
  public HashMap viewCache;
  public DetailAdapter adapter;
  public PackageDetailViewModel viewModelLookDetails;
  public String whichFragment;
  public String pkgNameArgs;
  public final Intent deletedIntent = new Intent("DETAIL_DELETED");
  /**
   * When true, a posted notification also makes the view model reload its data for
   * "Fragment_Home".
   */
  public boolean refreshOnPost = true;
  public BroadcastReceiver myReceiver;
  public ArrayList<PackageGroup> list = new ArrayList<>();

  @Override
  public void onResume() {
    super.onResume();
    // A new receiver is built on every resume and unregistered in onPause, so registrations stay
    // paired with the resumed period.
    this.myReceiver = new BroadcastReceiver() {
  @Override
  public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      if (action != null) {
         // The switch branches on the action's hash, and each case checks the exact string with
         // equals before acting.
         switch(action.hashCode()) {
         case -1844400365:
            // Posts are ignored in favorites mode, since that list and count come from the
            // favorites repository, not the notification database.
            if (action.equals("NOTIFICATION_POSTED") && Objects.equals(getWhichFragment(), "Fragment_Home")) {
               setList(NotificationDbKt.getNotificationsByPackage(requireContext(), getPkgName()));
               if (refreshOnPost) {
            	   viewModelOf(fragment_notifydetails.this).loadFragment("Fragment_Home");
               }
               TextView countView = (TextView)findViewCached(R.id.notifyCountTxt);

               countView.setText(NotificationDbKt.countNotificationsForPackage(requireContext(), getPkgName()) + " Bildirim");
            }
            break;
         case 501233355:
            if (action.equals("CHOOSE_MODE")) {
               ConstraintLayout menuBottom = (ConstraintLayout)findViewCached(R.id.menu_bottom_detailList);
               // 0 is View.VISIBLE; the slide_up animation is then set so the menu appears to rise
               // into place.
               menuBottom.setVisibility(0);
               menuBottom = (ConstraintLayout)findViewCached(R.id.menu_bottom_detailList);
               menuBottom.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up));
            }
         }

      }
   }
};
    // One receiver is registered once per action, so both broadcasts reach the same onReceive.
    IntentFilter filter1 = new IntentFilter("NOTIFICATION_POSTED");
    IntentFilter filter2 = new IntentFilter("CHOOSE_MODE");
    Activity activity = this.getActivity();
    if (activity != null) {
       activity.registerReceiver(this.myReceiver, filter1);
    }

    activity = this.getActivity();
    if (activity != null) {
       activity.registerReceiver(this.myReceiver, filter2);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_notifydetails, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // getApplicationIcon's checked exception is rethrown unchecked
    try {
      Bundle args = this.getArguments();
      if (args != null) {
         // With no arguments, whichFragment and pkgNameArgs stay null, so the header is left
         // unfilled and the later favorites check is false.
         this.whichFragment = NotifyDetailsArgs.fromBundle(args).whichFragment;
         String appName = NotifyDetailsArgs.fromBundle(args).appName;
         this.pkgNameArgs = NotifyDetailsArgs.fromBundle(args).pkgName;
         TextView appNameTxt = (TextView)this.findViewCached(R.id.appNameTxt);

         appNameTxt.setText(appName);
         TextView pkgNameTxt = (TextView)this.findViewCached(R.id.pkgNameTxt);
         pkgNameTxt.setText(this.pkgNameArgs);
         if (Objects.equals(this.whichFragment, "Fragment_Home")) {
            TextView notifyCountTxt = (TextView)this.findViewCached(R.id.notifyCountTxt);
            // The count and a localized word are joined with a space, so 5 stored notifications
            // show as "5" followed by the notification string.
            notifyCountTxt.setText(NotificationDbKt.countNotificationsForPackage(this.requireContext(), this.getPkgName()) + " " + this.requireContext().getString(R.string.notification));
            this.list = NotificationDbKt.getNotificationsByPackage(this.requireContext(), this.getPkgName());
         } else {
            TextView notifyCountTxt = (TextView)this.findViewCached(R.id.notifyCountTxt);
            notifyCountTxt.setText(FavoriteRepository.instance.countFavoritesForPackage(this.requireContext(), this.getPkgName()) + " " + this.requireContext().getString(R.string.favorite_notification));
            this.list = FavoriteRepository.instance.getFavoritesByPackage(this.requireContext(), this.getPkgName());
         }

         SharedPreferences prefs = this.requireContext().getSharedPreferences("com.pelrodex.mynotifications", 0);
         // Records the package being shown under this key in the private preferences file; mode 0
         // is MODE_PRIVATE.
         prefs.edit().putString("PACKAGE_NAME_FOR_LIST_DETAIL", this.pkgNameArgs).apply();
         appNameTxt = (TextView)this.findViewCached(R.id.appNameTxt);
         FrameLayout appLogo;
         Drawable icon;
         // When the app label equals the deleted-app string, the app's own launcher icon is used
         // instead of asking the package manager for that package's icon.
         if (!Objects.equals(appNameTxt.getText(), this.requireContext().getString(R.string.deleted_app))) {
            appLogo = (FrameLayout)this.findViewCached(R.id.appLogo);
            icon = this.requireContext().getPackageManager().getApplicationIcon(this.pkgNameArgs);
         } else {
            appLogo = (FrameLayout)this.findViewCached(R.id.appLogo);
            icon = this.requireContext().getDrawable(R.mipmap.ic_launcher);
         }
         appLogo.setBackground(icon);
      }

    // The view model is scoped to this fragment, so it survives configuration changes for as long
    // as the fragment does.
    ViewModel viewModel = ViewModelProviders.of(this).get(PackageDetailViewModel.class);
    this.viewModelLookDetails = (PackageDetailViewModel)viewModel;
    // In favorites mode the add-favorite icon is dimmed to 30% opacity.
    if (Objects.equals(this.whichFragment, "Fragment_Favorites")) {
       FrameLayout addFavoriteIcon = (FrameLayout)this.findViewCached(R.id.addFavoriteIcon);
       addFavoriteIcon.setAlpha(0.3F);
    }

    CheckBox checkboxFilterTime;
    // The saved setting "BigText", "Message" or "Time" checks the matching box; any other value,
    // or none, leaves all three unchecked. The boxes are checked before their listeners are
    // attached, so restoring them does not fire FilterCheckListener.
    if (Objects.equals(SettingsKt.getStringSetting(this.requireContext(), "Notification_details_CheckBox"), "BigText")) {
       checkboxFilterTime = (CheckBox)this.findViewCached(R.id.checkboxFilterBigText);
       checkboxFilterTime.setChecked(true);
    } else {
       if (Objects.equals(SettingsKt.getStringSetting(this.requireContext(), "Notification_details_CheckBox"), "Message")) {
          checkboxFilterTime = (CheckBox)this.findViewCached(R.id.checkboxFilterMessage);
          checkboxFilterTime.setChecked(true);
       } else {
          if (Objects.equals(SettingsKt.getStringSetting(this.requireContext(), "Notification_details_CheckBox"), "Time")) {
             checkboxFilterTime = (CheckBox)this.findViewCached(R.id.checkboxFilterTime);
             checkboxFilterTime.setChecked(true);
          }
       }
    }

    ((CardView)this.findViewCached(R.id.forwardBtn)).setOnClickListener(new DetailsClickListener(0, this));
    ((CheckBox)this.findViewCached(R.id.checkboxFilterBigText)).setOnCheckedChangeListener(new FilterCheckListener(0, this));
    ((CheckBox)this.findViewCached(R.id.checkboxFilterMessage)).setOnCheckedChangeListener(new FilterCheckListener(1, this));
    ((CheckBox)this.findViewCached(R.id.checkboxFilterTime)).setOnCheckedChangeListener(new FilterCheckListener(2, this));
    ((SearchView)this.findViewCached(R.id.searchview)).setOnQueryTextListener(new DetailsSearchListener(this));
    ((CardView)this.findViewCached(R.id.cancelBtn)).setOnClickListener(new DetailsClickListener(1, this));
    ((CardView)this.findViewCached(R.id.deleteBtn)).setOnClickListener(new DeleteClickListener(this));
    ((CardView)this.findViewCached(R.id.addFavoriteBtn)).setOnClickListener(new FavoriteClickListener(this));
    PackageDetailViewModel detailViewModel = this.viewModelLookDetails;
    // Observing with the view lifecycle owner stops delivery once the view is destroyed, even if
    // the fragment itself lives on.
    detailViewModel.groups.observe(this.getViewLifecycleOwner(), new DetailsListObserver<>(this));
     // Premium users get no banner; for others the banner is loaded and made visible only after an
     // ad arrives.
     if (!SettingsKt.getBooleanSetting(this.requireContext(), "isPremium")) {
    	 Context adContext = this.requireContext();
    	 AdView adBannerDetails = (AdView)this.findViewCached(R.id.adBannerDetails);

    	 AdHelper.loadBanner(adContext, adBannerDetails);
    	 adBannerDetails = (AdView)this.findViewCached(R.id.adBannerDetails);

    	 adBannerDetails.setAdListener(new AdListener() {
       @Override
       public void onAdLoaded() {
          // An ad that arrives after the screen is gone has no banner to show.
          if (getView() == null) {
             return;
          }
          AdView adBannerDetails = (AdView)fragment_notifydetails.this.findViewCached(R.id.adBannerDetails);
          adBannerDetails.setVisibility(0);
       }
    });
    }
    } catch (Throwable thrown) {
      // sneakyThrow lets any checked exception from the try block leave unchanged, without
      // wrapping and without a throws clause.
      throw sneakyThrow(thrown);
    }

  }

  public final void setList(ArrayList<PackageGroup> list) {
    this.list = list;
  }

  /**
   * Returns the cached view for an id, or finds it in the fragment's root view and caches it. It
   * returns null while there is no root view, and then nothing is cached.
   */
  public View findViewCached(int id) {
    if (this.viewCache == null) {
       this.viewCache = new HashMap<>();
    }

    HashMap cache = this.viewCache;

    View view = (View)cache.get(id);
    if (view == null) {
       View root = this.getView();
       if (root == null) {
          return null;
       }
       view = root.findViewById(id);
       // A null result from findViewById is stored too, but get then returns null again, so that
       // id is looked up again on the next call.
       cache.put(id, view);
    }

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    Activity activity = this.getActivity();
    if (activity != null) {
       // Pairs with the registration in onResume.
       activity.unregisterReceiver(this.myReceiver);
    }

    String key = "ITEM_SELECTMODE_NOTIFYDETAIL";
    SharedPreferences prefs = this.requireContext().getSharedPreferences("com.pelrodex.mynotifications", 0);
    // Turns off the detail list's select mode flag, so the list does not reopen in selection mode.
    prefs.edit().putBoolean(key, false).apply();
    this.clearSelections();
  }

  // Stores false under the key of every item id selected in the adapter.
  public final void clearSelections() {
    // Each id gets its own edit and apply, so ten selected items mean ten separate asynchronous
    // writes.
    if (!this.adapter.selectedIds.isEmpty()) {
       for (Integer id : this.adapter.selectedIds) {
          // The key is the id's decimal text, so id 42 resets the preference "42".
          String key = String.valueOf(id.intValue());
          SharedPreferences prefs = this.requireContext().getSharedPreferences("com.pelrodex.mynotifications", 0);
          prefs.edit().putBoolean(key, false).apply();
       }
    }
  }

  @Override
  public void onDestroyView() {
	    super.onDestroyView();
	    HashMap m = this.viewCache;
	    if (m != null) {
	       // Clearing the cache stops findViewCached from returning views of a destroyed view
	       // hierarchy after the view is created again.
	       m.clear();
	    }

	  }

  public static final DetailAdapter adapterOf(fragment_notifydetails fragment) {
    return fragment.adapter;
  }

  /**
   * The receiver in onResume reaches the view model through this static accessor.
   */
  public static final PackageDetailViewModel viewModelOf(fragment_notifydetails fragment) {
    return fragment.viewModelLookDetails;
  }

  public final String getPkgName() {
    return this.pkgNameArgs;
  }

  public final String getWhichFragment() {
    return this.whichFragment;
  }

  /**
   * Type erasure turns the cast to T into no check, so the original throwable is rethrown as is.
   * The RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
   * compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
