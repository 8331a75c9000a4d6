/*
 * Binds the ScrollView layout R.layout.fragment_products to typed fields for its twenty-one
 * looked-up children: six Buttons, three ImageViews, three LinearLayouts and nine TextViews. The
 * inflate overloads produce a root and delegate to bind. bind resolves the children one after
 * another, stops at the first absent id, and only then reports it. Because the private constructor
 * is reached solely from bind after every lookup succeeded, every public field of a returned
 * binding is non-null and fixed for its lifetime.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;

/**
 * Instances come only from bind, so holding one means the layout contained every view listed
 * below.
 */
public final class FragmentProductsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as an ImageView, not a Button, so callers get ImageView methods only; bind fails if
     * the view with id btn_blog has another class.
     */
    @NonNull
    public final ImageView btnBlog;

    @NonNull
    public final Button btnContactEmail;

    @NonNull
    public final Button btnProduct9500;

    @NonNull
    public final Button btnProductEmailDemo;

    @NonNull
    public final Button btnProductObservr;

    @NonNull
    public final Button btnRemoteAccess;

    @NonNull
    public final Button btnYoutube;

    /**
     * The LinearLayout fields contactSep, observrSep and vr9500Sep are looked up and exposed like
     * the other views, so bind requires them to exist.
     */
    @NonNull
    public final LinearLayout contactSep;

    @NonNull
    public final ImageView observrPic;

    @NonNull
    public final LinearLayout observrSep;

    @NonNull
    public final TextView observrText;

    @NonNull
    public final TextView observrTitle;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final TextView textInfoProductsEmailLink;

    @NonNull
    public final TextView textInfoProductsOverview;

    @NonNull
    public final TextView textInfoTitle;

    @NonNull
    public final ImageView vr9500Pic;

    @NonNull
    public final LinearLayout vr9500Sep;

    @NonNull
    public final TextView vr9500Text;

    @NonNull
    public final TextView vr9500Title;

    /**
     * Many parameters share a type, so an argument swapped between two TextViews compiles but
     * binds the wrong view. The call in bind must keep this order.
     */
    private FragmentProductsBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBlog,
            @NonNull Button btnContactEmail, @NonNull Button btnProduct9500, @NonNull Button btnProductEmailDemo,
            @NonNull Button btnProductObservr, @NonNull Button btnRemoteAccess, @NonNull Button btnYoutube,
            @NonNull LinearLayout contactSep, @NonNull ImageView observrPic, @NonNull LinearLayout observrSep,
            @NonNull TextView observrText, @NonNull TextView observrTitle, @NonNull TextView textAddress,
            @NonNull TextView textInfo, @NonNull TextView textInfoProductsEmailLink,
            @NonNull TextView textInfoProductsOverview, @NonNull TextView textInfoTitle, @NonNull ImageView vr9500Pic,
            @NonNull LinearLayout vr9500Sep, @NonNull TextView vr9500Text, @NonNull TextView vr9500Title) {
        this.rootView = rootView;
        this.btnBlog = btnBlog;
        this.btnContactEmail = btnContactEmail;
        this.btnProduct9500 = btnProduct9500;
        this.btnProductEmailDemo = btnProductEmailDemo;
        this.btnProductObservr = btnProductObservr;
        this.btnRemoteAccess = btnRemoteAccess;
        this.btnYoutube = btnYoutube;
        this.contactSep = contactSep;
        this.observrPic = observrPic;
        this.observrSep = observrSep;
        this.observrText = observrText;
        this.observrTitle = observrTitle;
        this.textAddress = textAddress;
        this.textInfo = textInfo;
        this.textInfoProductsEmailLink = textInfoProductsEmailLink;
        this.textInfoProductsOverview = textInfoProductsOverview;
        this.textInfoTitle = textInfoTitle;
        this.vr9500Pic = vr9500Pic;
        this.vr9500Sep = vr9500Sep;
        this.vr9500Text = vr9500Text;
        this.vr9500Title = vr9500Title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, giving a detached root without container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout's own root, which
        // bind casts to ScrollView. With true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_products, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break out of this block skips the constructor call and leaves id on the failed lookup.
        // If, say, vr9500_pic and vr9500_title are both absent, vr9500_pic is checked first, so it
        // is the one reported.
        missingId: {
            id = R.id.btn_blog;
            // findChildViewById searches the views below the root. If the id is found on a view
            // whose class differs from the variable's, the assignment throws ClassCastException
            // rather than yielding null.
            ImageView btnBlog = ViewBindings.findChildViewById(rootView, id);
            if (btnBlog == null) {
                break missingId;
            }

            id = R.id.btn_contact_email;
            Button btnContactEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnContactEmail == null) {
                break missingId;
            }

            id = R.id.btn_product_9500;
            Button btnProduct9500 = ViewBindings.findChildViewById(rootView, id);
            if (btnProduct9500 == null) {
                break missingId;
            }

            id = R.id.btn_product_email_demo;
            Button btnProductEmailDemo = ViewBindings.findChildViewById(rootView, id);
            if (btnProductEmailDemo == null) {
                break missingId;
            }

            id = R.id.btn_product_observr;
            Button btnProductObservr = ViewBindings.findChildViewById(rootView, id);
            if (btnProductObservr == null) {
                break missingId;
            }

            id = R.id.btn_remote_access;
            Button btnRemoteAccess = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoteAccess == null) {
                break missingId;
            }

            id = R.id.btn_youtube;
            Button btnYoutube = ViewBindings.findChildViewById(rootView, id);
            if (btnYoutube == null) {
                break missingId;
            }

            id = R.id.contact_sep;
            LinearLayout contactSep = ViewBindings.findChildViewById(rootView, id);
            if (contactSep == null) {
                break missingId;
            }

            id = R.id.observr_pic;
            ImageView observrPic = ViewBindings.findChildViewById(rootView, id);
            if (observrPic == null) {
                break missingId;
            }

            id = R.id.observr_sep;
            LinearLayout observrSep = ViewBindings.findChildViewById(rootView, id);
            if (observrSep == null) {
                break missingId;
            }

            id = R.id.observr_text;
            TextView observrText = ViewBindings.findChildViewById(rootView, id);
            if (observrText == null) {
                break missingId;
            }

            id = R.id.observr_title;
            TextView observrTitle = ViewBindings.findChildViewById(rootView, id);
            if (observrTitle == null) {
                break missingId;
            }

            id = R.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            // text_info is also used by the other product layouts. The lookup is confined to this
            // root, so this binding only ever gets this layout's own view.
            id = R.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = R.id.text_info_products_email_link;
            TextView textInfoProductsEmailLink = ViewBindings.findChildViewById(rootView, id);
            if (textInfoProductsEmailLink == null) {
                break missingId;
            }

            id = R.id.text_info_products_overview;
            TextView textInfoProductsOverview = ViewBindings.findChildViewById(rootView, id);
            if (textInfoProductsOverview == null) {
                break missingId;
            }

            id = R.id.text_info_title;
            TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (textInfoTitle == null) {
                break missingId;
            }

            id = R.id.vr9500_pic;
            ImageView vr9500Pic = ViewBindings.findChildViewById(rootView, id);
            if (vr9500Pic == null) {
                break missingId;
            }

            id = R.id.vr9500_sep;
            LinearLayout vr9500Sep = ViewBindings.findChildViewById(rootView, id);
            if (vr9500Sep == null) {
                break missingId;
            }

            id = R.id.vr9500_text;
            TextView vr9500Text = ViewBindings.findChildViewById(rootView, id);
            if (vr9500Text == null) {
                break missingId;
            }

            id = R.id.vr9500_title;
            TextView vr9500Title = ViewBindings.findChildViewById(rootView, id);
            if (vr9500Title == null) {
                break missingId;
            }

            // The cast is what ties bind to a ScrollView root; a root of any other class throws
            // ClassCastException here after all lookups passed.
            return new FragmentProductsBinding((ScrollView) rootView, btnBlog, btnContactEmail, btnProduct9500,
                    btnProductEmailDemo, btnProductObservr, btnRemoteAccess, btnYoutube, contactSep, observrPic,
                    observrSep, observrText, observrTitle, textAddress, textInfo, textInfoProductsEmailLink,
                    textInfoProductsOverview, textInfoTitle, vr9500Pic, vr9500Sep, vr9500Text, vr9500Title);
        }
        // Only reached through a break. The resource name, in the form package:id/entry,
        // identifies which child was absent in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException and returns nothing, so callers never see a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
