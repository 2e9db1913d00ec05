/*
 * Holds eleven views of a card-detail layout in final fields. Most come in landscape and portrait
 * pairs: the avatar, the container for basic info, and the company, name and position texts; one
 * image stands alone. No inflate method is provided, so callers inflate the layout themselves and
 * pass its root to bind, and that root must be a ConstraintLayout. bind checks each required id in
 * a fixed order and throws on the first one that is absent. Only when all eleven are found does it
 * cast the root and build the holder.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.business_card.BusinessCardAvatarView;

public final class BusinessCardDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView certificationIcon;

    @NonNull
    public final BusinessCardAvatarView landscapeAvatar;

    @NonNull
    public final BusinessCardAvatarView portraitAvatar;

    @NonNull
    public final ConstraintLayout landscapeBasic;

    @NonNull
    public final ConstraintLayout portraitBasic;

    @NonNull
    public final TextView companyLandscape;

    @NonNull
    public final TextView nameLandscape;

    @NonNull
    public final TextView positionLandscape;

    @NonNull
    public final TextView companyPortrait;

    @NonNull
    public final TextView namePortrait;

    @NonNull
    public final TextView positionPortrait;

    /**
     * Private, so a holder exists only after bind has found every view; the constructor just
     * stores references.
     */
    private BusinessCardDetailBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView certificationIcon,
                                      @NonNull BusinessCardAvatarView landscapeAvatar,
                                      @NonNull BusinessCardAvatarView portraitAvatar,
                                      @NonNull ConstraintLayout landscapeBasic,
                                      @NonNull ConstraintLayout portraitBasic,
                                      @NonNull TextView companyLandscape,
                                      @NonNull TextView nameLandscape,
                                      @NonNull TextView positionLandscape,
                                      @NonNull TextView companyPortrait,
                                      @NonNull TextView namePortrait,
                                      @NonNull TextView positionPortrait) {
        this.rootView = rootView;
        this.certificationIcon = certificationIcon;
        this.landscapeAvatar = landscapeAvatar;
        this.portraitAvatar = portraitAvatar;
        this.landscapeBasic = landscapeBasic;
        this.portraitBasic = portraitBasic;
        this.companyLandscape = companyLandscape;
        this.nameLandscape = nameLandscape;
        this.positionLandscape = positionLandscape;
        this.companyPortrait = companyPortrait;
        this.namePortrait = namePortrait;
        this.positionPortrait = positionPortrait;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessCardDetailBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the throw after the block can report it.
        int id;
        // A break jumps past the return to the throw. Example: if ivCertification and both avatars
        // are found but layoutLandscapeBasic is not, id still holds that id, so the message names
        // it and the remaining lookups are skipped.
        missingId:
        {
            // Field names differ from layout ids in this class: the view with id ivCertification
            // lands in certificationIcon, and ids such as tvBusinessCardDetailLandscapeCompany
            // land in shorter fields such as companyLandscape; trace fields back to the layout by
            // id, not by name.
            id = R.id.ivCertification;
            ImageView certificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (certificationIcon == null) {
                break missingId;
            }

            id = R.id.layoutBusinessCardDetailLandscapeAvatar;
            // The landscape and portrait views are both required, so a layout that contains only
            // one orientation's views fails bind with the first missing id named.
            BusinessCardAvatarView landscapeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (landscapeAvatar == null) {
                break missingId;
            }

            id = R.id.layoutBusinessCardDetailPortraitAvatar;
            BusinessCardAvatarView portraitAvatar = ViewBindings.findChildViewById(rootView, id);
            if (portraitAvatar == null) {
                break missingId;
            }

            id = R.id.layoutLandscapeBasic;
            // Inner containers are looked up like any other child; being a ConstraintLayout here
            // does not make either one the root.
            ConstraintLayout landscapeBasic = ViewBindings.findChildViewById(rootView, id);
            if (landscapeBasic == null) {
                break missingId;
            }

            id = R.id.layoutPortraitBasic;
            ConstraintLayout portraitBasic = ViewBindings.findChildViewById(rootView, id);
            if (portraitBasic == null) {
                break missingId;
            }

            id = R.id.tvBusinessCardDetailLandscapeCompany;
            TextView companyLandscape = ViewBindings.findChildViewById(rootView, id);
            if (companyLandscape == null) {
                break missingId;
            }

            id = R.id.tvBusinessCardDetailLandscapeName;
            TextView nameLandscape = ViewBindings.findChildViewById(rootView, id);
            if (nameLandscape == null) {
                break missingId;
            }

            id = R.id.tvBusinessCardDetailLandscapePosition;
            TextView positionLandscape = ViewBindings.findChildViewById(rootView, id);
            if (positionLandscape == null) {
                break missingId;
            }

            id = R.id.tvBusinessCardDetailPortraitCompany;
            TextView companyPortrait = ViewBindings.findChildViewById(rootView, id);
            if (companyPortrait == null) {
                break missingId;
            }

            id = R.id.tvBusinessCardDetailPortraitName;
            TextView namePortrait = ViewBindings.findChildViewById(rootView, id);
            if (namePortrait == null) {
                break missingId;
            }

            id = R.id.tvBusinessCardDetailPortraitPosition;
            TextView positionPortrait = ViewBindings.findChildViewById(rootView, id);
            if (positionPortrait == null) {
                break missingId;
            }

            // The cast runs only after every lookup has passed, so a layout that is missing a view
            // reports that id first. A root that is not a ConstraintLayout fails here with
            // ClassCastException instead.
            return new BusinessCardDetailBinding((ConstraintLayout) rootView, certificationIcon,
                    landscapeAvatar, portraitAvatar, landscapeBasic, portraitBasic,
                    companyLandscape, nameLandscape, positionLandscape, companyPortrait, namePortrait,
                    positionPortrait);
        }
        // Turns the failed id into its full resource name so the NullPointerException message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
