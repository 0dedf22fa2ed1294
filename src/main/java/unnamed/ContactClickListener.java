/*
 * Handles three clicks on a contact screen, picked by the id given at construction. Id 0 navigates
 * back to the settings destination through AdHelper.navigate. Id 1 opens a web profile in a viewer
 * app. Id 2 opens an app chooser for an e-mail draft with a preset subject and body. The target is
 * cast to fragment_contact at each use, so it must be that fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelrodex.mynotifications.R;
import com.pelrodex.mynotifications.view.fragment_contact;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ContactClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            FragmentActivity activity = ((fragment_contact) this.target).requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AdHelper.navigate(activity, R.id.fragment_settings, R.id.fragment_contant, R.anim.fragment_close_enter, R.anim.fragment_close_exit);
        } else if (i == 1) {
            Uri parse = Uri.parse("https://instagram.com/example_studio");
            Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\"https://instagram.com/example_studio\")");
            ((fragment_contact) this.target).startActivity(new Intent("android.intent.action.VIEW", parse));
        } else if (i == 2) {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:developer@mail.example"));
            intent.putExtra("android.intent.extra.SUBJECT", "subject");
            intent.putExtra("android.intent.extra.TEXT", "body");
            ((fragment_contact) this.target).startActivity(Intent.createChooser(intent, "Send E-Mail To Developer"));
        } else {
            // Any id other than 0, 1 or 2 throws a NullPointerException here, since throwing null
            // does so in Java.
            throw null;
        }
    }
}
